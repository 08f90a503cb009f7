/*
 * Drives the notified-app picker in SelectAppActivity. It installs four apps through PhoneSteps
 * and seeds one recent task, then reads the group keys the list adapter reports. Before each app
 * tap it touches the letter bar at that app's group, then checks the semicolon-ended package
 * string stored under TAG_NOTIFICATION_APP and the count label. Last it opens the panel of picked
 * apps, where a tap unpicks an app and shrinks the panel's grid. The preference store carries the
 * picked set from one step to the next.
 */
package com.brinedor.lock.screen.notice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brinedor.lock.screen.PhoneSteps;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.quickstart.AppInfo;
import com.brinedor.lock.screen.quickstart.AppListAdapter;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Picking the notified apps: groups by initial, recent first, the letter bar, toggles, the panel. */
@RunWith(RobolectricTestRunner.class)
public class SelectNotifiedAppsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void groupedRecentFirstPickedWithTheLetterBarAndUnpickedInThePanel() {
        PhoneSteps.install(app, "com.example.mail", "Mail");
        PhoneSteps.install(app, "com.example.chat", "微信");
        PhoneSteps.install(app, "com.example.maps", "Maps");
        PhoneSteps.install(app, "com.example.clock", "9Clock");
        // The recent-task list is seeded before the activity is built, so the recent group ('%',
        // which the key assertion expects) exists when the screen first loads its lists.
        ActivityManager.RecentTaskInfo maps = new ActivityManager.RecentTaskInfo();
        maps.baseIntent = new Intent().setComponent(new ComponentName("com.example.maps", "com.example.maps.Main"));
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setRecentTasks(Collections.singletonList(maps));

        SelectAppActivity screen = Robolectric.buildActivity(SelectAppActivity.class).setup().get();
        AppListAdapter groups = screen.sortAppsCustomizeView.getAppListAdatper();
        StringBuilder keys = new StringBuilder();
        // The keys are concatenated in adapter order, so one string checks both which groups exist
        // and how they are ordered.
        for (int i = 0; i < groups.getCount(); i++) keys.append(groups.getCharAt(i));
        assertEquals("#%LMW", keys.toString());  // 9Clock, recent, Lock Screen (this app), Mail+Maps, 微信
        // Maps is listed in the recent group at position 1 even though it also belongs to the M
        // group with Mail.
        assertEquals("Maps", ((List<AppInfo>) groups.getItem(1)).get(0).getLabel());

        // The bar is touched first so the target's group is scrolled into view before the tap;
        // picks are stored in tap order, chat before mail.
        letter(screen, 'W');
        PhoneSteps.tapApp(screen.sortAppsCustomizeView, "微信");
        letter(screen, 'M');
        PhoneSteps.tapApp(screen.sortAppsCustomizeView, "Mail");
        assertEquals("com.example.chat;com.example.mail;", PreferencesUtils.getString(Constants.TAG_NOTIFICATION_APP, "", app));
        assertTrue(screen.txtNumberShrink.getText().toString().contains("2"));

        screen.linNumberShrink.performClick();
        // Moving the clock a full second lets anything the click posted with a delay run before
        // the panel's visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, screen.relSelectApp.getVisibility());
        assertEquals(2, screen.gridView.getAdapter().getCount());
        // Whichever app the panel shows first is tapped, by its title; either one works, since the
        // checks below only count what is left.
        PhoneSteps.tapApp(screen.gridView, ((TextView) screen.gridView.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        // A string such as "a;" split on ";" gives one element, because trailing empty strings are
        // dropped, so 1 means exactly one package remains.
        assertEquals(1, PreferencesUtils.getString(Constants.TAG_NOTIFICATION_APP, "", app).split(";").length);
        assertEquals(1, screen.gridView.getAdapter().getCount());
    }

    /** A finger on the letter bar at that letter's band. */
    private static void letter(SelectAppActivity screen, char c) {
        View bar = screen.sortAppsCustomizeView.findViewById(R.id.foto_apps_slid);
        AppListAdapter groups = screen.sortAppsCustomizeView.getAppListAdatper();
        // Aims at the middle of the letter's band on a bar cut into getCount() equal bands; for a
        // key at position 4 of 5 on a 500-pixel bar, y = 4.5 * 500 / 5 = 450.
        float y = (groups.getPositionForChar(c) + 0.5f) * bar.getHeight() / groups.getCount();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        // DOWN and UP at the same point make a tap; the idle then runs whatever the bar's listener
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
