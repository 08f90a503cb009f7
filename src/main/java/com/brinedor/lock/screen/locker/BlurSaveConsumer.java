/*
 * Receives the decoded wallpaper bitmap from the fetch started in WallpaperBlurManager, blurs it
 * with radius 25 and saves it as a PNG to the manager's fixed blur file. On success it points
 * blurUri at that file and calls prefetchBlur to drop any stale cached copy under the same URI. On
 * failure blurUri stays null, so applyBlurTo keeps blurring on the fly.
 */
package com.brinedor.lock.screen.locker;

import android.graphics.Bitmap;
import android.net.Uri;

import com.brinedor.lock.screen.utils.Blur;
import com.brinedor.lock.screen.utils.FrabricUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 模糊图片回调类
 */
class BlurSaveConsumer extends com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber {
    final WallpaperBlurManager manager;

    BlurSaveConsumer(WallpaperBlurManager manager) {
        this.manager = manager;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        String dirPath = manager.getBlurCacheDir();
        String wallpaperName = manager.getBlurFilePath();
        File file = new File(dirPath);
        if (!file.exists())
            file.mkdirs();
        File arquivo = new File(wallpaperName);
        if (arquivo.exists()) {
            arquivo.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(arquivo);
            Bitmap blurred = Blur.fastBlur(manager.context, bitmap, 25);
            blurred.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.close();
            manager.blurUri = Uri.parse("file://" + wallpaperName);

            // blurUri is set before the prefetch so applyBlurTo can switch to the saved file at
            // once.
            manager.prefetchBlur(manager.blurUri);
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            FrabricUtils.logException(e);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onFailureImpl(com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource) {

    }
}
