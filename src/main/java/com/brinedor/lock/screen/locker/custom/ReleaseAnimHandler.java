package com.brinedor.lock.screen.locker.custom;

import android.animation.ValueAnimator;

/**
 * Each frame of the release shrinks the key and its text back towards scale 1.
 */
class ReleaseAnimHandler implements ValueAnimator.AnimatorUpdateListener {
    final LockNumberButton button;

    ReleaseAnimHandler(LockNumberButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.button.scale = (Float) animator.getAnimatedValue();
        if (this.button.textPaint != null) {
            this.button.textPaint.setTextSize(this.button.scale * this.button.textSize);
        }
        this.button.updateLayout();
    }
}
