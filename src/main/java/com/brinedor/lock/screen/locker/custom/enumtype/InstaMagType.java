package com.brinedor.lock.screen.locker.custom.enumtype;

/** Size class of a compose layout: tall rectangle or square. */
public enum InstaMagType {
    RECT_LIB_SIZE_TYPE, SQ_LIB_SIZE_TYPE
}
