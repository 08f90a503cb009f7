package com.brinedor.lock.screen.locker.pattern;

/** A weather decoration of a theme file. */
public class WeatherInfo extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public int textColor;
    public float textSize;
    public String fontPath;
    public String filePath;
    public int weatherType = 1;
}
