/*
 * Callback told how many digits have been entered each time a PIN key is clicked.
 */
package com.brinedor.lock.screen.password.views;

public interface OnPinButtonClickListener {
    void onPinEntered(int pinLength);
}
