/*
 * Per-frame update for a LockNumberButton press animation, where the animated value becomes the
 * button's scale, the text size follows it, and the layout is refreshed.
 */
package com.brinedor.lock.screen.locker.custom;

import android.animation.ValueAnimator;

class LockNumberAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final LockNumberButton button;

    LockNumberAnimationListener(LockNumberButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float animator; scale 1.2 with textSize 40 gives text size 48.
        this.button.scale = (Float) animator.getAnimatedValue();
        this.button.pressed = true;
        if (this.button.textPaint != null) {
            this.button.textPaint.setTextSize(this.button.scale * this.button.textSize);
        }

        this.button.updateLayout();
    }
}
