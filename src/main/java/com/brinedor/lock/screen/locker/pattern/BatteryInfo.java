package com.brinedor.lock.screen.locker.pattern;

/** The battery level text with its charging image. */
public class BatteryInfo extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public int textColor;
    public float textSize;
    public String fontPath;
    public String filePath;
    /** The charging image sits left of the text. */
    public Boolean leftImage = Boolean.TRUE;
}
