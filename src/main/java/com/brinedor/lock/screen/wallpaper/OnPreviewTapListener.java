package com.brinedor.lock.screen.wallpaper;

/**
 * Callback the preview gesture listener fires on each confirmed single tap.
 */
public interface OnPreviewTapListener {
    void onSingleTap();
}
