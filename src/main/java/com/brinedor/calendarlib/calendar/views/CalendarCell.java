package com.brinedor.calendarlib.calendar.views;

import com.brinedor.calendarlib.calendar.model.CalendarEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of a month grid. Days of the neighbour months that fill the first and last row have
 * inMonth false and no events.
 */
public class CalendarCell {
    public int year;
    /** 0-based, as in java.util.Calendar. */
    public int month;
    public int day;
    public boolean inMonth;
    public List<CalendarEvent> events = new ArrayList<>();
}
