/*
 * Glide target that stores the loaded bitmap on the activity and then opens its chooser; a failed
 * load does nothing beyond the superclass call, so the chooser is not opened then.
 */
package com.brinedor.lock.screen.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class WallpaperLoadCallback extends SimpleTarget<Bitmap> {

  final ActivityWallpaperItem target;

  WallpaperLoadCallback(ActivityWallpaperItem target, int width,
      int height) {
    super(width,height);
    this.target = target;
  }

  @Override
  public void onResourceReady(Bitmap bitmap,
      GlideAnimation<? super Bitmap> animation) {
    // Stored before openChooser is called, so the chooser works from this bitmap.
    target.currentBitmap = bitmap;
    target.openChooser();
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
  }
}
