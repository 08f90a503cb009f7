/*
 * Runnable that calls requestLayout on its HorizontalListView, so a layout request can be queued
 * as a task.
 */
package com.brinedor.lock.screen.locker.custom;

class RequestLayoutRunnable implements Runnable {
    final HorizontalListView view;

    RequestLayoutRunnable(HorizontalListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.requestLayout();
    }
}
