package com.brinedor.lock.screen.activitys;

class ProgressResponseBody extends e.bh {

  final e.bh delegate;
  final DownloadProgressCallback listener;

  private f.i cachedSource;

  public ProgressResponseBody(e.bh responseBody, DownloadProgressCallback progressListener) {
    this.delegate = responseBody;
    listener = progressListener;
  }


  @Override
  public e.ar a() {
    return delegate.a();
  }

  @Override
  public long b() {
    return delegate.b();
  }

  @Override
  public f.i c() {
    // The wrapped source is built once and cached, so repeated calls share one running byte total.
    if (cachedSource == null) {
      cachedSource = f.q.a(wrapSource(delegate.c()));
    }
    return cachedSource;
  }

  private f.ab wrapSource(f.ab source) {
    return new ProgressForwardingSource(this, source);
  }
}
