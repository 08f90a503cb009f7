package com.brinedor.lock.screen.locker.custom.enumtype;

/** Kind of a compose bubble. */
public enum BUBBLE_TYPE {
    BUBBLE_IMAGE, BUBBLE_TEXT, BUBBLE_DATE
}
