/*
 * One release-animation frame: writes the scale and text size the same way the press updater does,
 * and clears animating only when the animated value equals exactly 1.0f, so a later press can
 * animate again.
 */
package com.brinedor.lock.screen.password.views;

import android.animation.ValueAnimator;

class ReleaseScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final PinButton button;

    ReleaseScaleUpdater(PinButton button) {
        this.button = button;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        button.scale = (Float) animation.getAnimatedValue();
        if (button.scale == 1.0f) {
            button.animating = false;
        } else {
            button.animating = true;
        }
        if (button.textPaint != null) {
            button.textPaint.setTextSize(button.scale * button.baseTextSize);
        }
        button.applyLayout();
    }
}
