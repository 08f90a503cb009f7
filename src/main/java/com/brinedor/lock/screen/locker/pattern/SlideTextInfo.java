package com.brinedor.lock.screen.locker.pattern;

/** The "slide to unlock" text with its slide image. */
public class SlideTextInfo extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public int textColor;
    public float textSize;
    public String fontPath;
    public int gravity;
    public String text;
    public String slideFilePath;
}
