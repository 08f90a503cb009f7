/*
 * Stacks two full-size children: a centre-cropped ImageView for the blurred wallpaper, with a
 * plain mask View above it that stays hidden until a colour is set. A broadcast receiver holding
 * this view is registered each time the view is attached and unregistered on detach, so it exists
 * only while the view is in a window.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Full-size background showing the blurred wallpaper under an optional colour mask. It shows the
 * new blur as soon as WallpaperBlur has made one (NOTICE_WALLPAPER_BLUR_SUCCESS).
 */
public class WallPaperBlurView extends FrameLayout {
    ImageView imageView;
    private View foreMaskView;
    private WallPaperChangeReceiver receiver;

    public WallPaperBlurView(Context context) {
        super(context);
        initView(context);
    }

    public WallPaperBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first, so it draws beneath the mask view.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        foreMaskView = new View(context);
        // Hidden by default, so the wallpaper shows unmasked until setForeMaskColor is called.
        foreMaskView.setVisibility(GONE);
        addView(foreMaskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the blurred wallpaper from WallpaperBlur's cache (file, or the bundled one).
     */
    public void loadBlurBackground() {
        imageView.setImageBitmap(WallpaperBlur.getBlurredWallpaper());
    }

    public void setForeMaskColor(int color) {
        // The colour's alpha decides how much wallpaper shows through. Nothing in this class hides
        // the mask again once it is shown.
        foreMaskView.setBackgroundColor(color);
        foreMaskView.setVisibility(VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach creates a fresh receiver, paired with the unregister in
        // onDetachedFromWindow.
        receiver = new WallPaperChangeReceiver(this);
        IntentFilter filter = new IntentFilter(AppConstants.NOTICE_WALLPAPER_BLUR_SUCCESS);
        // API 33 and newer need an explicit export flag; not exported limits delivery to
        // broadcasts from within the app.
        if (Build.VERSION.SDK_INT >= 33) {
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        receiver = null;
        super.onDetachedFromWindow();
    }
}
