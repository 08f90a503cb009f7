/*
 * Checks the local tips: launching the main activity schedules a daily repeating alarm whose
 * PendingIntent posts a tip notification that opens the main activity, and
 * PushMessages.pushMessage walks through the tips, keeping its place in a preference index.
 * shownTip() asserts that exactly one notification exists and returns its text, so each push must
 * replace the one before.
 */
package com.brinedor.lock.screen.localpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.theme.ThemeServer;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Tips: the main screen sets the daily tip, a notification that opens the main screen; the tips rotate. */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private String shownTip() {
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        return shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
    }

    @Test
    public void theDailyTipOpensTheMainScreen() throws Exception {
        System.setProperty("lockerbox.theme.server", ThemeServer.start(ThemeServer.THEMES).url());
        Robolectric.buildActivity(ActivityMain.class).setup();
        // The next scheduled alarm is the one the launch set up.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the PendingIntent runs the alarm's target at once instead of waiting a day.
        alarm.operation.send();  // a day later
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("It's time to change a new wallpaper.", shownTip());
        Notification tip = shadowOf(notifications).getAllNotifications().get(0);
        // Tips are posted on the "local_push" channel.
        assertEquals("local_push", tip.getChannelId());
        // The notification's tap intent targets the main activity.
        assertEquals(ActivityMain.class.getName(), shadowOf(tip.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tipsRotateAndStartOverAfterTheLast() {
        String first = null;
        // Eleven pushes, with the index going from 0 to 10; the first push's text is kept for the
        // wrap-around check.
        for (int i = 0; i < 11; i++) {
            PushMessages.pushMessage(app);
            if (i == 0) first = shownTip();
        }
        assertEquals("Here is an interesting game!", shownTip());
        // After the 11th tip the index is stored back as 0; the default of -1 makes a missing key
        // fail.
        assertEquals(0, PreferencesUtils.getInt(app, Constants.TAG_PUSH_INDEX, -1));
        PushMessages.pushMessage(app);
        // The twelfth push starts over with the first tip.
        assertEquals(first, shownTip());
    }
}
