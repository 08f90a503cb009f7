package com.brinedor.lock.screen.locker.custom;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * One key of the pad: vibrates when enabled, animates the key, lets it explode when enabled, and
 * reports it to the pad's listener.
 */
class ButtonClickHandler implements View.OnClickListener {
    final LockNumberButtonView buttonView;
    final LockNumberButton button;

    ButtonClickHandler(LockNumberButtonView buttonView, LockNumberButton button) {
        this.buttonView = buttonView;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (buttonView.isTactileFeedbackEnabled()) {
            button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        button.animatePress();
        if (buttonView.explosionEnabled) {
            buttonView.explodeButton(button.getValue());
        }
        if (buttonView.itemClickListener != null) {
            buttonView.itemClickListener.onItemClick(button);
        }
    }
}
