/*
 * Turns touch gestures on a SnakeView into game input. Every down event passes its coordinates to
 * handleTouch and returns true, and a single tap while the mode is 101 switches the mode to 100.
 * Scroll and fling report false and do nothing.
 */
package com.brinedor.snakegame;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class SnakeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SnakeView view;

    SnakeGestureListener(SnakeView view) {
        this.view = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.i("click==", "onDown");
        view.handleTouch(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.i("click==", "onSingleTapUp");
        // 101: paused, 100: running
        if (view.mode == 101) {
            view.setMode(100);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
