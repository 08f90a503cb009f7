package com.brinedor.lock.screen.locker.custom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.views.LockerContainer;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The user's steps on a number pad (LockNumberView) and on the lock window, for the pad tests. */
public class PadSteps {

    /** The key of the pad below root that holds the digit. */
    static LockNumberButton key(View root, String digit) {
        if (root instanceof LockNumberButton && digit.equals(((LockNumberButton) root).getValue())) return (LockNumberButton) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            LockNumberButton k = key(((ViewGroup) root).getChildAt(i), digit);
            if (k != null) return k;
        }
        return null;
    }

    /** Taps the digits, then waits for the pad to clear. */
    static void keys(View root, String digits) {
        for (char d : digits.toCharArray()) key(root, String.valueOf(d)).performClick();
        idle(400);
    }

    /** The lock window the service shows at screen-off, turned to its password page. */
    public static ViewPager lockPage(Context app) {
        ShadowChoreographer.setPaused(true);  // frames come as the clock goes on (the theme's shimmer runs without end)
        PreferencesUtils.putBoolean(Constants.ACTIVE_LOCKER, true, app);
        Robolectric.buildService(LockerService.class).create().withIntent(new Intent().putExtra(Constants.ACTION_SCREEN_OFF, true)).startCommand(0, 1);
        idle(20);
        ViewPager pager = null;
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) if (w instanceof LockerContainer) pager = w.findViewById(R.id.container_base_view_pager_h);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle(20);
        return pager;
    }

    /** The page of the lock window's pager that is of that type. */
    static <T> T page(ViewPager pager, Class<T> type) {
        for (int i = 0; i < pager.getChildCount(); i++) if (type.isInstance(pager.getChildAt(i))) return type.cast(pager.getChildAt(i));
        return null;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
