/*
 * Sends debounced clicks on the attached view to the settings activity's onClickNotification;
 * Butter Knife's base class drops quick repeat clicks.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationClickListener extends DebouncingOnClickListener {
  final ActivitySetting_ViewBinding viewBinding;

  final ActivitySetting target;

  NotificationClickListener(ActivitySetting_ViewBinding viewBinding, ActivitySetting target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickNotification();
  }
}
