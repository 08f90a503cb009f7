/*
 * Turns gestures detected on a HorizontalListView into list behaviour. Down and fling are handed
 * back to the view, and scrolls shift the children horizontally and enter the touch-scroll state.
 * Taps and long presses resolve the touched child to an adapter position and notify the view's
 * item listeners. It reads and writes the view's fields directly, namely scrollX, adapterIndex,
 * blockTouch and adapter.
 */
package com.brinedor.lock.screen.locker.custom;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView view;

    HorizontalListGestureListener(HorizontalListView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return this.view.handleDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return this.view.handleFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        this.view.disallowParentIntercept(true);
        this.view.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
        this.view.reset();
        // distanceX is the previous x minus the current x, so a finger moving left gives a
        // positive value and scrollX grows.
        this.view.scrollX += (int) distanceX;
        this.view.offsetChildren(Math.round(distanceX));
        this.view.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        this.view.reset();
        AdapterView.OnItemClickListener itemClickListener = this.view.getOnItemClickListener();
        int touchPosition = this.view.pointToPosition((int) event.getX(), (int) event.getY());
        // pointToPosition gives a child index, not an adapter position; with adapterIndex 5, a tap
        // on the third visible child (index 2) reports position 7.
        if (touchPosition >= 0 && !this.view.blockTouch) {
            View iter_ = this.view.getChildAt(touchPosition);
            int position = this.view.adapterIndex + touchPosition;
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this.view, iter_, position, this.view.adapter.getItemId(position));
                return true;
            }
        }
        // Reached for taps outside any child and also for item taps when no item click listener is
        // set; blockTouch suppresses both.
        if (this.view.emptyViewClickListener != null && !this.view.blockTouch) {
            this.view.emptyViewClickListener.onClick(this.view);
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        this.view.reset();
        int touchPosition = this.view.pointToPosition((int) event.getX(), (int) event.getY());
        if (touchPosition >= 0 && !this.view.blockTouch) {
            View iter_ = this.view.getChildAt(touchPosition);
            AdapterView.OnItemLongClickListener longClickListener = this.view.getOnItemLongClickListener();
            if (longClickListener != null) {
                int position = this.view.adapterIndex + touchPosition;
                if (longClickListener.onItemLongClick(this.view,
                        iter_, position, this.view.adapter.getItemId(position))) {
                    // Haptic feedback is given only when the long-click listener returns true,
                    // meaning it consumed the press.
                    this.view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                }
            }
        }
    }
}
