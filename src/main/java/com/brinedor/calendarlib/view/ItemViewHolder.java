/*
 * Caches the text views of one event row found in bindEvent.
 */
package com.brinedor.calendarlib.view;

import android.widget.TextView;

class ItemViewHolder {
    TextView startAllDayText;
    TextView titleText;
    TextView locationText;
    TextView descriptionText;
    TextView notificationText;
    TextView startWarningText;
}
