/*
 * Glide target for the full wallpaper. On success it shows the bitmap, hides the preload
 * placeholder and displays the resolution; on failure it shows the error view, marks the progress
 * view failed and resets it, and logs the image URL.
 */
package com.brinedor.lock.screen.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.InputStream;

class WallpaperLoadLogCallback extends SimpleTarget<Bitmap> {
  final ActivityWallpaperItem target;

  WallpaperLoadLogCallback(ActivityWallpaperItem target, int width,
      int height) {
    super(width,height);
    this.target = target;
  }

  @Override
  public void onResourceReady(Bitmap bitmap,
      GlideAnimation<? super Bitmap> animation) {
    // Both outcomes register the OkHttp3 URL loader with Glide for GlideUrl streams, so later
    // loads of that type go through OkHttp; it is registered again on each callback.
    Glide.get(target.getApplicationContext()).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    target.currentBitmap = bitmap;
    target.mImageView.setImageBitmap(target.currentBitmap);
    target.mPreloadView.setVisibility(View.INVISIBLE);
    // Shown as width, " X ", height; for example, 1080 X 1920.
    target.mResolutionView.setText(bitmap.getWidth() + " X " + bitmap.getHeight());
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
    Glide.get(target.getApplicationContext()).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    target.mErrorView.setVisibility(View.VISIBLE);
    // Failure is marked before reset, the same order as SaveWallpaperTask's failure path.
    target.mProgressview.setSuccess(false);
    target.mProgressview.reset();
    Log.i("ActivityWallpaperItem", "LoadFailed:" + target.imageUrl);
  }
}
