package com.brinedor.lock.screen.activitys;

import android.view.animation.Animation;

/**
 * Counterpart of the show listener. Taps are blocked from start to end; at the end the count strip
 * comes back and the mask goes.
 */
class QuickStartHideAnimationListener implements Animation.AnimationListener {
    final QuickStartSelectAppActivity activity;

    QuickStartHideAnimationListener(QuickStartSelectAppActivity quickStartSelectAppActivity) {
        this.activity = quickStartSelectAppActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.dirty = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 0 is View.VISIBLE and 8 is View.GONE.
        this.activity.linNumberShrink.setVisibility(0);
        this.activity.lyMask.setVisibility(8);
        this.activity.dirty = false;
    }
}
