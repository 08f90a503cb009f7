/*
 * Touch listener for one grid item that reports ACTION_DOWN, with its fixed index, to
 * OnItemPressCallback.onItemPress and ignores every other action.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.MotionEvent;
import android.view.View;

class GridTouchListener implements View.OnTouchListener {
    final GridLayout layout;
    final OnItemPressCallback listener;
    final int index;

    GridTouchListener(GridLayout layout, OnItemPressCallback listener, int index) {
        this.layout = layout;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.listener.onItemPress(view, this.index);
                break;
            }
            case MotionEvent.ACTION_UP: {

                break;
            }
        }
        // Returning true consumes every event, so the view's own onTouchEvent, and any click
        // listener relying on it, does not run for this view.
        return true;
    }
}
