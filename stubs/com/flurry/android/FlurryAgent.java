// Stand-in for the Flurry analytics agent: the served 12.x agent lacks the init calls the app
// uses. Nothing is sent anywhere: each event the app records is written to the log (tag
// "FlurryAgent", INFO) in place of being sent; setLogEnabled only turns the agent's own session
// messages on or off, as it does in the real agent.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private static boolean logEnabled = true;
    private static String apiKey;
    private static long continueSessionMillis = 10000;
    private static boolean captureUncaughtExceptions = true;
    private static int sessions;

    private FlurryAgent() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static void setContinueSessionMillis(long millis) {
        continueSessionMillis = millis;
    }

    public static void setCaptureUncaughtExceptions(boolean capture) {
        captureUncaughtExceptions = capture;
    }

    public static synchronized void onStartSession(Context context) {
        sessions++;
        if (logEnabled) {
            Log.d(TAG, "session started (" + sessions + " open)");
        }
    }

    public static synchronized void onEndSession(Context context) {
        if (sessions > 0) {
            sessions--;
        }
    }

    public static void logEvent(String eventId) {
        Log.i(TAG, eventId);
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, eventId + " " + parameters);
    }
}
