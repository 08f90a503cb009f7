/*
 * Caches one event row's text views so the adapter can skip repeated lookups.
 */
package com.brinedor.calendarlib.calendar;

import android.widget.TextView;

class EventViewHolder {
    TextView startAllDayText;
    TextView titleText;

    TextView locationText;
    TextView descriptionText;
    TextView notificationText;
    TextView startWarningText;
}
