/*
 * Opens the selected-apps panel when the collapsed count bar is tapped, unless an expand or
 * collapse animation is still running.
 */
package com.brinedor.lock.screen.notice.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.Constants;

class ExpandClickListener implements View.OnClickListener {

    final SelectAppActivity activity;
    ExpandClickListener(SelectAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(!activity.animating){
            // Rebuilds the grid from the shared app list first, so picks made in the sorted list
            // since the panel was last open are shown.
            activity.adapter.updateApps(Constants.appInfos);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.push_down_in);
            animation.setAnimationListener(new ExpandAnimationListener(this));
            // The panel is made visible before the animation starts so that the slide-in is drawn.
            activity.relSelectApp.setVisibility(View.VISIBLE);
            activity.relSelectApp.startAnimation(animation);
        }
    }
}
