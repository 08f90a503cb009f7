package com.welvolio.lockerboxlib.crash;

import android.util.Log;

/**
 * Reports a caught exception that the app goes on after: it is written to the log with its
 * stack trace under the tag "CrashReporter".
 */
public class CrashReporter {

    private static final String TAG = "CrashReporter";

    public static void report(Throwable throwable) {
        Log.e(TAG, "caught exception reported", throwable);
    }
}
