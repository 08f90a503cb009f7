/*
 * Exercises the notification settings screen through its row views, tapping them with a helper
 * that reopens ButterKnife's shared click guard first, and reads results back from saved
 * preferences and from newly built screens. Notification access is granted by writing the secure
 * setting that lists enabled notification listeners; the screen is then resumed or rebuilt so it
 * sees the change. The time range test finds the picker dialog by its fragment tag and walks its
 * view tree for the two time pickers and the OK button.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TimePicker;

import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.notice.views.CustomStyleDialog;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Notification settings: reading notifications, the switches and the time range, each remembered. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readingNotificationsAsksForAccessShowsTheGuideThenTurnsOn() {
        ActivityController<ActivityNotificationSetting> c = Robolectric.buildActivity(ActivityNotificationSetting.class).setup();
        ActivityNotificationSetting screen = c.get();
        tap(screen.findViewById(R.id.notification_layout));
        // With access still missing, the tap starts the system's notification listener settings;
        // the action is compared as a literal string.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
        // Advancing the looper by 600 ms runs the delayed start of the guide, which is then read
        // from the application's record of starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(AccessTipActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("notificationAccess", guide.getStringExtra("operationType"));
        // Nothing is saved yet, because access is still missing at this point.
        assertFalse(PreferencesUtils.getBoolean(Constants.ACTIVE_NOTIFICATION, false, app));

        // the user allows access in the system settings and comes back
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.brinedor.lock.screen.notice.service.LockerNoticeService");
        // Pausing and resuming lets the screen see the granted access on its return; the switch
        // and the saved flag turn on only after this.
        c.pause().resume();
        assertTrue(screen.notificationSwitchView.isChecked());
        assertTrue(PreferencesUtils.getBoolean(Constants.ACTIVE_NOTIFICATION, false, app));
    }

    @Test
    public void switchesChainShowTheTipAndAreRemembered() {
        ActivityNotificationSetting screen = Robolectric.buildActivity(ActivityNotificationSetting.class).setup().get();
        // auto-bright needs notifications, pocket mode needs auto-bright
        tap(screen.findViewById(R.id.screen_bright_layout));
        // With notifications off, both taps change nothing: auto-bright is refused because
        // notifications are off, and pocket mode because auto-bright is off.
        tap(screen.findViewById(R.id.pocket_mode_layout));
        assertFalse(PreferencesUtils.getBoolean(Constants.AutoScreenBrightState, false, app));
        assertFalse(PreferencesUtils.getBoolean(Constants.PocketMode, false, app));

        // The flag is written directly instead of going through the access flow, which is enough
        // for the chained switches.
        PreferencesUtils.putBoolean(Constants.ACTIVE_NOTIFICATION, true, app);
        tap(screen.findViewById(R.id.privacy_layout));
        tap(screen.findViewById(R.id.screen_bright_layout));
        // Turning auto-bright on shows the tip dialog, which is dismissed before pocket mode is
        // tapped.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomStyleDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap(screen.findViewById(R.id.pocket_mode_layout));

        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.brinedor.lock.screen.notice.service.LockerNoticeService");
        // Clearing the recorded dialogs makes the null check below see only dialogs the new screen
        // shows.
        ShadowDialog.reset();
        ActivityNotificationSetting again = Robolectric.buildActivity(ActivityNotificationSetting.class).setup().get();
        assertTrue(again.privacySwitchView.isChecked());
        assertTrue(again.autoScreenBrightSwitchView.isChecked());
        assertTrue(again.pocketModeSwitchView.isChecked());
        assertNull("no tip when the screen opens", ShadowDialog.getLatestDialog());

        // notifications off switches the two others off
        tap(again.findViewById(R.id.notification_layout));
        // A default of true lets these checks pass only if false was actually saved.
        assertFalse(PreferencesUtils.getBoolean(Constants.AutoScreenBrightState, true, app));
        assertFalse(PreferencesUtils.getBoolean(Constants.PocketMode, true, app));
    }

    @Test
    public void timeRangeIsSavedAsHourMinute() {
        ActivityNotificationSetting screen = Robolectric.buildActivity(ActivityNotificationSetting.class).setup().get();
        tap(screen.findViewById(R.id.screen_bright_time_layout));
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is kept in the framework fragment manager, not the support one, under the tag
        // it was shown with.
        Dialog dialog = ((TimePickerDialog) screen.getFragmentManager().findFragmentByTag("Timepickerdialog")).getDialog();
        TimePicker[] pickers = new TimePicker[2];
        // The one-element array is a counter shared across the recursion; pickers are stored in
        // tree order, so pickers[0] is used as the start and pickers[1] as the stop, and a third
        // picker would overflow the array.
        collect(dialog.getWindow().getDecorView(), pickers, new int[1]);
        pickers[0].setHour(7);
        pickers[0].setMinute(5);
        pickers[1].setHour(22);
        pickers[1].setMinute(30);
        Button ok = findButton(dialog.getWindow().getDecorView(), app.getString(android.R.string.ok));
        ok.performClick();
        // Hours and minutes are zero-padded to two digits each: hour 7 and minute 5 give 07:05.
        assertEquals("07:05", PreferencesUtils.getString("AutoScreenBrightTimeStart", "", app));
        assertEquals("22:30", PreferencesUtils.getString("AutoScreenBrightTimeStop", "", app));
        assertEquals("07:05 - 22:30", screen.txtTime.getText().toString());
        // A new screen shows the same text, so the range is read back from the saved preferences
        // when the screen is set up.
        ActivityNotificationSetting again = Robolectric.buildActivity(ActivityNotificationSetting.class).setup().get();
        assertEquals("07:05 - 22:30", again.txtTime.getText().toString());
    }

    /**
     * Depth-first; it does not descend into a TimePicker's own children, so nested pickers are not
     * counted.
     */
    private static void collect(android.view.View v, TimePicker[] out, int[] n) {
        if (v instanceof TimePicker) out[n[0]++] = (TimePicker) v;
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out, n);
    }

    /**
     * Depth-first search that returns the first button whose text equals the string exactly, or
     * null; unlike find in PhoneSteps, visibility is not checked.
     */
    private static Button findButton(android.view.View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            Button b = findButton(((android.view.ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    /** A user's tap: taps come apart in time, so ButterKnife's double-tap guard is open again. */
    static void tap(android.view.View v) {
        // The field is static, so one click on any view closes the guard for every view; forcing
        // it open by reflection lets taps that follow each other with no idle in between still
        // reach their listeners.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
    }
}
