package com.brinedor.lock.screen.locker.custom.enumtype;

/** Where the images of a layout item come from. */
public enum EResType {
    ASSET, NETWORK
}
