/*
 * Glide target for the wallpaper load with retries. On success it shows the bitmap, hides the
 * error and preload views, then either opens the chooser or starts the background save depending
 * on the constructor flag, and finally toggles the action bar. On failure it calls download(false)
 * again while the activity's counter is below 2, and otherwise shows the error state.
 */
package com.brinedor.lock.screen.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brinedor.lock.screen.R;

import java.io.InputStream;

class WallpaperPreloadCallback extends SimpleTarget<Bitmap> {
  final ActivityWallpaperItem target;

  final boolean showToastOnEmpty;

  WallpaperPreloadCallback(ActivityWallpaperItem target, int width, int height, boolean showToastOnEmpty) {
    super(width,height);
    this.target = target;
    this.showToastOnEmpty = showToastOnEmpty;
  }

  @Override
  public void onResourceReady(Bitmap bitmap,
      GlideAnimation<? super Bitmap> animation) {

    // Registers the OkHttp3 loader with Glide on both outcomes, as the other wallpaper targets do.
    Glide.get(target.getApplicationContext()).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    target.mErrorView.setVisibility(View.INVISIBLE);
    target.currentBitmap = bitmap;
    target.mImageView.setImageBitmap(target.currentBitmap);
    target.mPreloadView.setVisibility(View.INVISIBLE);
    // With the flag set, the chooser opens only if a bitmap arrived, and a null one shows the
    // loading toast instead; without it, the bitmap goes to the background save.
    if (showToastOnEmpty) {
      if (target.currentBitmap != null) {
        target.openChooser();
      } else {
        Toast.makeText(target.getBaseContext(), R.string.image_loading, Toast.LENGTH_SHORT).show();
      }
    } else {
      target.startBackgroundSave();
    }
    target.toggleActionBar();
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    Glide.get(target.getApplicationContext()).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    // The counter is raised after the check: failures seen at counts 0 and 1 retry, so there are
    // at most two retries, and the third failure, at count 2, shows the error view.
    if (target.unusedCounter < 2) {
      target.download(false);
    } else {
      target.mErrorView.setVisibility(View.VISIBLE);
      target.mProgressview.setSuccess(false);
      target.mProgressview.reset();
    }
    target.unusedCounter++;
  }
}
