/*
 * Hands each click to ActivityMain.onClick with the view that was tapped. Butter Knife's
 * DebouncingOnClickListener screens out quick repeat clicks before calling doClick.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WallpaperItemClickListener extends DebouncingOnClickListener {
    final ActivityMain activity;
    final ActivityMain_ViewBinding binding;

    WallpaperItemClickListener(ActivityMain_ViewBinding activityMain_ViewBinding, ActivityMain activityMain) {
        this.binding = activityMain_ViewBinding;
        this.activity = activityMain;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
