/*
 * Forwards every touch event on the list to its gestureDetector; the detector's result decides
 * whether the event is consumed.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.MotionEvent;
import android.view.View;

class HorizontalListTouchListener implements View.OnTouchListener {
    final HorizontalListView view;

    HorizontalListTouchListener(HorizontalListView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view_, MotionEvent event) {
        return this.view.gestureDetector.onTouchEvent(event);
    }
}
