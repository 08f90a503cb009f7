/*
 * Response body that passes content type and length through from the wrapped body but hands out a
 * buffered source built on ProgressForwardingSource. That source reads this object's listener and
 * delegate fields for each progress report.
 */
package com.brinedor.lock.screen.activitys;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

class ProgressResponseBody extends ResponseBody {

  final ResponseBody delegate;
  final DownloadProgressCallback listener;

  /**
   * Built on the first source() call and reused, so every caller shares one buffer and one running
   * byte total; a second wrapper would start counting from zero.
   */
  private BufferedSource cachedSource;

  public ProgressResponseBody(ResponseBody responseBody, DownloadProgressCallback progressListener) {
    this.delegate = responseBody;
    listener = progressListener;
  }


  @Override
  public MediaType contentType() {
    return delegate.contentType();
  }

  @Override
  public long contentLength() {
    return delegate.contentLength();
  }

  @Override
  public BufferedSource source() {
    if (cachedSource == null) {
      cachedSource = Okio.buffer(wrapSource(delegate.source()));
    }
    return cachedSource;
  }

  private Source wrapSource(Source source) {
    return new ProgressForwardingSource(this, source);
  }
}
