package com.brinedor.calendarlib.calendar.views;

/**
 * 星期视图星期页面内容排列方式。
 *
 */
enum WeekOrientation {
    /**
     * ordinal() follows declaration order: VER is 0, HOR is 1.
     */
    VER, // 竖着排列。
    HOR  // 横着排列。
}
