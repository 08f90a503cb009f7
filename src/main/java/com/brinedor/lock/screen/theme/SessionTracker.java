package com.brinedor.lock.screen.theme;

import android.os.SystemClock;
import android.util.Log;

/** Times how long the user stays on a picking screen (logged when it stops). */
public class SessionTracker {

	private static long startTime;

	public static void start() {
		startTime = SystemClock.elapsedRealtime();
	}

	public static void stop() {
		if (startTime > 0) {
			Log.v("SessionTracker", "session " + (SystemClock.elapsedRealtime() - startTime) + " ms");
			startTime = 0;
		}
	}
}
