package com.brinedor.calendarlib.calendar.views;

/**
 * 月视图页面内容排列方式。
 *
 */
enum MonthOrientation {
    /**
     * ordinal() follows declaration order: VER is 0, HOR is 1.
     */
    VER, // 竖着排列。
    HOR  // 横着排列。
}
