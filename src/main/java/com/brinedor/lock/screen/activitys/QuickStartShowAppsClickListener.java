/*
 * Opens the app-selection pane: it refreshes appAdapter from Constants.appInfos and plays the
 * push_down_in animation on relSelectApp.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.Constants;

class QuickStartShowAppsClickListener implements View.OnClickListener {
    final QuickStartSelectAppActivity activity;

    QuickStartShowAppsClickListener(QuickStartSelectAppActivity quickStartSelectAppActivity) {
        this.activity = quickStartSelectAppActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while dirty is set, that is while a show or hide animation is
        // running.
        if (!this.activity.dirty) {
            this.activity.appAdapter.setAppInfos(Constants.appInfos);
            Animation show = AnimationUtils.loadAnimation(this.activity, R.anim.push_down_in);
            show.setAnimationListener(new QuickStartShowAppsAnimationListener(this));
            // The pane is made visible before the animation starts; its listener then sets dirty
            // and hides the count view.
            this.activity.relSelectApp.setVisibility(View.VISIBLE);
            this.activity.relSelectApp.startAnimation(show);
        }
    }
}
