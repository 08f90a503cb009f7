package com.brinedor.lock.screen.utils;

import android.content.Context;
import android.util.Log;

import com.welvolio.lockerboxlib.crash.CrashReporter;

/**
 * Crash reporting. Caught exceptions go to the crash reporter; a crash (an exception no one
 * caught) is reported to the log before the thread's usual handler gets it. No outside crash
 * service is used.
 */
public class FrabricUtils {

    private static final String TAG = "FrabricUtils";

    public static void initFrabric(Context context) {
        Log.v(TAG, "crash reporting on for " + context.getPackageName());
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        if (!(next instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(next));
        }
    }

    public static void logException(Throwable e) {
        if (e != null) {
            CrashReporter.report(e);
        }
    }

    /**
     * Writes the crash report, then hands the crash on to the handler that was there before.
     */
    static class CrashHandler implements Thread.UncaughtExceptionHandler {
        final Thread.UncaughtExceptionHandler next;

        CrashHandler(Thread.UncaughtExceptionHandler next) {
            this.next = next;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            Log.e(TAG, "crash in thread " + thread.getName(), e);
            if (next != null) {
                next.uncaughtException(thread, e);
            }
        }
    }
}
