/*
 * When the animation ends, first passes the events of one cell to the events-loaded listener, then
 * the stored range to the range-scrolled listener, skipping either when null. The column, key and
 * range are fixed at construction, while the row comes from weekView.selectedRow at the moment the
 * animation ends, together with the displayed year and month.
 */
package com.brinedor.calendarlib.calendar.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class WeekAnimationEndListener extends AnimatorListenerAdapter {
    final WeekView weekView;
    final int column;
    final int rangeStart;
    final int rangeEnd;
    final String key;

    WeekAnimationEndListener(WeekView weekView, String key, int column, int rangeStart, int rangeEnd) {
        this.weekView = weekView;
        this.column = column;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.key = key;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (weekView.eventsLoadedListener != null)
            weekView.eventsLoadedListener.onEventsLoaded(key, weekView.cellGrid.getCells(weekView.displayYear, weekView.displayMonth)[weekView.selectedRow][column].events);
        if (weekView.rangeScrolledListener != null)
            weekView.rangeScrolledListener.onRangeScrolled(rangeStart, rangeEnd);
    }
}
