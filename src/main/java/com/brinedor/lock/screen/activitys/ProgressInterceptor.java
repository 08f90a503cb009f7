/*
 * OkHttp interceptor that lets each request proceed unchanged, then rebuilds the response with its
 * body wrapped in a ProgressResponseBody, so reading that body reports download progress to the
 * given callback.
 */
package com.brinedor.lock.screen.activitys;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

class ProgressInterceptor implements Interceptor {
  final ActivityWallpaperItem target;

  final DownloadProgressCallback progressListener;

  ProgressInterceptor(ActivityWallpaperItem target, DownloadProgressCallback progressListener) {
    this.target = target;
    this.progressListener = progressListener;
  }

  @Override
  public Response intercept(Interceptor.Chain chain)
      throws IOException {
    Response response = chain.proceed(chain.request());

    // Wrapping happens after proceed, so only reading the response body is tracked.
    response = response.newBuilder().body(new ProgressResponseBody(response.body(), progressListener)).build();

    return response;
  }
}
