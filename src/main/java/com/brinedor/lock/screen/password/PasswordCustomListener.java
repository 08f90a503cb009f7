/*
 * Relays LockNumberView results as EventBus posts: a successful verification posts the unlock
 * action and a cancel posts the cancel message, while text changes and password-set callbacks do
 * nothing.
 */
package com.brinedor.lock.screen.password;

import com.brinedor.lock.screen.locker.custom.LockNumberListener;
import com.brinedor.lock.screen.utils.Constants;

import org.greenrobot.eventbus.EventBus;

class PasswordCustomListener implements LockNumberListener {
	final PasswordCustom custom;

	PasswordCustomListener(PasswordCustom passwordCustom) {
		custom = passwordCustom;
	}
	
	@Override
	public void onVerified(boolean success) {
		// A failed verification posts nothing.
		if (success) {
			EventBus.getDefault().post(Constants.ACTION_UNLOCK);
		}
	}

	@Override
	public void onTextChanged(String text) {

	}
	@Override
	public void onPasswordSet(String pwd) {

	}
	@Override
	public void onCancel() {
		EventBus.getDefault().post(Constants.MSG_PWD_CANCEL);
	}
}
