package com.brinedor.lock.screen.notice.utils;

import android.app.PendingIntent;

public class PendingIntentUtils {

    /**
     * Sends the notification's intent.
     *
     * @return true if it was sent, false if it is null or was cancelled
     */
    public static boolean sendPendingIntent(PendingIntent pendingIntent) {
        if (pendingIntent == null) {
            return false;
        }
        try {
            pendingIntent.send();
            return true;
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            return false;
        }
    }
}
