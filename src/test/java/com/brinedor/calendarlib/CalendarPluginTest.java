/*
 * Robolectric tests of the calendar page built by CalendarPlugin.createView, using events inserted
 * through CalendarContract. showPage lays the page out at 320x470, lets queued main-looper work
 * run, and lays it out again, and the tests read the event rows from IdRes.content_layout. The row
 * tests check which events are listed for today and what each row shows. The drag test checks the
 * folding between month and week rows. The detail test follows a row click into
 * EventDetailActivity, confirms a delete there, and expects the page to refresh on its own.
 */
package com.brinedor.calendarlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinedor.calendarlib.calendar.data.cache.EventCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/** The calendar page: the month folding to its week row, the day's events, the detail and delete. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPluginTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The phone's calendar: a stand-in provider (stubs/servers) filled through CalendarContract.
        Robolectric.setupContentProvider(PhoneCalendarProvider.class, CalendarContract.AUTHORITY);
        // EventCache.yearEvents is static, so events cached by an earlier test would otherwise
        // show up here; it may still be null before the first load.
        if (EventCache.yearEvents != null) EventCache.yearEvents.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.brinedor.lock.screen.R.style.AppTheme);
    }

    private long addEvent(String title, long begin, int minutes, String location) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, 1);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DTSTART, begin);
        // The long literal keeps minutes * 60000 from overflowing int.
        values.put(CalendarContract.Events.DTEND, begin + minutes * 60000L);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        Uri uri = activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // The inserted row's id is the last segment of the returned URI.
        return Long.parseLong(uri.getLastPathSegment());
    }

    private View showPage() {
        View page = new CalendarPlugin(activity).createView(activity);
        activity.setContentView(page);
        // Laying out before and after idling gives sizes to rows added by work that runs on the
        // looper.
        layout(page);
        run(300);  // the selection's highlight, then the day's events
        layout(page);
        return page;
    }

    private static void layout(View page) {
        page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 320, 470);
    }

    private static void run(long ms) {
        // Advances the main looper's clock by ms, running every task that comes due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ViewGroup rows(View page) {
        return (ViewGroup) page.findViewById(IdRes.content_layout);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void theDaysEventsInRows() {
        Calendar today = Calendar.getInstance();
        // 23:00 today, 90 minutes from now, and 02:00 tomorrow; only the first two fall on today.
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 0);
        addEvent("Late call", today.getTimeInMillis(), 30, null);
        long soon = System.currentTimeMillis() + 90 * 60000L;
        addEvent("Team meeting", soon, 60, "Room 4");
        addEvent("Tomorrow", today.getTimeInMillis() + 3 * 3600000L, 30, null);

        ViewGroup rows = rows(showPage());
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Team meeting", text(first, IdRes.abs_title_text));
        assertEquals("Room 4", text(first, IdRes.abs_location_text));
        // The first row is expected to show a non-empty start warning, and the second row, Late
        // call with no location, hides its location text.
        assertEquals(View.VISIBLE, first.findViewById(IdRes.abs_start_warning_text).getVisibility());
        assertTrue(text(first, IdRes.abs_start_warning_text).length() > 0);
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(IdRes.abs_location_text).getVisibility());
    }

    /** The calendar keeps an all-day event from midnight to midnight UTC; it shows on its own date alone. */
    @Test
    public void allDayEventShowsOnItsOwnDateInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // In New York, midnight UTC falls on the evening before, so reading the times in local
        // time would place the second event on today.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            Calendar today = Calendar.getInstance();
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.clear();
            utc.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            for (String title : new String[] {"Holiday", "Tomorrow's holiday"}) {
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, 1);
                values.put(CalendarContract.Events.TITLE, title);
                values.put(CalendarContract.Events.ALL_DAY, 1);
                values.put(CalendarContract.Events.DTSTART, utc.getTimeInMillis());
                // The loop advances utc by one day per event, so Holiday covers today's date and
                // Tomorrow's holiday the next date.
                utc.add(Calendar.DAY_OF_MONTH, 1);
                values.put(CalendarContract.Events.DTEND, utc.getTimeInMillis());
                activity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            }
            ViewGroup rows = rows(showPage());
            assertEquals(1, rows.getChildCount());
            assertEquals("Holiday", text(rows.getChildAt(0), IdRes.abs_title_text));
        } finally {
            // Restores the default zone so the tests that follow run in their usual time zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dragUpFoldsTheMonthToItsWeekRowAndBack() {
        View page = showPage();
        View week = page.findViewById(IdRes.week_calendar);
        View month = page.findViewById(IdRes.month_calendar);
        // The week row starts hidden while the full month shows.
        assertEquals(View.INVISIBLE, week.getVisibility());
        // An upward drag from y 300 to 10 folds the month; afterwards its top lies above the
        // window.
        drag(page, 160, 300, 160, 10);
        layout(page);
        assertEquals(View.VISIBLE, week.getVisibility());
        assertTrue(week.getHeight() > 0);
        int[] at = new int[2];
        month.getLocationInWindow(at);
        assertTrue("month folded up", at[1] < 0);
        // The drag back down starts below the week row, which now sits at the top of the page.
        drag(page, 160, week.getHeight() + 60, 160, 400);  // from below the week row
        layout(page);
        assertEquals(View.INVISIBLE, week.getVisibility());
    }

    private static void drag(View root, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Ten moves 16 ms apart along a straight line; for 300 to 10, the fifth move is at y 155.
        for (int i = 1; i <= 10; i++) {
            run(16);
            root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
        // Idles long enough for any settle after the finger lifts to finish.
        run(500);
    }

    @Test
    public void detailDeletesAfterConfirmAndThePageRefreshes() {
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        long begin = noon.getTimeInMillis();
        addEvent("Dentist", begin, 30, "Main St");
        // Noon and one minute after noon, so Dentist is the first row.
        long keep = addEvent("Gym", begin + 60000, 60, null);
        View page = showPage();
        assertEquals(2, rows(page).getChildCount());

        rows(page).getChildAt(0).performClick();
        // The row click is expected to start the detail screen, and that intent is fed to
        // EventDetailActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<EventDetailActivity> detail = Robolectric.buildActivity(EventDetailActivity.class, started).setup();
        assertEquals("Dentist", text(detail.get().getWindow().getDecorView(), IdRes.detail_title_text));
        assertEquals("Main St", text(detail.get().getWindow().getDecorView(), IdRes.detail_location_text));

        // Cancel keeps it; Yes deletes it from the calendar and sends the id back.
        shadowOf(detail.get()).clickMenuItem(IdRes.action_delete);
        ShadowDialog.getLatestDialog().findViewById(IdRes.dialog_no_btn).performClick();
        // Answering No leaves both events in the calendar.
        assertEquals(2, count());
        shadowOf(detail.get()).clickMenuItem(IdRes.action_delete);
        ShadowDialog.getLatestDialog().findViewById(IdRes.dialog_yes_btn).performClick();
        assertEquals(1, count());
        assertTrue(detail.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());
        // keep - 1 stands for Dentist's id, which the test takes to be one less than Gym's because
        // Dentist was inserted just before it.
        assertEquals((int) keep - 1, shadowOf(detail.get()).getResultIntent().getIntExtra("event_id", -1));

        run(300);
        // The page shows one row without another call to showPage.
        assertEquals(1, rows(page).getChildCount());
        assertEquals("Gym", text(rows(page).getChildAt(0), IdRes.abs_title_text));
    }

    private int count() {
        // Counts every event with no selection; try-with-resources closes the cursor.
        try (Cursor c = activity.getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }
}
