package com.welvolio.lockerboxlib.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers.
 */
public class TimeDateUtils {

    /**
     * The weekday of the date in the current locale, e.g. "Monday" or "星期一".
     */
    public static String getWeekDay(Context context, Date date) {
        Locale locale = context.getResources().getConfiguration().locale;
        return new SimpleDateFormat("EEEE", locale).format(date);
    }
}
