/*
 * Routes clicks on the attached view to the notification settings activity's
 * onClickNotificationOn, through Butter Knife's DebouncingOnClickListener, which drops clicks that
 * arrive in quick succession.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NotificationOnClickListener extends DebouncingOnClickListener {
  final ActivityNotificationSetting_ViewBinding viewBinding;

  final ActivityNotificationSetting target;

  NotificationOnClickListener(ActivityNotificationSetting_ViewBinding viewBinding,
      ActivityNotificationSetting target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickNotificationOn();
  }
}
