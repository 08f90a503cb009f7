/*
 * Handles clicks on the PIN screen's cancel or delete label: with digits entered it pops the last
 * one and refreshes the indicators, with none it posts the cancel message. The label is refreshed
 * afterwards in both cases.
 */
package com.brinedor.lock.screen.password;

import android.view.View;

import com.brinedor.lock.screen.utils.Constants;

import org.greenrobot.eventbus.EventBus;

class PinDeleteListener implements View.OnClickListener {
	final PasswordPin pin;

	PinDeleteListener(PasswordPin passwordPin) {
		pin = passwordPin;
	}
	
	@Override
	public void onClick(View v) {
		if(pin.pwdInput.size() >= 1){
			pin.pwdInput.pop();
			pin.pinNumIndexInvalidate();
		}else{
			EventBus.getDefault().post(Constants.MSG_PWD_CANCEL);
		}
		pin.tvCancelInvalidate();
	}
}
