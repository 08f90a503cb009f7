package com.brinedor.lock.screen.wallpaper;

/**
 * Footer states. The category view sets LOADING while fetching, GONE after a reply, ERROR after a
 * failed next page and THE_END once a page comes back short.
 */
public enum LoadStatus {
    GONE,
    LOADING,
    ERROR,
    THE_END
}
