/*
 * Keeps one start-sorted list of calendar instances per year in a static map shared by every
 * caller in the process. init must run before any read, since it creates the map and stores the
 * application context the queries use. getYearEvents returns the cached list, or queries the
 * year's instances, caches that list and returns it. Every reader of a year therefore gets the
 * same list object until its entry is removed or the map is cleared.
 */
package com.brinedor.calendarlib.calendar.data.cache;

import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.brinedor.calendarlib.calendar.model.CalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Events of the system calendar by year, read once per year from CalendarContract.Instances.
 * Putting null for a year makes the next read query it again.
 */
public class EventCache {

    private static Context appContext;
    public static Map<Integer, List<CalendarEvent>> yearEvents;

    private static final String[] PROJECTION = {
            CalendarContract.Instances.EVENT_ID,
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END,
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.DESCRIPTION
    };

    public static synchronized void init(Context context) {
        // Only the first call takes effect; later calls, with any context, leave the map and the
        // stored context as they are.
        if (yearEvents == null) {
            appContext = context.getApplicationContext();
            yearEvents = new HashMap<>();
        }
    }

    /**
     * The events of the year, sorted by start. Empty when the calendar can't be read.
     */
    public static synchronized List<CalendarEvent> getYearEvents(int year) {
        List<CalendarEvent> events = yearEvents.get(year);
        if (events == null) {
            events = queryYear(year);
            // An empty list from a failed query is cached too, so that year is read again only
            // after its entry is removed or the map is cleared.
            yearEvents.put(year, events);
        }
        return events;
    }

    private static List<CalendarEvent> queryYear(int year) {
        List<CalendarEvent> events = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time of day, so the range runs from local midnight of January 1 to
        // local midnight of the next year's January 1.
        calendar.clear();
        calendar.set(year, Calendar.JANUARY, 1);
        long begin = calendar.getTimeInMillis();
        calendar.set(year + 1, Calendar.JANUARY, 1);
        long end = calendar.getTimeInMillis();
        Cursor cursor = null;
        try {
            cursor = CalendarContract.Instances.query(appContext.getContentResolver(), PROJECTION, begin, end);
            while (cursor != null && cursor.moveToNext()) {
                CalendarEvent event = new CalendarEvent();
                event.id = cursor.getInt(0);
                event.allDay = cursor.getInt(1);
                event.startTime = cursor.getLong(2);
                event.endTime = cursor.getLong(3);
                event.title = cursor.getString(4);
                event.location = cursor.getString(5);
                event.description = cursor.getString(6);
                events.add(event);
            }
        } catch (Exception e) {
            // No READ_CALENDAR permission or no calendar provider: no events.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Collections.sort is stable, so instances with equal starts keep the order the provider
        // returned them in.
        java.util.Collections.sort(events, new java.util.Comparator<CalendarEvent>() {
            @Override
            public int compare(CalendarEvent a, CalendarEvent b) {
                return a.startTime < b.startTime ? -1 : (a.startTime == b.startTime ? 0 : 1);
            }
        });
        return events;
    }
}
