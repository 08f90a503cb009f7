/*
 * Passes each checked-state change of the attached compound button, with its new value, to the
 * notification settings activity's onCheckChangeOntification, so that method receives every
 * toggle.
 */
package com.brinedor.lock.screen.activitys;

import android.widget.CompoundButton;

class NotificationSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ActivityNotificationSetting_ViewBinding viewBinding;

  final ActivityNotificationSetting target;

  NotificationSettingCheckListener(ActivityNotificationSetting_ViewBinding viewBinding,
      ActivityNotificationSetting target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    target.onCheckChangeOntification(isChecked);
  }
}
