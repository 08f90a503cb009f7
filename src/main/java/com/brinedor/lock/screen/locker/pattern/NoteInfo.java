package com.brinedor.lock.screen.locker.pattern;

/** A note decoration: text the user can set. */
public class NoteInfo extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;

    public int textColor;
    public float textSize;
    public String fontPath;
    public int gravity;
    public String text;
}
