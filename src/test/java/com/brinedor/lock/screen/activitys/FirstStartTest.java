/*
 * Follows a launch of the main screen with no saved activation: it asks for the overlay permission
 * and shows the activation dialog. Accepting replaces it with the success dialog, whose tip opens
 * the security settings and whose confirm button saves the active flag, starts the locker service
 * and shows a toast. Declining saves nothing. Each test then builds another main screen to check
 * that the saved flag decides whether the dialog comes back. The theme server is started once,
 * before any main screen is set up.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.DialogActivate;
import com.brinedor.lock.screen.activitys.views.DialogActivateSuccess;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import com.brinedor.lock.screen.theme.ThemeServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** First start: the overlay permission is asked for, and the activation dialog turns the locker on. */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    /** The main screen's theme tab loads the theme list: from the stand-in theme server. */
    @BeforeClass
    public static void themeServer() throws Exception {
        System.setProperty("lockerbox.theme.server", ThemeServer.start(ThemeServer.THEMES).url());
    }

    /**
     * Robolectric gives each test a fresh application and empty preferences, so the flag saved by
     * the first test does not reach the second.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void activatingStartsTheLockerAndShowsTheSuccessDialog() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The overlay request must be the first start recorded, since it is read before any other
        // start is taken from the queue.
        Intent overlay = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());

        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof DialogActivate && ask.isShowing());
        // getNextStartedService removes what it returns, so this drains the services started
        // during setup and leaves the service read after confirm as the one confirm started.
        while (shadowOf(app).getNextStartedService() != null) { }  // the start's own service starts
        ask.findViewById(R.id.btn_do_activate_locker).performClick();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof DialogActivateSuccess && success.isShowing());
        assertFalse(ask.isShowing());

        // The tip is tapped while the success dialog is still showing, before confirm closes it.
        success.findViewById(R.id.layout_remove_system_lock_tip).performClick();  // the tip
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        success.findViewById(R.id.btn_confirm).performClick();
        // Lets any work confirm posted to the main looper run before the flag, the service and the
        // toast are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(success.isShowing());
        assertTrue(PreferencesUtils.getBoolean(Constants.ACTIVE_LOCKER, false, app));
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(LockerService.class.getName(), service.getComponent().getClassName());
        assertEquals(main.getString(R.string.activate_lock_screen_success), ShadowToast.getTextOfLatestToast());

        // Next start: the locker is on, so no activation dialog.
        Robolectric.buildActivity(ActivityMain.class).setup();
        // Being the same object as the success dialog shows that the second setup showed no newer
        // dialog.
        assertTrue(ShadowDialog.getLatestDialog() == success);
    }

    @Test
    public void decliningLeavesTheLockerOff() {
        Robolectric.buildActivity(ActivityMain.class).setup();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_not_activate_locker).performClick();
        assertFalse(ask.isShowing());
        assertFalse(PreferencesUtils.getBoolean(Constants.ACTIVE_LOCKER, false, app));

        // It asks again on the next start.
        Robolectric.buildActivity(ActivityMain.class).setup();
        // A DialogActivate that is not the first one shows that the second setup built a dialog of
        // its own, since the flag stayed false.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogActivate && ShadowDialog.getLatestDialog() != ask);
    }
}
