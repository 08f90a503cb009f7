package com.brinedor.lock.screen.photoselector.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * Whether the selector may read the device's photos and use the camera.
 */
public class PhotoSelectorHelper {

    /**
     * The permissions the selector needs: reading images (READ_MEDIA_IMAGES from Android 13 on)
     * and the camera, which ACTION_IMAGE_CAPTURE needs once the app declares it.
     */
    public static String[] getPermissions() {
        String read = Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        return new String[]{read, Manifest.permission.CAMERA};
    }

    /**
     * True when the device's images can be read.
     */
    public static boolean isEnabled(Context context) {
        return ContextCompat.checkSelfPermission(context, getPermissions()[0]) == PackageManager.PERMISSION_GRANTED;
    }
}
