/*
 * Callback that receives the new enabled state whenever it changes.
 */
package com.brinedor.calendarlib.calendar.views;

public interface OnEnabledChangedListener {
    public void onEnabledChanged(boolean enabled);
}
