/*
 * Refreshes the PIN indicators and label after each key. Once four or more digits are on the
 * stack, it runs verification 50 ms later through PinVerifyRunnable.
 */
package com.brinedor.lock.screen.password;

import com.brinedor.lock.screen.password.views.OnPinButtonClickListener;

class PinInputListener implements OnPinButtonClickListener {
	final PasswordPin pin;

	PinInputListener(PasswordPin passwordPin) {
		pin = passwordPin;
	}
	
	@Override
	public void onPinEntered(int value) {
		pin.pinNumIndexInvalidate();
		pin.tvCancelInvalidate();
		if(pin.pwdInput.size() >= 4){
			pin.postDelayed(new PinVerifyRunnable(this), 50);
		}
	}
}
