/*
 * Receives a start and end time from the range time picker and formats each part as two digits. It
 * saves the start and end under AutoScreenBrightTimeStart and AutoScreenBrightTimeStop and shows
 * the range in txtTime.
 */
package com.brinedor.lock.screen.activitys;

import com.borax12.materialdaterangepicker.time.RadialPickerLayout;
import com.borax12.materialdaterangepicker.time.TimePickerDialog;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

class ScreenBrightTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ActivityNotificationSetting activity;

    ScreenBrightTimeSetListener(ActivityNotificationSetting activityNotificationSetting) {
        this.activity = activityNotificationSetting;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDayStart, int minuteStart, int hourOfDayEnd, int minuteEnd) {
        String hourStart;
        String minStart;
        String hourEnd;
        String minEnd;
        // Values below 10 get a leading zero so every part has two digits, e.g. 9 becomes 09 and 5
        // becomes 05; values of 10 or more are used as they are.
        if (hourOfDayStart < 10) {
            hourStart = "0" + hourOfDayStart;
        } else {
            hourStart = "" + hourOfDayStart;
        }
        if (minuteStart < 10) {
            minStart = "0" + minuteStart;
        } else {
            minStart = "" + minuteStart;
        }
        if (hourOfDayEnd < 10) {
            hourEnd = "0" + hourOfDayEnd;
        } else {
            hourEnd = "" + hourOfDayEnd;
        }
        if (minuteEnd < 10) {
            minEnd = "0" + minuteEnd;
        } else {
            minEnd = "" + minuteEnd;
        }
        // Example: start 7:05 and end 22:30 give 07:05 - 22:30 on screen, with 07:05 and 22:30
        // stored. Nothing checks that the end comes after the start.
        String txtTime = hourStart + ":" + minStart + " - " + hourEnd + ":" + minEnd;
        PreferencesUtils.putString(this.activity.getApplication(), "AutoScreenBrightTimeStart", hourStart + ":" + minStart);
        PreferencesUtils.putString(this.activity.getApplication(), "AutoScreenBrightTimeStop", hourEnd + ":" + minEnd);
        this.activity.txtTime.setText(txtTime);
    }
}
