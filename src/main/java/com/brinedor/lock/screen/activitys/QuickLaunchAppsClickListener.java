package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The butterknife debouncing base class keeps a fast double tap from reaching the activity twice.
 */
class QuickLaunchAppsClickListener extends DebouncingOnClickListener {
  final ActivitySetting_ViewBinding viewBinding;

  final ActivitySetting target;

  QuickLaunchAppsClickListener(ActivitySetting_ViewBinding viewBinding, ActivitySetting target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickQuickLaunchApps();
  }
}
