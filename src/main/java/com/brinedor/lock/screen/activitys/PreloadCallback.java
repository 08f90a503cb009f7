/*
 * Glide target that receives a preview bitmap at the width and height passed to the constructor
 * and shows it in the activity's preload view; a failed load is only logged, with the preview URL.
 */
package com.brinedor.lock.screen.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PreloadCallback extends SimpleTarget<Bitmap> {

  final ActivityWallpaperItem target;

  PreloadCallback(ActivityWallpaperItem target, int width, int height) {
    super(width,height);
    this.target = target;
  }

  @Override
  public void onResourceReady(Bitmap bitmap,
      GlideAnimation<? super Bitmap> animation) {
    Log.i("ActivityWallpaperItem", "preload-onResourceReady width:" + bitmap.getWidth() + " height:" + bitmap.getHeight());
    // The preload view is made visible here; the full-image targets set it invisible again once
    // the wallpaper itself arrives.
    target.mPreloadView.setVisibility(View.VISIBLE);
    target.mPreloadView.setImageBitmap(bitmap);
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    Log.e("ActivityWallpaperItem", "preload-onLoadFailed:"+target.previewUrl);
  }

}
