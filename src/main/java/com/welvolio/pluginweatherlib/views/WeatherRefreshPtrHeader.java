/*
 * Pull-to-refresh header for a PtrFrameLayout. It inflates a layout that holds one image and spins
 * that image while a refresh runs. Each constructor inflates the layout and builds the rotation
 * once. onUIRefreshBegin starts an endless spin and onUIRefreshComplete clears it. The reset,
 * prepare and position callbacks do nothing.
 */
package com.welvolio.pluginweatherlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvolio.pluginweatherlib.IdRes;
import com.welvolio.pluginweatherlib.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class WeatherRefreshPtrHeader extends FrameLayout implements PtrUIHandler {

    private ImageView rotateImage;
    private Animation rotateAnimation;

    public WeatherRefreshPtrHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WeatherRefreshPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherRefreshPtrHeader(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this frame itself, so the lookup searches
        // the header's own children.
        View headerView = LayoutInflater.from(context).inflate(R.layout.header_view_weather_refresh, this, true);
        rotateImage = (ImageView) headerView.findViewById(IdRes.img_weather_refresh_ptr_rotate);

        LinearInterpolator lirInterpolator = new LinearInterpolator();
        // The pivot sits at half of the image's own width and height, so the image turns around
        // its centre instead of a corner.
        rotateAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Restarting at 0° after each 360° turn, with a linear interpolator, gives a steady spin
        // of one full turn every 500 ms until the animation is cleared.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(lirInterpolator);
        rotateAnimation.setDuration(500);
    }
    @Override
    public void onUIReset(PtrFrameLayout frame) {
    }
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // Starts the spin. It repeats until onUIRefreshComplete clears it.
        rotateImage.startAnimation(rotateAnimation);
    }
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        // Cancels the endless rotation that was started when the refresh began.
        rotateImage.clearAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {

    }
}
