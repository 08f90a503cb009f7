/*
 * Receives download progress as bytes received so far, the total length, and whether the stream
 * has ended.
 */
package com.brinedor.lock.screen.activitys;

interface DownloadProgressCallback {
  public void onProgress(long currentSize, long contentLength, boolean done);
}
