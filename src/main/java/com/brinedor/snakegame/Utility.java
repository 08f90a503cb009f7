/*
 * Formats a count of seconds as whole minutes and remaining seconds through a string resource: 125
 * becomes 2 and 5.
 */
package com.brinedor.snakegame;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public class Utility {

    public static String formatDuration(Context context, long duration)
    {
        long minutes =  TimeUnit.SECONDS.toMinutes(duration);
        long seconds = duration - TimeUnit.MINUTES.toSeconds(minutes);

        return context.getString(StringRes.format_duration, minutes, seconds);
    }
}
