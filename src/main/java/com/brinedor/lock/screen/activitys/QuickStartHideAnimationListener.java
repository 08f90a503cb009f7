/*
 * Listener for the animation that hides the selected-apps pane; it keeps the activity's dirty flag
 * set while it runs, so the show and list click handlers ignore taps until it ends.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;
import android.view.animation.Animation;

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
        // Shows the count view and removes the mask, undoing what
        // QuickStartShowAppsAnimationListener did; dirty is cleared only after both views change.
        this.activity.linNumberShrink.setVisibility(View.VISIBLE);
        this.activity.lyMask.setVisibility(View.GONE);
        this.activity.dirty = false;
    }
}
