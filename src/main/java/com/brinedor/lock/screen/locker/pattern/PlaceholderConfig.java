package com.brinedor.lock.screen.locker.pattern;

/** A decoration that only takes its place in the layout. */
public class PlaceholderConfig extends BaseDecorateInfo {

    private static final long serialVersionUID = 1L;
}
