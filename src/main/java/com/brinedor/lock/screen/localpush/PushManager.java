package com.brinedor.lock.screen.localpush;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 本地推送管理: schedules the daily local push of PushMessages.
 */
public class PushManager {

    private static PushManager instance;

    public static synchronized PushManager instance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Sets a daily inexact alarm whose broadcast posts the next push message. Setting it again
     * replaces the earlier alarm, so the main screen may call this on every start.
     */
    public void initRedDotPush(Application application) {
        AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(application, 0,
                new Intent(application, PushReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Receives the daily alarm and posts the push.
     */
    public static class PushReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushMessages.pushMessage(context);
        }
    }
}
