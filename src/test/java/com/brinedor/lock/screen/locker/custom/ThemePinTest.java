/*
 * Sets a theme PIN on PasswordDetailActivity's number pad, started the way the theme's password
 * prompt starts it, then checks that the lock window's theme pad takes only that PIN. Entering
 * 1357 twice must finish the pad with RESULT_OK and save the theme password type with mode 1.
 * PadSteps then shows the lock window at screen-off and finds its ViewPasswordCustom page. The
 * events list, filled by onEvent from a fresh default EventBus, is cleared before the lock pad
 * entries, so only an unlock posted by them counts.
 */
package com.brinedor.lock.screen.locker.custom;

import static com.brinedor.lock.screen.locker.custom.PadSteps.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityMain;
import com.brinedor.lock.screen.locker.views.ViewPasswordCustom;
import com.brinedor.lock.screen.theme.ThemeServer;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The theme's PIN: set on the current theme's number pad, then asked by the theme's lock pad. */
@RunWith(RobolectricTestRunner.class)
public class ThemePinTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /**
     * EventBus calls this for each String posted on the default bus once register has run; the
     * test looks for ACTION_UNLOCK among them.
     */
    @Subscribe
    public void onEvent(String msg) {
        events.add(msg);
    }

    @Test
    public void themePinIsTheOneTheThemesLockPadTakes() throws Exception {
        // EventBus.getDefault keeps its one bus in this static field, so clearing it makes the
        // next getDefault build a new bus with no subscribers left by other tests.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);  // a new process
        EventBus.getDefault().register(this);
        System.setProperty("lockerbox.theme.server", ThemeServer.start(ThemeServer.THEMES).url());
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.password_item).performClick();
        PasswordDetailActivity.start(main, 1, false, 100);  // as the theme's password prompt does
        PasswordDetailActivity pad = Robolectric.buildActivity(PasswordDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The same PIN goes in twice; keys waits 400 ms after each entry so the pad has cleared
        // before the next.
        keys(pad.getWindow().getDecorView(), "1357");
        keys(pad.getWindow().getDecorView(), "1357");
        assertTrue(pad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());
        assertEquals(Constants.PWD_TYPE_THEME, PreferencesUtils.getString(Constants.PWD_TYPE, "", app));
        assertEquals(1, PreferencesUtils.getInt(app, Constants.CurrentPasswordMode, 0));

        ViewPasswordCustom lock = PadSteps.page(PadSteps.lockPage(app), ViewPasswordCustom.class);
        events.clear();
        keys(lock, "1111");
        assertFalse(events.contains(Constants.ACTION_UNLOCK));
        keys(lock, "1357");
        assertTrue(events.contains(Constants.ACTION_UNLOCK));
    }
}
