/*
 * Blur callback that, when built with showNotify, tells the activity's notify dialog the wallpaper
 * step is finished; success and failure are handled the same, and a null dialog is skipped.
 */
package com.brinedor.lock.screen.activitys;

import com.brinedor.lock.screen.locker.custom.BlurCallback;

class WallpaperSetCallback implements BlurCallback {
  final ActivityWallpaperItem target;

  final boolean showNotify;

  WallpaperSetCallback(ActivityWallpaperItem target, boolean showNotify) {
    this.target = target;
    this.showNotify = showNotify;
  }

  @Override
  public void onSuccess() {
    if (showNotify && target.notifyDialog != null) {
      target.notifyDialog.setWallpaperFinish();
    }
  }

  @Override
  public void onFailure() {
    if (showNotify && target.notifyDialog != null) {
      target.notifyDialog.setWallpaperFinish();
    }
  }
}
