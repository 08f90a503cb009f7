/*
 * Declares onToggle, passing true for on and false for off.
 */
package com.brinedor.calendarlib.calendar.views;

/**
 * 开关事件。参数表示开还是关。
 */
public interface OnToggleListener {
    public void onToggle(boolean toggleOn);
}
