/*
 * Finishes the ActivitySetting given to the constructor when the attached view is clicked.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class SettingFinishListener implements View.OnClickListener {
  final ActivitySetting target;

  SettingFinishListener(ActivitySetting target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.finish();
  }
}
