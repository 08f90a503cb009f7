/*
 * Listener for the pane-showing animation started by QuickStartShowAppsClickListener, reaching the
 * activity through that listener.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;
import android.view.animation.Animation;

class QuickStartShowAppsAnimationListener implements Animation.AnimationListener {
    final QuickStartShowAppsClickListener clickListener;

    QuickStartShowAppsAnimationListener(QuickStartShowAppsClickListener quickStartShowAppsClickListener) {
        this.clickListener = quickStartShowAppsClickListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // dirty blocks the show and list click handlers while the pane slides in; the count view
        // is hidden for the duration.
        this.clickListener.activity.dirty = true;
        this.clickListener.activity.linNumberShrink.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The mask appears only once the pane is fully shown, and dirty is cleared last so taps
        // work again.
        this.clickListener.activity.lyMask.setVisibility(View.VISIBLE);
        this.clickListener.activity.dirty = false;
    }
}
