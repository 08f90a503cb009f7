package com.brinedor.calendarlib.calendar.views;

public interface OnDaySelectedListener {
    /**
     * 天被选中的时候回调
     *
     * @param dayID 被选中的天的ID
     */
    public void onDaySelected(int dayID);
}
