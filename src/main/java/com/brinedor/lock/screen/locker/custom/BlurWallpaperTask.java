package com.brinedor.lock.screen.locker.custom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.utils.Blur;
import com.brinedor.lock.screen.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

final class BlurWallpaperTask implements Runnable {
    final String path;
    final int radius;
    final BlurCallback callback;

    BlurWallpaperTask(String path, int radius, BlurCallback callback) {
        this.path = path;
        this.radius = radius;
        this.callback = callback;
    }

    @Override
    public void run() {

        // An empty or null path does nothing and neither callback fires, as also happens when
        // loading or scaling yields null.
        if (TextUtils.isEmpty(path)) {

        } else {
            Bitmap bitmap = null;
            try {
                if(path.startsWith("assets://") ) {
                    String assetPath = path.replace("assets://", "");

                    bitmap =  FileUtils.getBitmapByAssetPath(LockerBoxApplication.getAppContext(),assetPath);
                } else {

                    bitmap = FileUtils.getBitmapByFilePath(path);
                }

                if (bitmap != null) {
                    int targetwidth = 180;

                    Bitmap middleBit = WallpaperBlur.cropAndScale(bitmap, targetwidth);

                    int tempblurCacheRadius = this.radius;

                    if (middleBit != null) {
                        // The large original is freed once a smaller copy exists; the identity
                        // check keeps it when cropAndScale returned that same bitmap, which is
                        // still needed for the blur.
                        if (bitmap != null && bitmap != middleBit && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        WallpaperBlur.blurCache = Blur.fastBlur(LockerBoxApplication.getAppContext(), middleBit, tempblurCacheRadius);
                        Intent intent = new Intent();
                        // The broadcast goes out before the file is written, so receivers read the
                        // in-memory blurCache rather than the file.
                        intent.setAction(AppConstants.NOTICE_WALLPAPER_BLUR_SUCCESS);
                        LockerBoxApplication.getAppContext().sendBroadcast(intent);

                        if (WallpaperBlur.blurCache != null) {

                            // Same path that getBlurredWallpaper reads back when the in-memory
                            // cache is null or recycled.
                            String mBlurFilePath = ThemeCacheUtils.getFileCache().getFileCacheAbsoutePath() + "/wallpaper_blur.jpg";
                            File file = new File(mBlurFilePath);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(file);
                                WallpaperBlur.blurCache.compress(Bitmap.CompressFormat.PNG, 100, out);
                                if (this.callback != null) {
                                    this.callback.onSuccess();
                                }

                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                if (this.callback != null) {
                                    this.callback.onFailure();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (this.callback != null) {
                                    this.callback.onFailure();
                                }
                            }
                        }


                    }



                }

            } catch (Exception e) {
                // Catches failures while loading, scaling or blurring; unlike the write errors
                // above, these are not printed.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }

    }
}
