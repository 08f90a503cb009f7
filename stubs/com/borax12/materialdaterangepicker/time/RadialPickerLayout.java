/*
 * Stand-in for the picker view of the borax12 MaterialDateRangePicker library (not served by the
 * registry). Own code: a plain row of two platform TimePickers, the start and the end of a range.
 */
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TimePicker;

public class RadialPickerLayout extends LinearLayout {

    final TimePicker startPicker;
    final TimePicker endPicker;

    public RadialPickerLayout(Context context, int hourOfDay, int minute, boolean is24HourMode) {
        super(context);
        setOrientation(VERTICAL);
        startPicker = newPicker(context, hourOfDay, minute, is24HourMode);
        endPicker = newPicker(context, hourOfDay, minute, is24HourMode);
        addView(startPicker);
        addView(endPicker);
    }

    private static TimePicker newPicker(Context context, int hourOfDay, int minute, boolean is24HourMode) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(is24HourMode);
        picker.setCurrentHour(hourOfDay);
        picker.setCurrentMinute(minute);
        return picker;
    }
}
