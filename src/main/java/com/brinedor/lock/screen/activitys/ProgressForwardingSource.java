package com.brinedor.lock.screen.activitys;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Wraps a response's byte source so that every read adds to a running byte count and reports that
 * total, the wrapped body's content length and end-of-stream to the owning body's listener.
 */
class ProgressForwardingSource extends ForwardingSource {

  final ProgressResponseBody outer;

  /**
   * Running total across reads; for example, reads of 8192 and 4000 bytes make it 12192.
   */
  long totalBytes = 0;

  ProgressForwardingSource(ProgressResponseBody outer, Source delegate) {
    super(delegate);
    this.outer = outer;
  }

  @Override
  public long read(Buffer sink, long byteCount) throws IOException {
    long bytesRead = super.read(sink, byteCount);

    // The read returns the number of bytes read, or -1 if this source is exhausted.
    totalBytes += bytesRead != -1 ? bytesRead : 0;

    // Reported on every read, including the final -1 read, where done is true and the total is
    // unchanged.
    outer.listener.onProgress(totalBytes, outer.delegate.contentLength(), bytesRead == -1);

    return bytesRead;
  }
}
