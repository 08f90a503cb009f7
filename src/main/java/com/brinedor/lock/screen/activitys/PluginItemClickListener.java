/*
 * Forwards each click, with its view, to ActivityMain.onClick. Butter Knife's
 * DebouncingOnClickListener calls doClick, so a fast repeat tap is filtered out before reaching
 * the activity.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PluginItemClickListener extends DebouncingOnClickListener {
    final ActivityMain activity;
    final ActivityMain_ViewBinding binding;

    PluginItemClickListener(ActivityMain_ViewBinding activityMain_ViewBinding, ActivityMain activityMain) {
        this.binding = activityMain_ViewBinding;
        this.activity = activityMain;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
