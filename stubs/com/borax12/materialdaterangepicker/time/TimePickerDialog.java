/*
 * Stand-in for TimePickerDialog of the borax12 MaterialDateRangePicker library (not served by the
 * registry). Own code: a dialog with a start and an end time picker; OK reports both through
 * OnTimeSetListener.onTimeSet, Cancel cancels the dialog (the OnCancelListener is called).
 */
package com.borax12.materialdaterangepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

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
        return new AlertDialog.Builder(getActivity())
                .setView(timePickers)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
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
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }
}
