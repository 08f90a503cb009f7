/*
 * Turns touch gestures on a HorizontalListView into list behaviour. Down and fling go straight to
 * the view's own handlers, and scrolls add to its nextX offset and request a layout. Taps and long
 * presses are hit-tested against the visible children in screen coordinates, and the matching
 * listener is notified. A child's adapter position is leftViewIndex + 1 + its child index.
 */
package com.welvolio.pluginweatherlib.views;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView listView;

    HorizontalListGestureListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return this.listView.onDown(e);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return this.listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        synchronized(this.listView){
            // distanceX is the movement since the previous scroll event and is positive when the
            // finger moves left. It is cast to int before it is added, so any fraction of a pixel
            // in each event is dropped.
            this.listView.nextX += (int)distanceX;
        }
        this.listView.requestLayout();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        for(int index = 0; index < this.listView.getChildCount(); index++) {
            View child = this.listView.getChildAt(index);
            if (isTouchInView(e, child)) {
                if (this.listView.itemClickListener != null) {
                    // Position example: with leftViewIndex 3, the child at index 2 reports
                    // position 6, and its id comes from adapter.getItemId for that same position.
                    this.listView.itemClickListener.onItemClick(this.listView,
                            child, this.listView.leftViewIndex + 1 + index,
                            this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
                }
                if (this.listView.itemSelectedListener != null) {
                    this.listView.itemSelectedListener.onItemSelected(this.listView, child,
                            this.listView.leftViewIndex + 1 + index,
                            this.listView.adapter.getItemId(this.listView.leftViewIndex + 1 + index));
                }
                // Stops at the first child whose bounds contain the touch, so at most one item is
                // reported.
                break;
            }

        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        int childCount = this.listView.getChildCount();
        for (int i=0; i < childCount; i++) {
            View child = this.listView.getChildAt(i);
            if (isTouchInView(e, child)) {
                if (this.listView.itemLongClickListener != null) {
                    this.listView.itemLongClickListener.onItemLongClick(this.listView, child, this.listView.leftViewIndex + 1 + i, this.listView.adapter.getItemId(i + (this.listView.leftViewIndex + 1)));
                }
                break;
            }
        }
    }

    private boolean isTouchInView(MotionEvent event, View view) {
        // Both sides of the test are in screen coordinates (getRawX/getRawY and
        // getLocationOnScreen), so no conversion between parent and child frames is needed.
        Rect rect = new Rect();
        int []location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int)event.getRawX(), (int)event.getRawY());
    }

}
