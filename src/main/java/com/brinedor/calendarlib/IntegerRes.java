/*
 * Two integer identifiers held as blank finals, each assigned once in the static block.
 */
package com.brinedor.calendarlib;

public final class IntegerRes {

    public static final int event_start_warn_hour_minute;

    public static final int event_start_warn_minute;

    static {
        event_start_warn_hour_minute = 2131755008;
        event_start_warn_minute = 2131755009;
    }

}
