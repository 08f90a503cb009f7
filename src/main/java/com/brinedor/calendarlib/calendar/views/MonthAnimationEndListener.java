/*
 * When the animation ends, notifies up to three MonthView listeners in order, skipping any that
 * are null. These are events loaded, with the events of the cell at the stored row and column;
 * page selected, with currentPage; and range changed, with the stored day range. Row, column, days
 * and key are fixed at construction, but the displayed year, month and page are read when the
 * animation ends.
 */
package com.brinedor.calendarlib.calendar.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MonthAnimationEndListener extends AnimatorListenerAdapter {
    final MonthView monthView;
    final int row;
    final int column;
    final int startDay;
    final int endDay;
    final String key;

    MonthAnimationEndListener(MonthView monthView, String key,
                                  int row, int column, int startDay, int endDay) {
        this.monthView = monthView;
        this.row = row;
        this.column = column;
        this.startDay = startDay;
        this.endDay = endDay;
        this.key = key;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (monthView.eventsLoadedListener != null)
            monthView.eventsLoadedListener.onEventsLoaded(key, monthView.cellGrid.getCells(monthView.displayYear,
                    monthView.displayMonth)[row][column].events);
        if (monthView.pageSelectedListener != null)
            monthView.pageSelectedListener.onPageSelected(monthView.currentPage);
        if (monthView.rangeChangedListener != null)
            monthView.rangeChangedListener.onRangeChanged(startDay, endDay);
    }
}
