/*
 * One press-animation frame: copies the animated value into the button's scale, keeps animating
 * true, scales the text size from baseTextSize and re-lays out the key with applyLayout.
 */
package com.brinedor.lock.screen.password.views;

import android.animation.ValueAnimator;

class PressScaleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final PinButton button;

    PressScaleUpdater(PinButton button) {
        this.button = button;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        button.scale = (Float) animation.getAnimatedValue();
        button.animating = true;
        if (button.textPaint != null) {
            button.textPaint.setTextSize(button.scale * button.baseTextSize);
        }
        button.applyLayout();
    }
}
