/*
 * Routes clicks on the attached view to the notification settings activity's onClickPocketMode;
 * the DebouncingOnClickListener base drops repeat clicks that arrive in quick succession.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PocketModeClickListener extends DebouncingOnClickListener {
  final ActivityNotificationSetting_ViewBinding viewBinding;

  final ActivityNotificationSetting target;

  PocketModeClickListener(ActivityNotificationSetting_ViewBinding viewBinding,
      ActivityNotificationSetting target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickPocketMode();
  }
}
