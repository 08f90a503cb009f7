package com.brinedor.lock.screen.locker.pattern;

/** One flipping number of a clock; timeIndex picks the part of the time it shows. */
public class FlipClockNumConfig extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public int textColor;
    public float textSize;
    public String fontPath;
    public int gravity;
    public String splitFilePath;
    public String format;
    public int timeIndex;
}
