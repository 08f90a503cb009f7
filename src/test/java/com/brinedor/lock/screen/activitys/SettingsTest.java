/*
 * Robolectric tests of ActivitySetting check the active-locker switch against its preference, the
 * LockerService start and overlay-permission request when it is turned on, and the activities that
 * three rows open. Row taps go through tap(), which reopens ButterKnife's shared click guard
 * first. Without that, a second bound click in the same test would be dropped, because the main
 * looper never runs the guard's re-enabling post on its own.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings: the locker switch, remove system lock, and the rows to the sub-screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void lockerSwitchShowsTheStateAndTurnsTheLockerOffAndOn() {
        // The locker is already active before the screen opens, and earlier started services are
        // cleared, so the null checks see only what opening the screen starts.
        PreferencesUtils.putBoolean(Constants.ACTIVE_LOCKER, true, app);
        shadowOf(app).clearStartedServices();
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertTrue(setting.switchButtonActiveLocker.isChecked());
        // opening the screen neither asks for the overlay permission nor restarts the locker
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());

        // Turning the switch off only has to write false; no service or activity start is checked
        // for it.
        setting.switchButtonActiveLocker.performClick();
        assertFalse(PreferencesUtils.getBoolean(Constants.ACTIVE_LOCKER, true, app));

        setting.switchButtonActiveLocker.performClick();
        assertTrue(PreferencesUtils.getBoolean(Constants.ACTIVE_LOCKER, false, app));
        // Turning it on writes true, starts LockerService and opens the system overlay-permission
        // screen.
        assertEquals(LockerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void rowsOpenSystemLockSettingsNotificationSettingsAndQuickStartPicker() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        tap(setting.findViewById(R.id.layout_setting_remove_system_lock));
        // These rows start their activities from the setting activity itself, so its own shadow,
        // not the application's, records the intents.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(setting).getNextStartedActivity().getAction());

        tap(setting.findViewById(R.id.layout_app_notice));
        assertEquals(ActivityNotificationSetting.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        tap(setting.findViewById(R.id.layout_quick_app_edit));
        Intent picker = shadowOf(setting).getNextStartedActivity();
        assertEquals(QuickStartSelectAppActivity.class.getName(), picker.getComponent().getClassName());
        // The quick-start row shows a ProgressDialog next to starting the picker; it has to stay
        // open until the picker reports its list.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // the picker announces its app list loaded; the progress dialog closes
        Robolectric.buildActivity(QuickStartSelectAppActivity.class, picker).setup();
        // Building the picker and then running the main looper lets the picker's loaded message
        // reach the setting screen, which dismisses the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
    }

    /** A user's tap: taps come apart in time, so ButterKnife's double-tap guard is open again. */
    static void tap(android.view.View v) {
        // DebouncingOnClickListener clears its static enabled flag on each click and re-enables it
        // through a main-thread post, so it is set back here directly.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        v.performClick();
    }
}
