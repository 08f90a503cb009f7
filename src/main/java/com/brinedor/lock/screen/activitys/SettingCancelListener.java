/*
 * Dialog cancel listener holding an ActivitySetting; its onCancel does nothing, so cancelling gets
 * no extra handling from it.
 */
package com.brinedor.lock.screen.activitys;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnCancelListener {
  final ActivitySetting target;

  SettingCancelListener(ActivitySetting target) {
    this.target = target;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    
  }
}
