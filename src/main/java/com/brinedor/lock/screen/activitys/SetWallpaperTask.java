/*
 * Sets the activity's current bitmap as the system wallpaper off the main thread. When asked, it
 * shows a notify dialog that stays up until the work ends. Download stays disabled from
 * onPreExecute until onPostExecute. An exception from setBitmap is only printed, so the dialog is
 * told to finish either way.
 */
package com.brinedor.lock.screen.activitys;

import android.app.WallpaperManager;

import com.brinedor.lock.screen.activitys.views.DialogSetWallPaperNotify;
import com.brinedor.lock.screen.wallpaper.utils.BaseAsyncTask;

class SetWallpaperTask extends BaseAsyncTask<Void,Void,Void> {
  final ActivityWallpaperItem target;

  final boolean showDialog;

  SetWallpaperTask(ActivityWallpaperItem target, boolean showDialog) {
    this.target = target;
    this.showDialog = showDialog;
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (showDialog) {
      // The dialog is stored on the activity so onPostExecute and WallpaperSetCallback can find it
      // later.
      target.notifyDialog = new DialogSetWallPaperNotify(target);
      target.notifyDialog.setCanceledOnTouchOutside(false);
      target.notifyDialog.show();
    }
    // downloadEnabled stays false from here until onPostExecute, whether or not setBitmap succeeds.
    target.downloadEnabled = false;
  }


  @Override
  protected Void doInBackground(Void[] params) {
    WallpaperManager wpManager =
        WallpaperManager.getInstance(target.getApplicationContext());
    try {
      wpManager.setBitmap(target.currentBitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  protected void onPostExecute(Void result) {
    target.downloadEnabled = true;
    // Checked even when showDialog is false, so a dialog still stored on the activity from an
    // earlier run also gets setWallpaperFinish.
    if (target.notifyDialog != null) {
      target.notifyDialog.setWallpaperFinish();
    }
  }
}
