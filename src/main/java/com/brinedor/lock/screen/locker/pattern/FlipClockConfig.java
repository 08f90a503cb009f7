package com.brinedor.lock.screen.locker.pattern;

/** A flip clock with a split image between hours and minutes. */
public class FlipClockConfig extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public int textColor;
    public float textSize;
    public String fontPath;
    public int gravity;
    public String splitFilePath;
    public String format;
    public int splitDotSize;
}
