/*
 * Drives the app's notification listener, LockerNoticeService, by hand and checks what the lock
 * screen views make of it. Before each test two apps, Mail and Maps, are installed, only Mail is
 * picked in preferences, and the static notifications list is cleared. post adds a notification to
 * the shadow's active list and then calls onNotificationPosted. awaitActive plays the phone's part
 * on removal and calls onNotificationRemoved for each posted notification that is no longer
 * active. The first test swipes a row and taps clear all; the second checks which notifications
 * are kept and what privacy mode shows.
 */
package com.brinedor.lock.screen.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.notice.service.LockerNoticeService;
import com.brinedor.lock.screen.notice.utils.NotificationMonitorUtils;
import com.brinedor.lock.screen.notice.views.NotificationBriefView;
import com.brinedor.lock.screen.notice.views.NotificationDetailsView;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Notifications of the picked apps on the lock screen: shown, counted, swiped away, cleared, hidden in privacy mode. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenNotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LockerNoticeService listener;
    /**
     * Every notification posted in the test, in order; its size gives the next id, and awaitActive
     * removes each entry it reports as removed.
     */
    private final List<StatusBarNotification> posted = new ArrayList<>();

    @Before
    public void phoneWithMailAndMaps() {
        // The list is static, so notifications from an earlier test would still be in it.
        NotificationMonitorUtils.notifications.clear();
        for (String[] p : new String[][] {{"com.example.mail", "Mail"}, {"com.example.maps", "Maps"}}) {
            PackageInfo pi = new PackageInfo();
            pi.packageName = p[0];
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = p[0];
            // This label is what the privacy row shows for the mail package.
            pi.applicationInfo.nonLocalizedLabel = p[1];
            shadowOf(app.getPackageManager()).installPackage(pi);
        }
        PreferencesUtils.putString(app, Constants.TAG_NOTIFICATION_APP, "com.example.mail;");
        // The bound service stands in for the listener the phone would bind, and its shadow keeps
        // the active list.
        listener = Robolectric.buildService(LockerNoticeService.class).create().bind().get();
    }

    @Test
    public void pickedAppsNotificationsAreShownCountedSwipedAwayAndCleared() throws Exception {
        post("com.example.mail", "Anna", "Lunch at noon?", 0);
        post("com.example.maps", "Traffic", "Heavy traffic", 0);
        post("com.example.mail", "Ben", "Slides attached", 0);
        Activity lock = Robolectric.setupActivity(Activity.class);
        LinearLayout screen = new LinearLayout(lock);
        screen.setOrientation(LinearLayout.VERTICAL);
        NotificationBriefView badge = new NotificationBriefView(lock);
        NotificationDetailsView details = new NotificationDetailsView(lock);
        screen.addView(badge);
        screen.addView(details);
        lock.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = details.findViewById(R.id.listview);
        TextView count = badge.findViewById(R.id.tv_notification_number);
        // Three notifications are posted but Maps is not picked, so there are two rows and a count
        // of 2.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("2", count.getText().toString());
        String first = title(list, 0);
        // The test does not fix the order of the two Mail rows, so either title may come first.
        assertTrue(first.equals("Anna") || first.equals("Ben"));

        // swipe the first row left: the app cancels it, the phone reports it removed
        swipeLeft(list);
        // The swipe cancels one of the three active notifications, leaving 2 with Maps still among
        // them, so the list has 1 row.
        awaitActive(2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("1", count.getText().toString());
        assertTrue(!title(list, 0).equals(first));

        details.findViewById(R.id.clear_all).performClick();
        // Clear all must cancel every active notification, Maps included, since 0 must be left;
        // the count then shows empty text rather than 0.
        awaitActive(0);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("", count.getText().toString());
    }

    @Test
    public void onlyPickedTitledNotOngoingAreKeptAndPrivacyHidesTheText() {
        SpannableString styled = new SpannableString("Carla");
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, 0);
        post("com.example.mail", styled, "Styled title", 0);
        post("com.example.mail", null, "No title", 0);
        post("com.example.mail", "Sync", "Ongoing", Notification.FLAG_ONGOING_EVENT | Notification.FLAG_FOREGROUND_SERVICE);
        post("com.example.mail", "Dan", "Auto-cancel", Notification.FLAG_AUTO_CANCEL);
        post("com.example.maps", "Traffic", "Unpicked", 0);
        List<String> kept = new ArrayList<>();
        for (StatusBarNotification sbn : NotificationMonitorUtils.notifications) kept.add(sbn.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Of five posts only two are kept: the null title, the ongoing one and the unpicked app
        // are dropped, a styled title is kept as text, and the newer post comes first.
        assertEquals("[Dan, Carla]", kept.toString());

        PreferencesUtils.putBoolean(Constants.PrivacyProtection, true, app);
        Activity lock = Robolectric.setupActivity(Activity.class);
        NotificationDetailsView details = new NotificationDetailsView(lock);
        lock.setContentView(details);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = details.findViewById(R.id.listview);
        // With privacy on, the row shows the app's label and a count of new messages instead of
        // the title and text.
        assertEquals("Mail", title(list, 0));
        assertEquals("1 " + app.getString(R.string.has_new_message),
                ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    private void post(String pkg, CharSequence title, String text, int flags) {
        Notification n = new Notification.Builder(app, "default").setContentTitle(title).setContentText(text)
                .setSmallIcon(android.R.drawable.sym_def_app_icon).build();
        n.flags |= flags;
        // The id is the number posted so far plus one, so each key differs; the post time comes
        // from Robolectric's clock.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, posted.size() + 1, null, 10000, 0, n,
                android.os.Process.myUserHandle(), null, ShadowSystem.currentTimeMillis());
        posted.add(sbn);
        // The shadow's active list must hold the notification before onNotificationPosted, so that
        // getActiveNotifications reports it as it would on a phone.
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    /** A finger from the row's right side to its left edge, then frames drawn while it slides out. */
    private static void swipeLeft(ListView list) {
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Five points from 90% of the width down to 5 px, with DOWN at the first, MOVEs between
        // and UP at the last, and 16 ms of looper time before each; the down time stays fixed
        // while the event time moves on.
        float[] xs = {list.getWidth() * 0.9f, list.getWidth() * 0.7f, list.getWidth() * 0.5f, list.getWidth() * 0.3f, 5};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs[i], y, 0));
        }
        View root = list.getRootView();  // drawing the parents runs the list's scroller
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 120 frames of 16 ms each, about two seconds, give the slide-out time to end.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(new Canvas(frame));
        }
    }

    /** Waits for the listener's cancel (it runs on an EventBus thread), then reports the removals as the phone does. */
    private void awaitActive(int left) throws InterruptedException {
        // Uses real sleeps, not looper time, because the cancel runs on another thread: up to 200
        // tries of 10 ms, about two seconds, after which the assert fails if the count still
        // differs.
        for (int i = 0; i < 200 && listener.getActiveNotifications().length != left; i++) Thread.sleep(10);
        assertEquals(left, listener.getActiveNotifications().length);
        List<String> active = new ArrayList<>();
        for (StatusBarNotification sbn : listener.getActiveNotifications()) active.add(sbn.getKey());
        // Iterates over a copy because matching entries are removed from posted inside the loop.
        for (StatusBarNotification sbn : new ArrayList<>(posted))
            if (!active.contains(sbn.getKey())) {
                posted.remove(sbn);
                listener.onNotificationRemoved(sbn);
            }
        // Runs the main looper so the views show the removals before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
