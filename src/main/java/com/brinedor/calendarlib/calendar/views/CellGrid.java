/*
 * Builds 6-by-7 grids of CalendarCell for a month, attaching to each in-month day the events that
 * touch it, and caches one grid per month. getCells also remembers which EventCache list each grid
 * was built from, and rebuilds the grid when the year's list is a different object. getLineCount
 * is a separate date computation that tells how many of the 6 rows a month actually uses.
 */
package com.brinedor.calendarlib.calendar.views;

import android.content.Context;

import com.brinedor.calendarlib.calendar.data.cache.EventCache;
import com.brinedor.calendarlib.calendar.model.CalendarEvent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month grids of 6 rows by 7 columns (Sunday first) with each day's events. A grid is built again
 * when EventCache has read its year anew (after a deletion).
 */
class CellGrid {

    private final Map<Integer, CalendarCell[][]> grids = new HashMap<>();
    private final Map<Integer, List<CalendarEvent>> sources = new HashMap<>();

    CellGrid(Context context) {
        EventCache.init(context);
    }

    CalendarCell[][] getCells(int year, int month) {
        // Unique per month and continuous across years: month 11 of year y is 12y+11, and month 0
        // of year y+1 is 12y+12.
        int key = year * 12 + month;
        List<CalendarEvent> events = EventCache.getYearEvents(year);
        CalendarCell[][] cells = grids.get(key);
        // Compared by identity: once EventCache's map is cleared, getYearEvents creates a new
        // list, which forces a rebuild here.
        if (cells == null || sources.get(key) != events) {
            cells = build(year, month, events);
            grids.put(key, cells);
            sources.put(key, events);
        }
        return cells;
    }

    /** Rows the month needs, 4 to 6. */
    static int getLineCount(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks. Example: a 31-day month starting on a Saturday (lead 6) needs
        // (6+31+6)/7 = 6 rows; a 28-day month starting on a Sunday needs 4.
        return (lead + days + 6) / 7;
    }

    private static CalendarCell[][] build(int year, int month, List<CalendarEvent> events) {
        CalendarCell[][] cells = new CalendarCell[6][7];
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Steps back to the Sunday on or before day 1, so the first row starts with the tail of
        // the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 7; column++) {
                CalendarCell cell = new CalendarCell();
                cell.year = calendar.get(Calendar.YEAR);
                cell.month = calendar.get(Calendar.MONTH);
                cell.day = calendar.get(Calendar.DAY_OF_MONTH);
                cell.inMonth = cell.month == month;
                long dayStart = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                long dayEnd = calendar.getTimeInMillis();
                if (cell.inMonth) {
                    for (CalendarEvent event : events) {
                        // An all-day instance runs from midnight to midnight UTC: it is moved to
                        // the same dates' local midnights before it is matched to the day.
                        long start = event.startTime;
                        long end = event.endTime;
                        if (event.allDay == 1) {
                            // Example: at UTC+2, an all-day start of 00:00 UTC loses 2 hours and
                            // becomes 22:00 UTC the day before, which is local midnight of that
                            // date.
                            start -= calendar.getTimeZone().getOffset(start);
                            end -= calendar.getTimeZone().getOffset(end);
                        }
                        // Kept when the event overlaps [dayStart, dayEnd) or is zero-length at
                        // dayStart; an event that starts earlier and ends exactly at dayStart is
                        // left out of this day.
                        if (start < dayEnd && (end > dayStart || start >= dayStart)) {
                            cell.events.add(event);
                        }
                    }
                }
                cells[row][column] = cell;
            }
        }
        return cells;
    }
}
