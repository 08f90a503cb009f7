/*
 * Callback receiving a start and end day when a month animation ends.
 */
package com.brinedor.calendarlib.calendar.views;

public interface OnRangeChangedListener {
    void onRangeChanged(int startDay, int endDay);
}
