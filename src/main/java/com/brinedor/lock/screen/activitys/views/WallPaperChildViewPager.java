/*
 * A ViewPager that takes horizontal drags from its parent, pages on horizontal flings detected by
 * a GestureDetector, and reports a press and release at the same point as a single touch.
 * onInterceptTouchEvent and onTouchEvent share downP and curP: a down event records the start
 * point, and move and up events are compared with it. While a finger is down, the view asks its
 * parent not to intercept, so the parent cannot take over the gesture. The fling bound mAllNums is
 * the length of the category array resource.
 */
package com.brinedor.lock.screen.activitys.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.brinedor.lock.screen.R;

public class WallPaperChildViewPager extends ViewPager {

    /**
     * Both canScroll methods return true for every direction, so any ancestor that checks them
     * treats this pager as always scrollable.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    public WallPaperChildViewPager(Context context) {
        super(context);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        // mAllNums is the number of entries in R.array.category. The two-argument constructor sets
        // it the same way.
        mAllNums = getResources().obtainTypedArray(R.array.category).length();
    }

    private GestureDetector mGestureDetector;

    public WallPaperChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new YScrollDetector());
        mAllNums = getResources().obtainTypedArray(R.array.category).length();
    }


    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            int pos = getCurrentItem();

            // A fling pages only when horizontal travel exceeds vertical travel, the distance is
            // over 100 px and the speed is over 200 px/s. For example, a 150 px left fling at 300
            // px/s moves forward one page, while one of 80 px does nothing.
            if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
                if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Fling left
                    pos++;
                    if (pos <= mAllNums){
                        setCurrentItem(pos,true);
                    }
                } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                    // Fling right
                    pos--;
                    // A right fling on page 0 would give -1, so it is ignored.
                    if (pos >= 0){
                        setCurrentItem(pos,true);
                    }
                }
            }

            // False is returned even after paging, so the detector never reports a fling as
            // consumed.
            return false;
        }
    }

    /**
     * Distance is in pixels, and velocity is in pixels per second as GestureDetector reports it.
     */
    private final float FLING_MIN_DISTANCE = 100;
    private final float FLING_MIN_VELOCITY = 200;

    PointF downP = new PointF();
    PointF curP = new PointF();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Both are called before any early return, so the ViewPager and the detector each see
        // every event in the stream.
        boolean mv = super.onInterceptTouchEvent(ev);
        boolean gd = mGestureDetector.onTouchEvent(ev);

        curP.x = ev.getX();
        curP.y = ev.getY();

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downP.x = ev.getX();
                downP.y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A release exactly at the press point is not intercepted, so a child can still
                // receive it as a click.
                if (downP.x==curP.x && downP.y==curP.y){
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move that is more horizontal than vertical is intercepted; for example, dx 30
                // and dy 10 takes the drag away from the children.
                if (Math.abs(curP.x - downP.x) > Math.abs(curP.y-downP.y)){
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }

        // For all other events, interception happens only when both the ViewPager and the detector
        // return true.
        if (mv && gd) {
            return true;
        } else {
            return false;
        }
    }

    int mAllNums = 0;



    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean handle = true;
        curP.x = ev.getX();
        curP.y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            downP.x = ev.getX();
            downP.y = ev.getY();
            // This request on down and on every move stops ancestors from intercepting the rest of
            // the gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The coordinates must match exactly, so any movement, even a fraction of a pixel, sends
        // the release to the ViewPager. A release with no movement goes to onSingleTouch instead
        // and is reported as handled.
        if (ev.getAction() == MotionEvent.ACTION_UP && downP.x==curP.x && downP.y==curP.y){
            onSingleTouch();
        }else{
            handle = super.onTouchEvent(ev);
        }
        return handle;
    }



    // 处理点击
    OnSingleTouchListener onSingleTouchListener;
    /**
     * Forwards the tap to the listener if one is set; otherwise it does nothing.
     */
    public void onSingleTouch() {

        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch();
        }

    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {

        void onSingleTouch();
    }

}
