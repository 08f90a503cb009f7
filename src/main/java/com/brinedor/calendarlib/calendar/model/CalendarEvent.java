package com.brinedor.calendarlib.calendar.model;

/**
 * One event (one occurrence) of the system calendar.
 */
public class CalendarEvent {
    /** Row id in CalendarContract.Events. */
    public int id;
    /** 1 for an all-day event. */
    public int allDay;
    /** Start and end, ms since the epoch. */
    public long startTime, endTime;
    public String title, location, description;
}
