package com.brinedor.lock.screen.locker.custom.enumtype;

/** Mirroring of a rendered view. */
public enum FlipViewType {
    FLIP_NORMAL, FLIP_HORIZONTAL, FLIP_VERTICAL
}
