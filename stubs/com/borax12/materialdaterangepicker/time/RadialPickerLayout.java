/*
 * Stand-in for the picker view of the borax12 MaterialDateRangePicker library (not served by the
 * registry). Own code: two platform TimePickers, the start and the end of a range, one shown at a
 * time under two tabs ("From", "To"), as the library shows them.
 */
package com.borax12.materialdaterangepicker.time;

import android.content.Context;
import android.view.View;
import android.widget.Button;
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
        LinearLayout tabs = new LinearLayout(context);
        tabs.addView(newTab(context, "From", startPicker, endPicker), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(newTab(context, "To", endPicker, startPicker), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tabs);
        addView(startPicker);
        addView(endPicker);
        endPicker.setVisibility(GONE);
    }

    /** A tab that shows its picker and hides the other one. */
    private static Button newTab(Context context, String title, final View shows, final View hides) {
        Button tab = new Button(context);
        tab.setText(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shows.setVisibility(VISIBLE);
                hides.setVisibility(GONE);
            }
        });
        return tab;
    }

    private static TimePicker newPicker(Context context, int hourOfDay, int minute, boolean is24HourMode) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(is24HourMode);
        picker.setCurrentHour(hourOfDay);
        picker.setCurrentMinute(minute);
        return picker;
    }
}
