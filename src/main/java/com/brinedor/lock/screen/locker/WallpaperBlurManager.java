/*
 * Process-wide holder of the lock screen wallpaper and its blurred copy, both loaded through
 * Fresco. The wallpaper comes from the composed-wallpaper path in preferences, or from a bundled
 * asset when none is set. init, and each MSG_WALLPAPER_UPDATED event, re-prefetch the wallpaper
 * and start a decode. BlurSaveConsumer blurs the decoded result, saves it to a fixed file and
 * publishes it as blurUri. applyBlurTo shows that file when it is ready and otherwise blurs during
 * decoding; init must run first because the other calls need the context.
 */
package com.brinedor.lock.screen.locker;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.file.FileCache;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模糊管理类 单例设计模式
 */
public class WallpaperBlurManager {

    private static WallpaperBlurManager instance = null;

    /**
     * Lazily created singleton; the second check inside the lock stops two threads from each
     * creating one.
     */
    public static WallpaperBlurManager getInstance() {
        if (instance == null) {
            synchronized (WallpaperBlurManager.class) {
                if (instance == null) {
                    instance = new WallpaperBlurManager();
                }
            }
        }
        return instance;
    }

    // 使用这个可以减少模糊过程
    Uri blurUri;

    /**
     * Set by init; while it is null, getWallpaperUri returns null and prefetchBlur does nothing.
     */
    Context context = null;

    // 初始化
    public void init(Context context) {
        // The context is stored before registering so a wallpaper event arriving right away can
        // use it.
        this.context = context;
        EventBus.getDefault().register(this);
        reloadWallpaper();  //刷新壁纸
        fetchBlurredWallpaper();    //获取模糊壁纸
    }

    // 壁纸更新
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onWallPaperEvent(String event) {
        if (event.equals(Constants.MSG_WALLPAPER_UPDATED)) {
            reloadWallpaper();
            fetchBlurredWallpaper();
        }
    }

    // 刷新壁纸
    private void reloadWallpaper() {
        prefetchBlur(getWallpaperUri());
    }
    // 清除缓存后重新预加载图片
    void prefetchBlur(Uri uri) {
        // Evicting first matters because the blur file is always rewritten under the same URI;
        // otherwise Fresco would keep serving the old bitmap from its cache.
        if (context != null) {
            evictCachedBlur(uri);   //删除图片缓存
            ImageRequest wallpaperRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            Fresco.getImagePipeline().prefetchToBitmapCache(wallpaperRequest, context);
        }
    }
    // 删除图片缓存
    private void evictCachedBlur(Uri uri) {
        // Eviction is attempted only when the bitmap memory cache holds the URI.
        if (Fresco.getImagePipeline().isInBitmapMemoryCache(uri)) {
            try {
                Fresco.getImagePipeline().evictFromCache(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // 图片转模糊
    private void fetchBlurredWallpaper() {
        // Cleared first so applyBlurTo falls back to blurring on the fly until BlurSaveConsumer
        // has saved the new file.
        blurUri = null;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(getWallpaperUri()).build();
        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
        // CallerThreadExecutor runs the consumer directly on the thread that delivers the result,
        // so the blur and file write happen there.
        dataSource.subscribe(new BlurSaveConsumer(this), com.facebook.common.executors.CallerThreadExecutor.getInstance());
    }
    // 获取壁纸对应的url
    public Uri getWallpaperUri() {
        if (context == null) return null;
        String path = PreferencesUtils.getString(Constants.ComposedWallPaperPath, "", context);
        Uri u;
        // An empty stored path, meaning no composed wallpaper yet, selects the bundled default
        // asset.
        if (path.length() > 0) {
            u = Uri.parse("file://" + path);
        } else {
            u = Uri.parse("asset:///default_bg.jpg");
        }
        return u;
    }

    // 将模糊壁纸设置到SimpleDraweeView上
    public void applyBlurTo(SimpleDraweeView draweeView) {
        // The saved blur file is shown as it is when ready. Otherwise the wallpaper is blurred
        // with radius 25 during decoding, the same radius used for the saved file.
        if (blurUri != null) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(blurUri).build();
            PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)).setOldController(draweeView.getController())).build();
            draweeView.setController(controller);
        } else {
            // 本地模糊
            BlurPostprocessor blurPostprocessor = new BlurPostprocessor(context, 25);
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(getWallpaperUri()).setPostprocessor(blurPostprocessor).build();
            PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)).setOldController(draweeView.getController())).build();
            draweeView.setController(controller);
        }
    }


    // 将壁纸设置到SimpleDraweeView上
    public void applyWallpaperTo(SimpleDraweeView draweeView) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(getWallpaperUri()).build();
        PipelineDraweeController controller = (PipelineDraweeController) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)).setOldController(draweeView.getController())).build();
        draweeView.setController(controller);
    }

    // 取消注册EventBus
    public void unregister() {
        // Called from LockerService.onDestroy to balance the registration in init.
        EventBus.getDefault().unregister(this);
    }
    // 模糊后文件保存路径
    final String getBlurFilePath() {
        // A fixed file name, so each new blur overwrites the previous one.
        return getBlurCacheDir() + "/wallpaper_blur.png";
    }
    // 模糊后壁纸缓存目录
    final String getBlurCacheDir() {
        // Needs the context set by init.
        FileCache cache = new FileCache(context.getApplicationContext(), "wallpaper");
        return cache.getFileCacheAbsoutePath();
    }
}
