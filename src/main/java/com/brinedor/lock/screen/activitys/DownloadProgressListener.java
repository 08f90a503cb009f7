package com.brinedor.lock.screen.activitys;

import android.os.Bundle;
import android.os.Message;

class DownloadProgressListener implements DownloadProgressCallback {
  final ActivityWallpaperItem target;

  int lastProgress;

  DownloadProgressListener(ActivityWallpaperItem target) {
    this.target = target;
    lastProgress = 0;
  }

  @Override
  public void onProgress(long currentSize, long contentLength, boolean done) {
    // Percent done; for example, 3,000 of 12,000 bytes gives 25. Multiplying before dividing keeps
    // whole-number precision. An unknown (-1) or zero length gives 0.
    int i = contentLength > 0 ? (int) (100 * currentSize / contentLength ) : 0;
      Message msg = Message.obtain();
      Bundle data = new Bundle();
      data.putLong("currentSize", currentSize);
      data.putLong("contentLength", contentLength);
      data.putInt("progress", i);
      msg.setData(data);
      msg.what = 1;
      // UI updates go through the handler instead of the thread that calls onProgress.
      target.handler.sendMessage(msg);
      lastProgress = i;
  }
}
