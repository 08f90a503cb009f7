package com.brinedor.lock.screen.wallpaper;

/**
 * Footer states. The category view sets LOADING while fetching and GONE after any reply.
 */
public enum LoadStatus {
    GONE,
    LOADING,
    ERROR,
    THE_END
}
