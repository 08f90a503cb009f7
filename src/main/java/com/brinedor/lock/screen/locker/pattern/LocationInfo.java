package com.brinedor.lock.screen.locker.pattern;

/** A location decoration of a theme file. */
public class LocationInfo extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public int locationType = 3;
    public int textColor;
    public float textSize;
    public String fontPath;
    public int gravity;
}
