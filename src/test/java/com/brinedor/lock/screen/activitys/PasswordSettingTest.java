/*
 * Robolectric tests drive the main activity's Password tab and the setting screen that a tapped
 * row starts. They enter PINs by clicking PinButtons and draw patterns with synthetic touch
 * events, then check the stored preferences and whether the lock page from PadSteps unlocks.
 * Before each test, start() replaces the default EventBus and registers the test, so String events
 * such as ACTION_UNLOCK collect in events. openSetting relies on openTab having built the main
 * activity, because it takes the intent that the main activity started. The main looper is
 * advanced by hand through idle, so posted and delayed work runs only when a helper calls it.
 */
package com.brinedor.lock.screen.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.custom.PadSteps;
import com.brinedor.lock.screen.locker.views.ViewPasswordCustom;
import com.brinedor.lock.screen.locker.views.ViewPasswordNone;
import com.brinedor.lock.screen.locker.views.ViewPasswordPattern;
import com.brinedor.lock.screen.locker.views.ViewPasswordPin;
import com.brinedor.lock.screen.password.views.PatternView;
import com.brinedor.lock.screen.theme.ThemeServer;
import com.brinedor.lock.screen.password.views.PinButton;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Password tab: it marks the stored type; PIN, pattern and none are set from it, the current one asked first. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every String posted on the default bus lands here; tests clear it just before acting on a
     * lock page, so only that step's unlock message counts.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityMain main;
    private ActivityController<ActivityMain> mainController;

    /**
     * Called by EventBus for each String event once start() has registered the test.
     */
    @Subscribe
    public void onEvent(String msg) {
        events.add(msg);
    }

    @Before
    public void start() throws Exception {
        // With the static instance nulled, getDefault() builds a new bus, so subscribers
        // registered by earlier tests in the same JVM no longer receive this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);  // a new process
        EventBus.getDefault().register(this);
        // The app reads this property for its theme list, which points it at a local ThemeServer
        // serving the THEMES list.
        System.setProperty("lockerbox.theme.server", ThemeServer.start(ThemeServer.THEMES).url());
    }

    @Test
    public void tabListsTheTypesAndMarksTheStoredOne() {
        PreferencesUtils.putString(app, Constants.PWD_TYPE, Constants.PWD_TYPE_CUSTOM);
        // A custom (photo) type is stored together with mode 5, so the tab must decide its mark
        // from the mode rather than from the type alone.
        PreferencesUtils.putInt(app, Constants.CurrentPasswordMode, 5);
        openTab();
        int[] rows = {R.id.password_none, R.id.password_pattern, R.id.password_digital, R.id.diy_password1,
                R.id.diy_password2, R.id.diy_password3, R.id.diy_password4};
        int[] marks = {R.id.password_none_showimage, R.id.password_pattern_showimage, R.id.password_digital_showimage,
                R.id.diy_password1_showimage, R.id.diy_password2_showimage, R.id.diy_password3_showimage, R.id.diy_password4_showimage};
        // rows and marks are parallel arrays: rows[i] must always be shown, and marks[i] is
        // visible only at index 4 (diy_password2) for mode 5.
        for (int i = 0; i < rows.length; i++) {
            assertTrue(main.findViewById(rows[i]).isShown());
            assertEquals(i == 4, main.findViewById(marks[i]).getVisibility() == View.VISIBLE);  // mode 5 is the second photo style
        }
        PreferencesUtils.putString(app, Constants.PWD_TYPE, Constants.PWD_TYPE_PATTERN);
        // The stored type changed to pattern while the tab was open, so after pause and resume
        // only index 1 (password_pattern) may be marked.
        mainController.pause().resume();  // back from a setting screen
        // A zero duration runs the main-thread tasks already due without moving the clock.
        idle(0);
        for (int i = 0; i < marks.length; i++) assertEquals(i == 1, main.findViewById(marks[i]).getVisibility() == View.VISIBLE);
    }

    @Test
    public void setPinAsksTheCurrentOneThenTheNewOneTwice() {
        PreferencesUtils.putString(app, Constants.PWD_TYPE, Constants.PWD_TYPE_PIN);
        // With a PIN stored, the setting screen first shows view_lock_pin to check the current one
        // before the new-PIN panel.
        PreferencesUtils.putString(app, Constants.TAG_PIN_PWD, "1234");
        ActivityPasswordSetting setting = openSetting(R.id.password_digital);
        View current = setting.findViewById(R.id.view_lock_pin), pins = setting.findViewById(R.id.view_pin_setting);
        // A wrong current PIN keeps the new-PIN panel hidden; only the stored 1234 opens it.
        pin(current, "1111");
        assertFalse(pins.isShown());
        pin(current, "1234");
        assertTrue(pins.isShown());
        pin(pins, "5678");
        // After the first entry 5678, a different second entry shows the fail title and leaves the
        // stored PIN at 1234.
        pin(pins, "5679");  // the second entry differs: refused
        assertEquals(app.getString(R.string.unlock_title_fail), title(pins, R.id.tv_unlock_pin_title));
        assertEquals("1234", PreferencesUtils.getString(Constants.TAG_PIN_PWD, "", app));
        // One more 5678 is enough to save, so the earlier first entry is still held after the
        // mismatch and this entry confirms it.
        pin(pins, "5678");
        assertEquals("5678", PreferencesUtils.getString(Constants.TAG_PIN_PWD, "", app));
        assertEquals(Constants.PWD_TYPE_PIN, PreferencesUtils.getString(Constants.PWD_TYPE, "", app));
        assertTrue(setting.isFinishing());

        // A lock page built after saving must reject the old PIN and post ACTION_UNLOCK only for
        // the new one.
        ViewPasswordPin lock = find(PadSteps.lockPage(app), ViewPasswordPin.class);
        events.clear();
        pin(lock, "1234");
        assertFalse(events.contains(Constants.ACTION_UNLOCK));
        pin(lock, "5678");
        assertTrue(events.contains(Constants.ACTION_UNLOCK));
    }

    @Test
    public void setPatternOfAtLeastFourCellsTwice() {
        // Nothing was stored beforehand, so the pattern panel is visible at once.
        ActivityPasswordSetting setting = openSetting(R.id.password_pattern);  // no password yet: nothing asked first
        View patterns = setting.findViewById(R.id.view_pattern_setting);
        assertTrue(patterns.isShown());
        pattern(patterns, 0, 1, 2);  // three cells: refused, the next one is a first entry again
        pattern(patterns, 0, 1, 2, 5);
        // Four cells count as a first entry, so the title switches to the confirm prompt.
        assertEquals(app.getString(R.string.unlock_title_draw_pattern_confirm), title(patterns, R.id.tv_pattern_unlock_title));
        pattern(patterns, 0, 1, 2, 5);
        // The pattern is stored as its cell indices joined: 0, 1, 2, 5 gives "0125".
        assertEquals("0125", PreferencesUtils.getString(Constants.TAG_PATTERN_PWD, "", app));
        assertEquals(Constants.PWD_TYPE_PATTERN, PreferencesUtils.getString(Constants.PWD_TYPE, "", app));
        assertTrue(setting.isFinishing());

        ViewPasswordPattern lock = find(PadSteps.lockPage(app), ViewPasswordPattern.class);
        events.clear();
        // Cells 0, 4, 8, 5 form a different path of the same length, which must not unlock.
        pattern(lock, 0, 4, 8, 5);
        assertFalse(events.contains(Constants.ACTION_UNLOCK));
        pattern(lock, 0, 1, 2, 5);
        assertTrue(events.contains(Constants.ACTION_UNLOCK));
    }

    @Test
    public void noneAfterTheCurrentPinOpensTheLockWithoutOne() {
        PreferencesUtils.putString(app, Constants.PWD_TYPE, Constants.PWD_TYPE_PIN);
        PreferencesUtils.putString(app, Constants.TAG_PIN_PWD, "1234");
        ActivityPasswordSetting setting = openSetting(R.id.password_none);
        // For "none", only the current PIN is asked; entering it saves the type and finishes the
        // screen with no second entry.
        pin(setting.findViewById(R.id.view_lock_pin), "1234");
        assertEquals(Constants.PWD_TYPE_NONE, PreferencesUtils.getString(Constants.PWD_TYPE, "", app));
        assertTrue(setting.isFinishing());

        events.clear();
        ViewGroup page = PadSteps.lockPage(app);  // the password page is reached
        assertTrue(find(page, ViewPasswordNone.class) != null);
        // events was cleared just before building the page, so ACTION_UNLOCK came from merely
        // reaching a none-type page.
        assertTrue(events.contains(Constants.ACTION_UNLOCK));
    }

    /** Cancelling the check of a photo password leaves that password's pad (its mode) in place. */
    @Test
    public void cancelKeepsTheStoredMode() {
        PreferencesUtils.putString(app, Constants.PWD_TYPE, Constants.PWD_TYPE_CUSTOM);
        // With a custom type at mode 4, the check of the current password uses a
        // ViewPasswordCustom pad, whichever row was tapped.
        PreferencesUtils.putInt(app, Constants.CurrentPasswordMode, 4);
        ActivityPasswordSetting setting = openSetting(R.id.password_digital);
        // deleteCancel on the custom pad cancels the check; the setting screen must finish without
        // touching the mode or the type.
        find((ViewGroup) setting.getWindow().getDecorView(), ViewPasswordCustom.class).findViewById(R.id.deleteCancel).performClick();
        idle(0);
        assertTrue(setting.isFinishing());
        assertEquals(4, PreferencesUtils.getInt(app, Constants.CurrentPasswordMode, 0));
        assertEquals(Constants.PWD_TYPE_CUSTOM, PreferencesUtils.getString(Constants.PWD_TYPE, "", app));
    }

    private void openTab() {
        // setup() takes the activity through create, start and resume; the password_item click
        // then switches to the Password tab.
        mainController = Robolectric.buildActivity(ActivityMain.class).setup();
        main = mainController.get();
        main.findViewById(R.id.password_item).performClick();
        idle(0);
    }

    /** Taps a row of the Password tab and opens the setting screen it starts. */
    private ActivityPasswordSetting openSetting(int row) {
        openTab();
        main.findViewById(row).performClick();
        idle(0);
        // The row click makes the main activity call startActivity; the shadow records that
        // intent, so the setting screen is built with the extras the tab put in it.
        return Robolectric.buildActivity(ActivityPasswordSetting.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void pin(View panel, String digits) {
        for (char d : digits.toCharArray()) {
            // For each digit, the whole panel is searched again and every PinButton whose value
            // equals that digit is clicked, so a digit that no button carries is silently skipped.
            for (PinButton b : all((ViewGroup) panel, PinButton.class)) if (b.getValue().equals(String.valueOf(d))) b.performClick();
        }
        // Advancing 100 ms lets checks the pad posts with a delay after the last digit run before
        // the caller asserts.
        idle(100);
    }

    /** A finger over the cells (row * 3 + column), after the first frame has placed them. */
    private void pattern(View panel, int... cells) {
        PatternView view = find((ViewGroup) panel, PatternView.class);
        // Drawing once on an offscreen bitmap places the cells; Math.max(1, …) is there because
        // createBitmap throws on a zero width or height before layout.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888)));
        // The cell centres are 20 dp from the edge and 2 × 11 + 68 = 90 dp apart, so cell 5 (row
        // 1, column 2) is at x = 20 + 2 × 90 = 200 dp and y = 20 + 90 = 110 dp, converted to
        // pixels.
        float pad = PhoneCommonUtils.dip2px(app, 20), step = 2 * PhoneCommonUtils.dip2px(app, 11) + PhoneCommonUtils.dip2px(app, 68);
        // The loop runs one pass more than there are cells, and Math.min repeats the last cell on
        // that pass; for 0, 1, 2, 5 the events are DOWN 0, MOVE 1, MOVE 2, MOVE 5 and UP 5.
        for (int i = 0; i <= cells.length; i++) {
            int c = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, pad + c % 3 * step, pad + c / 3 * step, 0));
        }
        // 200 ms lets the pattern view's delayed result or reset run before the next draw or
        // assertion.
        idle(200);
    }

    private static String title(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first match in depth-first, pre-order order, or null when there is none; tests
     * that dereference the result assume a match exists.
     */
    private static <T> T find(ViewGroup root, Class<T> type) {
        List<T> found = all(root, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * A ViewGroup that matches is added and then also searched, so nested matches follow their
     * parent in the list.
     */
    private static <T> List<T> all(ViewGroup root, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (type.isInstance(v)) out.add(type.cast(v));
            if (v instanceof ViewGroup) out.addAll(all((ViewGroup) v, type));
        }
        return out;
    }

    private static void idle(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every task that is due by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
