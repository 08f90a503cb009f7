package com.brinedor.lock.screen.locker.custom.enumtype;

/** The way a sticker is mirrored. */
public enum BUBBLE_FLIPTYPE {
    BUBBLE_FLIPTYPE_HORIZOL, BUBBLE_FLIPTYPE_VERTICAL
}
