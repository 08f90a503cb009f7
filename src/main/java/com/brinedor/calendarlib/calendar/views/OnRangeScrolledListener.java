/*
 * Callback receiving a start and end day when a week animation ends.
 */
package com.brinedor.calendarlib.calendar.views;

public interface OnRangeScrolledListener {
    void onRangeScrolled(int startDay, int endDay);
}
