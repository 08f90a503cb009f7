/*
 * Copies each animated value into the indicator's activeScale and redraws it; the animator must
 * produce Float values, or the cast throws.
 */
package com.brinedor.lock.screen.locker.custom;

import android.animation.ValueAnimator;

/**
 * Grows the selected dot frame by frame.
 */
class IndicatorAnimHandler implements ValueAnimator.AnimatorUpdateListener {
    final LockNumberIndicator indicator;

    IndicatorAnimHandler(LockNumberIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.indicator.activeScale = (Float) animator.getAnimatedValue();
        this.indicator.invalidate();
    }
}
