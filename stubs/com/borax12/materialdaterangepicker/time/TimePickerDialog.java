/*
 * Stand-in for TimePickerDialog of the borax12 MaterialDateRangePicker library (not served by the
 * registry). Own code: a dialog with a start and an end time picker; OK reports both through
 * OnTimeSetListener.onTimeSet, Cancel cancels the dialog (the OnCancelListener is called).
 */
package com.borax12.materialdaterangepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class TimePickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /** Receives the chosen range: start hour and minute, then end hour and minute. */
    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int hourOfDayEnd, int minuteEnd);
    }

    private OnTimeSetListener callback;
    private DialogInterface.OnCancelListener onCancelListener;
    private int initialHourOfDay;
    private int initialMinute;
    private boolean is24HourMode;
    private RadialPickerLayout timePickers;

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.callback = callback;
        dialog.initialHourOfDay = hourOfDay;
        dialog.initialMinute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        timePickers = new RadialPickerLayout(getActivity(), initialHourOfDay, initialMinute, is24HourMode);
        // The buttons get a row of their own: an AlertDialog would put them into the placeholder
        // the first platform TimePicker holds, and hide them with the "From" picker.
        Dialog dialog = new Dialog(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(timePickers);
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setGravity(Gravity.END);
        buttons.addView(newButton(dialog, android.R.string.cancel, DialogInterface.BUTTON_NEGATIVE));
        buttons.addView(newButton(dialog, android.R.string.ok, DialogInterface.BUTTON_POSITIVE));
        content.addView(buttons);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);
        dialog.setContentView(scroll);
        return dialog;
    }

    private Button newButton(final Dialog dialog, int text, final int which) {
        Button button = new Button(getActivity());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog.this.onClick(dialog, which);
            }
        });
        return button;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.cancel();
            return;
        }
        if (callback != null) {
            callback.onTimeSet(timePickers,
                    timePickers.startPicker.getCurrentHour(), timePickers.startPicker.getCurrentMinute(),
                    timePickers.endPicker.getCurrentHour(), timePickers.endPicker.getCurrentMinute());
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
