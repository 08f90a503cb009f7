/*
 * Sends clicks on the attached view to the notification settings activity's
 * onClickAutoScreenBright; the Butter Knife debouncing base class drops a repeat click that
 * arrives in quick succession.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AutoScreenBrightClickListener extends DebouncingOnClickListener {
  final ActivityNotificationSetting_ViewBinding viewBinding;

  final ActivityNotificationSetting target;

  AutoScreenBrightClickListener(ActivityNotificationSetting_ViewBinding viewBinding,
      ActivityNotificationSetting target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClickAutoScreenBright();
  }
}
