/*
 * Callback receiving the selected page; MonthAnimationEndListener passes currentPage.
 */
package com.brinedor.calendarlib.calendar.views;

public interface OnPageSelectedListener {
    public void onPageSelected(int position);
}
