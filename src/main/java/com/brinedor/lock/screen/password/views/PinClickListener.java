/*
 * Click handler for one PIN key: plays the press animation, pushes the key's digit onto the owning
 * PinView's stack, then reports the new stack size.
 */
package com.brinedor.lock.screen.password.views;

import android.view.View;

class PinClickListener implements View.OnClickListener {
    final PinView pinView;
    final PinButton button;

    PinClickListener(PinView pinView, PinButton pinButton){
        this.pinView = pinView;
        this.button = pinButton;
    }
    @Override
    public void onClick(View v) {
        button.press();
        pinView.pinStack.push(Integer.valueOf(button.getValue()));
        if(pinView.listener!=null)
            pinView.listener.onPinEntered(pinView.pinStack.size());
    }

}
