/*
 * Handler callback that applies progress messages from the download listener to the wallpaper
 * activity on the handler's thread, updating the progress bar with each one.
 */
package com.brinedor.lock.screen.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brinedor.lock.screen.wallpaper.utils.FileSizeUtils;

class DownloadProgressHandler implements Handler.Callback {
  final ActivityWallpaperItem target;

  DownloadProgressHandler(ActivityWallpaperItem target) {
    this.target = target;
  }

  @Override
  public boolean handleMessage(Message message) {
    // Only messages with what == 1 are handled; the download listener sends all of its progress
    // updates with that code.
    if (message.what == 1) {
      Bundle data = message.getData();
      int progress = data.getInt("progress");
      long currientSize = data.getLong("currentSize");
      long contentLength = data.getLong("contentLength");
      target.mProgressview.setProgress(progress);
      // Only while the model's stored length is zero or less: the first such message copies the
      // reported length into the model, shows it formatted and saves the model, so later messages
      // just move the bar.
      if (target.imageModel.getContentLength() <= 0) {
        target.imageModel.setContentLength(Long.valueOf(data.getLong("contentLength")));
        target.mFileSizeView.setText(FileSizeUtils.formatSize(contentLength));
        target.imageModelDao.insertOrReplace(target.imageModel);
      }
    }
    // Returning false lets the Handler's own handleMessage run after this callback as well.
    return false;
  }
}
