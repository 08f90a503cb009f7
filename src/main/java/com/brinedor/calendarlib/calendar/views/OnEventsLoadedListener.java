/*
 * Callback receiving a key and its events; the month and week end-animation listeners pass a
 * selected cell's events.
 */
package com.brinedor.calendarlib.calendar.views;

import com.brinedor.calendarlib.calendar.model.CalendarEvent;

import java.util.List;

/**
 * 日历控件事件加载完成监听器。
 */
public interface OnEventsLoadedListener {
    public void onEventsLoaded(String key, List<CalendarEvent> events);
}
