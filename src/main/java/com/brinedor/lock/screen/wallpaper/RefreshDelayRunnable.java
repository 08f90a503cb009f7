/*
 * Posted 300 ms after the first page arrives, it stops the category view's refresh spinner if
 * still spinning; a null layout is skipped.
 */
package com.brinedor.lock.screen.wallpaper;

class RefreshDelayRunnable implements Runnable {
    final WallPaperSpecCategoryView view;

    RefreshDelayRunnable(WallPaperSpecCategoryView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.refreshLayout != null && view.refreshLayout.isRefreshing()) {
            view.refreshLayout.setRefreshing(false);
        }
    }
}
