/*
 * Displays the battery charge as a percentage, with a charging icon beside it. Every constructor
 * inflates the layout and builds a receiver for battery-changed broadcasts. The receiver is
 * registered with the context only in onAttachedToWindow and is unregistered in
 * onDetachedFromWindow. Each broadcast rewrites the percentage text and, depending on the charging
 * status, starts, stops or leaves the icon animation. The icon acted on is whichever view
 * chargeImageView points to at that moment: it starts as the left icon and setChargeBitmap can
 * switch it.
 */
package com.brinedor.lock.screen.locker.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.utils.LogUtils;

/**
 * Shows the battery percentage and a charging icon, kept up to date by a battery broadcast
 * receiver that is registered while the view is attached.
 */
public class BatteryView extends FrameLayout {
    private static final String TAG = "BatteryView";
    /**
     * Package-visible so other code in this package can reach the text; the three setters below
     * silently skip while it is null.
     */
    TextView batteryText;
    /**
     * Current charge icon, used by startAnima, notCharging and batteryStatusFull; it starts as the
     * left icon and is repointed by setChargeBitmap.
     */
    private ImageView chargeImageView;
    /**
     * Built once per view in monitorBatteryState, registered on attach and unregistered on detach.
     */
    private BroadcastReceiver mBatInfoReceiver;
    private IntentFilter batteryLevelFilter;
    private Animation animation;

    public BatteryView(Context context) {
        super(context);
        initView(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTextColor(int color) {
        if (batteryText != null) {
            batteryText.setTextColor(color);
        }
    }

    public void setTextSize(float fontsize) {
        if (batteryText != null) {
            batteryText.setTextSize(fontsize);
        }
    }

    public void setTypeface(Typeface tf) {
        if (batteryText != null) {
            batteryText.setTypeface(tf);
        }
    }

    /**
     * Picks the left or right icon view and makes it the one that later charging updates animate.
     * The bitmap is set only when both the view and the bitmap are non-null, so a null bitmap
     * still switches the side.
     */
    public void setChargeBitmap(Bitmap chargeBitmap, Boolean isLeft) {
        if (isLeft) {
            chargeImageView = (ImageView) findViewById(R.id.battery_icon_left);

        } else {
            chargeImageView = (ImageView) findViewById(R.id.battery_icon_right);
        }
        if (chargeImageView != null && chargeBitmap != null) {
            chargeImageView.setImageBitmap(chargeBitmap);
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_battery, this, true);
        batteryText = (TextView) findViewById(R.id.battery);
        chargeImageView = (ImageView) findViewById(R.id.battery_icon_left);
        // The icon and text must be looked up before this, because the battery broadcast is sticky
        // and arrives right after registering (on attach).
        monitorBatteryState();
    }

    /**
     * Shows the icon and loads the charging animation fresh from resources on each call;
     * startAnimation replaces any animation already on the view.
     */
    final void startAnima() {
        chargeImageView.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation);
        chargeImageView.startAnimation(animation);
    }

    final void notCharging() {
        chargeImageView.clearAnimation();
        chargeImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * On a full battery only the animation stops and visibility is left as it is, so an icon made
     * visible while charging stays shown.
     */
    final void batteryStatusFull() {
        chargeImageView.clearAnimation();
    }

    /**
     * Only builds the receiver and its filter; nothing is delivered until onAttachedToWindow
     * registers them.
     */
    private void monitorBatteryState() {
        mBatInfoReceiver = new BroadcastReceiver() {
            int intLevel = 0;

            int intScale = 0;

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // A missing level defaults to 0 and a missing scale to 100.
                    intLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

                    intScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    // Stays -1, so the text reads "-1%", when the level is negative or the scale
                    // is zero or below. Otherwise integer division rounds down: level 45 of scale
                    // 100 gives 45, and 150 of 200 gives 75.
                    int level = -1;
                    if (intLevel >= 0 && intScale > 0) {
                        level = (intLevel * 100) / intScale;
                    }
                    batteryText.setText(level + "%");

                    LogUtils.d("Battery V", intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + "");
                    LogUtils.d("Battery T", intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) + "");


                    // CHARGING starts the animation, DISCHARGING stops it and hides the icon, FULL
                    // only stops it, and NOT_CHARGING or any other status leaves the icon
                    // untouched.
                    int status_intent = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                    switch (status_intent) {
                        case BatteryManager.BATTERY_STATUS_CHARGING:
                            startAnima();
                            break;
                        case BatteryManager.BATTERY_STATUS_DISCHARGING:
                            notCharging();
                            break;
                        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                            break;
                        case BatteryManager.BATTERY_STATUS_FULL:
                            batteryStatusFull();
                            break;
                    }
                    switch (intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            break;
                    }
                    switch (intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)) {
                        case BatteryManager.BATTERY_HEALTH_GOOD:
                            break;
                        case BatteryManager.BATTERY_HEALTH_DEAD:
                            break;
                        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                            break;
                        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                            break;
                    }
                }
            }
        };
        batteryLevelFilter = new IntentFilter(
                android.content.Intent.ACTION_BATTERY_CHANGED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on the view's context each time the view attaches, paired with the unregister
        // call on detach.
        getContext().registerReceiver(mBatInfoReceiver, batteryLevelFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Any exception from unregistering, for example when the receiver is not registered, is
        // swallowed, so detaching never fails here.
        if (mBatInfoReceiver != null) {
            try {
                getContext().unregisterReceiver(mBatInfoReceiver);
            } catch (Exception e) {
            }
        }
    }
}
