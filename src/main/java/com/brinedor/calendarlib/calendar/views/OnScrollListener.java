/*
 * Callback receiving the previous and current page positions after a scroll.
 */
package com.brinedor.calendarlib.calendar.views;

public interface OnScrollListener {

    public void onScroll(int previousPage, int currentPage);
}
