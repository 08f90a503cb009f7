package com.welvolio.lockerboxlib.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; set DEBUG to false to silence v and d.
 */
public class LogUtils {

    public static boolean DEBUG = true;

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
