package com.brinedor.lock.screen.locker.pattern;

import java.io.Serializable;

/**
 * Layout of one decoration of a theme, in a 360-wide design. Relative ids name the controlId of
 * a decoration earlier in the list.
 */
public class BaseDecorateInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int width = -2;
    public int height = -2;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
    public int controlId;
    /** 1 top, 2 right, 3 bottom, 4 left, 5 top right, 6 bottom right, 7 bottom left, 8 top left. */
    public int anchor;
    public int aboveId;
    public int belowId;
    public int leftOfId;
    public int rightOfId;
    public int alignLeftId;
    public int alignRightId;
    public int alignAboveId;
    public int alignBelowId;
    public boolean centerHorizontal;
    public boolean centerVertical;
    public int bgColor;
}
