/*
 * Tracks the expand animation of the selected-apps panel. While it runs, the activity's animating
 * flag makes panel clicks ignored and the collapsed count bar is hidden; when it ends, the mask
 * behind the panel appears and clicks work again.
 */
package com.brinedor.lock.screen.notice.activity;

import android.view.View;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final ExpandClickListener parent;
    ExpandAnimationListener(ExpandClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        parent.activity.animating = true;
        parent.activity.linNumberShrink.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.lyMask.setVisibility(View.VISIBLE);
        parent.activity.animating = false;
    }
}
