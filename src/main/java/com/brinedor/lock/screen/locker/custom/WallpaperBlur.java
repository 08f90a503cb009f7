/*
 * Holds the blurred wallpaper for the lock screen in the static blurCache, which BlurWallpaperTask
 * fills and WallPaperChangeReceiver reads through getBlurredWallpaper. blurWallpaperAsync
 * schedules the blur, and cropAndScale first shrinks the source so the blur works on a small
 * bitmap.
 */
package com.brinedor.lock.screen.locker.custom;

import android.graphics.Bitmap;
import android.os.Handler;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.utils.FileUtils;
import com.welvolio.lockerboxlib.utils.LogUtils;

import java.io.File;

public class WallpaperBlur {

    private static WallpaperBlur s_ins = null;

    static Bitmap blurCache;

    /**
     * Falls back from memory to the cached wallpaper_blur.jpg and then to the bundled
     * wapper/wallpaper_blur.jpg asset, storing whatever loads back into blurCache.
     */
    public static Bitmap getBlurredWallpaper() {

        if (WallpaperBlur.blurCache != null && !WallpaperBlur.blurCache.isRecycled()) {
            return blurCache;
        } else {

            String blurredFilePath = ThemeCacheUtils.getFileCache().getFileCacheAbsoutePath() + "/wallpaper_blur.jpg";
            File blurredFile = new File(blurredFilePath);
            if (!blurredFile.exists()) {
                String assetPath = "assets://wapper/wallpaper_blur.jpg";
                assetPath = assetPath.replace("assets://", "");
                blurCache = FileUtils.getBitmapByAssetPath(LockerBoxApplication.getAppContext(), assetPath);
            } else {
                blurCache = FileUtils.getBitmapByFilePath(blurredFilePath);
            }

            return blurCache;
        }
    }

    public static void blurWallpaperAsync(String bitmapPath, int radius, BlurCallback callback) {
        // The Handler uses the calling thread's Looper, so the caller needs one, and the task runs
        // on that same thread after 1500 ms.
        Handler h = new Handler();
        h.postDelayed(new BlurWallpaperTask(bitmapPath, radius, callback), 1500);

    }

    static Bitmap cropAndScale(Bitmap bitmap, int targetsize) {
        if (bitmap == null) {
            return null;
        }

        int cropWidth = bitmap.getWidth();
        int cropHeight = bitmap.getHeight();
        Bitmap crop = null;

        LogUtils.v("WallpapperManager", "WallpapperManager" + "ori cropWidth:" + cropWidth + "ori cropHeight:" + cropHeight);

        // Only images whose longer side exceeds targetsize are shrunk, keeping the aspect ratio;
        // smaller ones keep their size apart from the even rounding.
        if (bitmap != null && Math.max(bitmap.getWidth(), bitmap.getHeight()) > targetsize) {
            float ratioBitmap = (float)bitmap.getWidth() / (float)bitmap.getHeight();
            if (ratioBitmap > 1) {
                cropWidth = cropWidth <= targetsize ? cropWidth:targetsize;
                cropHeight = (int)((float)cropWidth / ratioBitmap);

            } else {
                cropHeight = cropHeight <=  targetsize ? cropHeight :targetsize;
                cropWidth = (int)(ratioBitmap * (float)cropHeight);
            }
        }

        // scaled sizes are kept even
        if (cropWidth %2 != 0 || cropHeight % 2 != 0) {
            cropWidth = cropWidth % 2 != 0 ?cropWidth -1  :cropWidth;
            cropHeight = cropHeight % 2 != 0 ?cropHeight -1  :cropHeight;

        }

        // With targetsize 180, a 1080 by 1920 bitmap has ratio 0.5625, so height becomes 180 and
        // width (int)101.25 = 101, rounded down to 100, giving 100 by 180.
        crop = Bitmap.createScaledBitmap(bitmap,cropWidth,cropHeight,true);
        LogUtils.v("WallpapperManager", "WallpapperManager" + "cropWidth:" + cropWidth + "cropHeight:" + cropHeight);

        return crop;

    }
}
