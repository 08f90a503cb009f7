/*
 * Posted during the category view's setup to turn the refresh spinner on.
 */
package com.brinedor.lock.screen.wallpaper;

class RefreshStartRunnable implements Runnable {
    final WallPaperSpecCategoryView view;

    RefreshStartRunnable(WallPaperSpecCategoryView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshLayout.setRefreshing(true);
    }
}
