/*
 * Reads and writes Settings.System values for auto-rotation and brightness through a content
 * resolver. changeAutoRotationState reads the current value through isAutoRotation before it
 * writes the opposite value.
 */
package com.brinedor.lock.screen.locker.bottomtool.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * Screen rotation and brightness system settings.
 */
public class ScreenUtils {

    public static boolean isAutoRotation(Context context) {
        // A missing setting reads as 0, and any value other than 1 counts as off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Switches auto-rotation on when it is off, and off when it is on.
     */
    public static void changeAutoRotationState(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                isAutoRotation(context) ? 0 : 1);
    }

    /**
     * The brightness setting, 0 to 255; 255 when unknown.
     */
    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void stopAutoBrightness(Context context) {
        // Only the brightness mode changes here; the stored brightness level keeps its value.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void saveBrightness(ContentResolver resolver, int brightness) {
        // The value is stored as given, with no clamp to the 0 to 255 range.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        // Tells ContentObservers registered on the brightness setting's URI that the value
        // changed.
        resolver.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
    }
}
