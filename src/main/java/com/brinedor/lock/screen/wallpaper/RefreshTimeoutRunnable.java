package com.brinedor.lock.screen.wallpaper;

/**
 * Stops the spinner one second after a pull, whether or not the pull fetched a page.
 */
class RefreshTimeoutRunnable implements Runnable {
    final WallPaperSpecCategoryView view;

    RefreshTimeoutRunnable(WallPaperSpecCategoryView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.refreshLayout != null && view.refreshLayout.isRefreshing()) {
            view.refreshLayout.setRefreshing(false);
        }
    }
}
