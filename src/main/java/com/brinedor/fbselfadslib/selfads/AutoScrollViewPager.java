package com.brinedor.fbselfadslib.selfads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves to the next page by itself after each interval, going back to the
 * first page after the last. With an AdsPagerAdapter each page may give its own duration.
 * Touching the pager pauses the scrolling until the finger lifts; it also pauses while the pager
 * is off the window.
 */
public class AutoScrollViewPager extends ViewPager {

    /** Swiping past the first or last page does nothing. */
    public static final int SLIDE_BORDER_MODE_NONE = 0;
    /** Swiping past the first or last page goes round to the other end. */
    public static final int SLIDE_BORDER_MODE_CYCLE = 1;
    /** Swiping past the first or last page is left to the parent view. */
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    public static final long DEFAULT_INTERVAL = 1500;
    private static final int MSG_SCROLL = 0;

    private long interval = DEFAULT_INTERVAL;
    private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
    private boolean borderAnimation = true;
    private boolean autoScroll = false;
    private boolean stoppedByTouch = false;
    private float downX;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SCROLL && autoScroll) {
                scrollOnce();
                sendScrollMessage();
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        sendScrollMessage();
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeMessages(MSG_SCROLL);
    }

    /**
     * Milliseconds between pages when the adapter gives no duration of its own.
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * One of the SLIDE_BORDER_MODE_* values.
     */
    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    /**
     * Whether the jump from the last page back to the first is animated.
     */
    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    private void sendScrollMessage() {
        handler.removeMessages(MSG_SCROLL);
        long delay = interval;
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof AdsPagerAdapter && getCurrentItem() < adapter.getCount()) {
            long duration = ((AdsPagerAdapter) adapter).getDuration(getCurrentItem());
            if (duration > 0) {
                delay = duration;
            }
        }
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delay);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            setCurrentItem(0, borderAnimation);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            stoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
            stoppedByTouch = false;
            startAutoScroll();
        }

        if (slideBorderMode != SLIDE_BORDER_MODE_NONE && getAdapter() != null) {
            if (action == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
            }
            int count = getAdapter().getCount();
            int current = getCurrentItem();
            boolean pastStart = current == 0 && ev.getX() > downX;
            boolean pastEnd = current == count - 1 && ev.getX() < downX;
            if (count > 0 && (pastStart || pastEnd)) {
                if (slideBorderMode == SLIDE_BORDER_MODE_TO_PARENT) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (action == MotionEvent.ACTION_UP && count > 1) {
                    setCurrentItem(pastStart ? count - 1 : 0, borderAnimation);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            sendScrollMessage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }
}
