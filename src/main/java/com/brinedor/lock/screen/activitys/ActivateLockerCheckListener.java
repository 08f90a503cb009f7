/*
 * Forwards each checked-state change of the attached compound button, with its new value, to the
 * settings activity's onCheckChangeActivateLocker.
 */
package com.brinedor.lock.screen.activitys;

import android.widget.CompoundButton;

class ActivateLockerCheckListener implements CompoundButton.OnCheckedChangeListener {
  final ActivitySetting_ViewBinding viewBinding;

  final ActivitySetting target;

  ActivateLockerCheckListener(ActivitySetting_ViewBinding viewBinding, ActivitySetting target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    target.onCheckChangeActivateLocker(isChecked);
  }
}
