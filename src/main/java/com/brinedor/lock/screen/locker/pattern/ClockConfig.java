package com.brinedor.lock.screen.locker.pattern;

/** A text clock: the time in the given SimpleDateFormat pattern. */
public class ClockConfig extends TextInfo {

    private static final long serialVersionUID = 1L;

    public String format;
    public boolean isFormatUS;
}
