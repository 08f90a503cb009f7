/*
 * Asks for the runtime permissions the locker uses and for the overlay permission its lock window
 * needs. requestPermission checks each permission in the fixed list and requests only the missing
 * ones in a single dialog; the answer reaches the activity's onRequestPermissionsResult with
 * REQUEST_CODE. requestAlertWindow instead sends the user to the system screen for that
 * permission.
 */
package com.brinedor.lock.screen.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Asks for the runtime permissions the locker needs. */
public class PermissionUtils {

    /**
     * Matched in onRequestPermissionsResult to tell this request's answer apart from others.
     */
    public static final int REQUEST_CODE = 1001;

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /** Requests those of the permissions not granted yet. */
    public static void requestPermission(Activity activity) {
        List<String> missing = new ArrayList<String>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all five are granted nothing is requested, so no dialog appears and no result
        // callback arrives.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    /** Opens the "draw over other apps" setting when the app may not yet show its lock window. */
    public static void requestAlertWindow(Context context) {
        // Below M (API 23) the short-circuit skips canDrawOverlays, which does not exist there;
        // overlay access needs no runtime grant on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            // NEW_TASK lets the screen start from a context that is not an activity, such as a
            // service or the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
