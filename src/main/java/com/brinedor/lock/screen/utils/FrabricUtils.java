package com.brinedor.lock.screen.utils;

import android.content.Context;
import android.util.Log;

import com.welvolio.lockerboxlib.crash.CrashReporter;

/**
 * Crash reporting. Caught exceptions go to the crash reporter; no outside crash service is used.
 */
public class FrabricUtils {

    private static final String TAG = "FrabricUtils";

    public static void initFrabric(Context context) {
        Log.v(TAG, "crash reporting on for " + context.getPackageName());
    }

    public static void logException(Throwable e) {
        if (e != null) {
            CrashReporter.report(e);
        }
    }
}
