package com.brinedor.lock.screen.wallpaper;

/**
 * Callback for the next page; the category view implements it with a guarded request.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
