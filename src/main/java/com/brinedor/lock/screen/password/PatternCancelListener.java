/*
 * Handles a click on the pattern screen's cancel text by posting the password-cancel message on
 * the default EventBus, whatever view was clicked.
 */
package com.brinedor.lock.screen.password;

import android.view.View;

import com.brinedor.lock.screen.utils.Constants;

import org.greenrobot.eventbus.EventBus;

class PatternCancelListener implements View.OnClickListener {
	final PasswordPattern pattern;

	PatternCancelListener(PasswordPattern passwordPattern) {
		pattern = passwordPattern;
	}
	
	@Override
	public void onClick(View v) {
		EventBus.getDefault().post(Constants.MSG_PWD_CANCEL);
	}
}
