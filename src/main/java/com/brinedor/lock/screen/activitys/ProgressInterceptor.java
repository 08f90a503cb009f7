package com.brinedor.lock.screen.activitys;

import java.io.IOException;

class ProgressInterceptor implements e.ap {
  final ActivityWallpaperItem target;

  final DownloadProgressCallback progressListener;

  ProgressInterceptor(ActivityWallpaperItem target, DownloadProgressCallback progressListener) {
    this.target = target;
    this.progressListener = progressListener;
  }

  @Override
  public e.be a(e.aq chain)
      throws IOException {
    e.be response = chain.a(chain.a());

    // Rebuilds the response around a ProgressResponseBody, so every read of the body reports
    // progress to the listener.
    response = response.i().a(new ProgressResponseBody(response.h(), progressListener)).a();

    return response;
  }
}
