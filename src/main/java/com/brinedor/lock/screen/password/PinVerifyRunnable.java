/*
 * Runs the PIN screen's onPasswordInput on the shared digit stack. It then refreshes the
 * indicators and label, since that call may have changed the stack.
 */
package com.brinedor.lock.screen.password;

class PinVerifyRunnable implements Runnable {
	final PinInputListener owner;

	PinVerifyRunnable(PinInputListener pinInputListener) {
		owner = pinInputListener;
	}
	
	@Override
	public void run() {
		owner.pin.onPasswordInput(owner.pin.pwdInput);
		owner.pin.pinNumIndexInvalidate();
		owner.pin.tvCancelInvalidate();
	}
}
