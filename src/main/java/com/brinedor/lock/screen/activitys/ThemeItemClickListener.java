/*
 * Routes clicks to ActivityMain.onClick, passing the clicked view unchanged. As a Butter Knife
 * DebouncingOnClickListener, it lets doClick run only for clicks that survive the debounce.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeItemClickListener extends DebouncingOnClickListener {
    final ActivityMain activity;
    final ActivityMain_ViewBinding binding;

    ThemeItemClickListener(ActivityMain_ViewBinding activityMain_ViewBinding, ActivityMain activityMain) {
        this.binding = activityMain_ViewBinding;
        this.activity = activityMain;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
