/*
 * Each test stores a password type and its secret in preferences, shows the lock window with
 * lockAndSwipe, and enters first a wrong entry, then the right one. After the wrong one the page
 * shows its failure text and, 300 ms later, the same window is still up. After the right one the
 * window is gone within 2000 ms. The theme pad test first sets its PIN through
 * PasswordDetailActivity, and the pattern test drags a finger over PatternView with draw. phone is
 * stopped after each test.
 */
package com.brinedor.lock.screen.locker.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockPhone;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.custom.LockNumberButton;
import com.brinedor.lock.screen.locker.custom.PasswordDetailActivity;
import com.brinedor.lock.screen.password.views.PatternView;
import com.brinedor.lock.screen.password.views.PinButton;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job: the lock screen's password page unlocks with the right entry of each type and refuses a wrong one. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    private final LockPhone phone = new LockPhone();

    @After
    public void tearDown() {
        phone.stop();
    }

    /** Activates the locker, turns the screen off and swipes to the password page. */
    private LockerContainer lockAndSwipe() {
        // Starts the phone only once, so a second call in the same test reuses the running service
        // and only turns the screen off again.
        if (phone.service == null) phone.start();
        LockerService.activateLocker(phone.app);
        phone.broadcast(Intent.ACTION_SCREEN_OFF);
        LockerContainer lock = LockPhone.lockWindow();
        ViewPager pager = lock.findViewById(R.id.container_base_view_pager_h);
        // The last page of the pager is the password page; idling the main looper lets the page
        // change finish before any key is pressed.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return lock;
    }

    /** Taps the keys of a PIN pad (PinButton or LockNumberButton) by their digits. */
    private static void press(View root, String digits) {
        for (char c : digits.toCharArray()) {
            key(root, String.valueOf(c)).performClick();
            // Waits 400 ms after every digit, not once at the end, so each tap is handled before
            // the next one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
    }

    /**
     * A depth-first search for the first PinButton or LockNumberButton with that digit, so one
     * helper serves both the PIN page and the theme pad; it returns null if there is none, and
     * press then fails on performClick.
     */
    private static View key(View v, String digit) {
        if (v instanceof PinButton && ((PinButton) v).getValue().equals(digit)
                || v instanceof LockNumberButton && ((LockNumberButton) v).getValue().equals(digit)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View k = key(((ViewGroup) v).getChildAt(i), digit);
            if (k != null) return k;
        }
        return null;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void pinRefusesWrongAndUnlocksWithRight() {
        PreferencesUtils.putString(phone.app, Constants.PWD_TYPE, Constants.PWD_TYPE_PIN);
        PreferencesUtils.putString(phone.app, Constants.TAG_PIN_PWD, "1234");
        LockerContainer lock = lockAndSwipe();
        press(lock, "1243");
        assertEquals(phone.app.getString(R.string.unlock_title_fail), text(lock, R.id.tv_unlock_pin_title));
        // After the wrong PIN, the same window object must still be shown, neither closed nor
        // rebuilt.
        phone.deliver(300);
        assertSame(lock, LockPhone.lockWindow());
        press(lock, "1234");
        phone.deliver(2000);
        assertNull(LockPhone.lockWindow());
    }

    @Test
    public void patternRefusesWrongAndUnlocksWithRight() {
        PreferencesUtils.putString(phone.app, Constants.PWD_TYPE, Constants.PWD_TYPE_PATTERN);
        PreferencesUtils.putString(phone.app, Constants.TAG_PATTERN_PWD, "0367");
        LockerContainer lock = lockAndSwipe();
        PatternView pattern = lock.findViewById(R.id.unlock_pattern_view);
        pattern.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));  // places the cells
        draw(pattern, 200, 20, 200, 110, 200, 200, 110, 200);  // 2 5 8 7
        assertEquals(phone.app.getString(R.string.unlock_title_fail), text(lock, R.id.tv_pattern_unlock_title));
        phone.deliver(300);
        assertSame(lock, LockPhone.lockWindow());
        draw(pattern, 20, 20, 20, 110, 20, 200, 110, 200);  // 0 3 6 7
        phone.deliver(2000);
        assertNull(LockPhone.lockWindow());
    }

    /** A finger through the given cell centres (dp), then lifted. */
    private static void draw(View v, int... dp) {
        // Turns dp into pixels with the screen density; at density 1.5, for example, the point
        // 110, 200 dp goes to 165, 300 px.
        float d = v.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Sends one event per pair plus one more. For 8 values, i = 0 is the DOWN at the first
        // pair, 2, 4 and 6 are MOVEs, and 8 is the UP, which reuses the last pair through the min.
        // All events carry the same time t, and at least one pair is needed, since an empty list
        // gives index -2.
        for (int i = 0; i <= dp.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dp.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int at = Math.min(i, dp.length - 2);
            MotionEvent e = MotionEvent.obtain(t, t, action, dp[at] * d, dp[at + 1] * d, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The theme number pad: set on PasswordDetailActivity (the PIN twice), then checked on the lock screen. */
    @Test
    public void themePadSetThenRefusesWrongAndUnlocksWithRight() {
        // Builds the activity straight from an intent with style id 1 and validate mode off; the
        // digits are then pressed inside fra_content.
        Bundle args = new Bundle();
        args.putInt("PASSWORD_STYLE_ID", 1);
        args.putBoolean("PASSWORD_VALIDATEMODE", false);
        PasswordDetailActivity detail = Robolectric.buildActivity(PasswordDetailActivity.class,
                new Intent(phone.app, PasswordDetailActivity.class).putExtras(args)).setup().get();
        View pad = detail.findViewById(R.id.fra_content);
        press(pad, "2580");
        press(pad, "2580");
        assertEquals(Constants.PWD_TYPE_THEME, PreferencesUtils.getString(Constants.PWD_TYPE, "", phone.app));

        LockerContainer lock = lockAndSwipe();
        // With the theme type saved, the password page must hold the theme's number pad.
        assertNotNull(lock.findViewById(R.id.lock_number_view));
        press(lock, "2581");
        assertEquals(phone.app.getString(R.string.number_password_wrong), text(lock, R.id.information_prompt));
        phone.deliver(300);
        assertSame(lock, LockPhone.lockWindow());
        press(lock, "2580");
        phone.deliver(2000);
        assertNull(LockPhone.lockWindow());
    }

    /** Cancel on an empty PIN goes back to the main page; delete takes back one digit. */
    @Test
    public void pinDeleteAndCancel() {
        PreferencesUtils.putString(phone.app, Constants.PWD_TYPE, Constants.PWD_TYPE_PIN);
        PreferencesUtils.putString(phone.app, Constants.TAG_PIN_PWD, "1234");
        LockerContainer lock = lockAndSwipe();
        ViewPager pager = lock.findViewById(R.id.container_base_view_pager_h);
        // Enters 1, 2 and 9, deletes the 9 so that 12 is left, then adds 34; the resulting 1234
        // must unlock.
        press(lock, "129");
        lock.findViewById(R.id.tv_cancel).performClick();  // delete the 9
        press(lock, "34");
        phone.deliver(2000);
        assertNull(LockPhone.lockWindow());

        // A second lock in the same test: cancel with nothing entered must move the pager back to
        // page 0, the main page.
        lock = lockAndSwipe();
        pager = lock.findViewById(R.id.container_base_view_pager_h);
        lock.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
    }
}
