/*
 * Sends each click on to ActivityMain.onClick with the clicked view. Extending Butter Knife's
 * DebouncingOnClickListener means doClick runs only for clicks that pass its repeat-click filter.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordItemClickListener extends DebouncingOnClickListener {
    final ActivityMain activity;
    final ActivityMain_ViewBinding binding;

    PasswordItemClickListener(ActivityMain_ViewBinding activityMain_ViewBinding, ActivityMain activityMain) {
        this.binding = activityMain_ViewBinding;
        this.activity = activityMain;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
