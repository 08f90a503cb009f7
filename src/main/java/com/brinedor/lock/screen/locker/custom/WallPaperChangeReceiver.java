/*
 * When NOTICE_WALLPAPER_BLUR_SUCCESS arrives, it shows the blurred wallpaper from
 * WallpaperBlur.getBlurredWallpaper in the view's imageView. BlurWallpaperTask fills that cache
 * just before broadcasting.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

class WallPaperChangeReceiver extends BroadcastReceiver {
    final WallPaperBlurView view;

    WallPaperChangeReceiver(WallPaperBlurView view) {

        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(AppConstants.NOTICE_WALLPAPER_BLUR_SUCCESS)) {
            Bitmap wallpPaperBitmap = WallpaperBlur.getBlurredWallpaper();
            view.imageView.setImageBitmap(wallpPaperBitmap);


        }
    }
}
