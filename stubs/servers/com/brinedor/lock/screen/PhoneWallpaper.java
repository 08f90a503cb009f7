package com.brinedor.lock.screen;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.InputStream;

/**
 * The phone's wallpaper under Robolectric: the calls that set it record the picture here. Stands
 * in for Robolectric's own ShadowWallpaperManager, which needs android.app.wallpaper classes the
 * SDK 35 android-all lacks (NoClassDefFoundError WallpaperDescription).
 */
@Implements(WallpaperManager.class)
public class PhoneWallpaper {
    private static Bitmap wallpaper;

    /** The picture last set as the phone's wallpaper, or null. */
    public static Bitmap get() {
        return wallpaper;
    }

    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        return 1;
    }

    @Implementation
    protected int setStream(InputStream bitmapData, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = BitmapFactory.decodeStream(bitmapData);
        return 1;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
