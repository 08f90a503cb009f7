/*
 * Tracks the collapse animation started by SelectAppActivity.hideSelectedPanel. The animating flag
 * is raised at the start so clicks are ignored; at the end the collapsed count bar returns, the
 * mask is removed, and clicks resume.
 */
package com.brinedor.lock.screen.notice.activity;

import android.view.View;
import android.view.animation.Animation;

class HidePanelAnimationListener implements Animation.AnimationListener {
    final SelectAppActivity activity;

    HidePanelAnimationListener(SelectAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.linNumberShrink.setVisibility(View.VISIBLE);
        activity.lyMask.setVisibility(View.GONE);
        activity.animating = false;
    }
}
