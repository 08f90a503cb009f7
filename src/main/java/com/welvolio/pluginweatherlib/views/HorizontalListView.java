/*
 * Scrolls adapter items left to right, keeping only the items in view as children. Each layout
 * pass moves from currentX to nextX: removeNonVisibleItems drops children that would fall off
 * either side into recycledViews, fillList adds the adapter views that would uncover a gap,
 * reusing recycled views as convert views, and positionItems places the children starting at
 * displayOffset. Flings set the Scroller, and onLayout reads its position on each pass. When
 * dataChanged is set, the next pass rebuilds the children while keeping the scroll position.
 * onLayout, onFling, initList and reset lock on the view.
 */
package com.welvolio.pluginweatherlib.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

/**
 * A horizontally scrolling list. Only the visible items are children: leftViewIndex is the adapter
 * position just left of the first child, nextX the scroll position the next layout moves to.
 * Scrolled-out children are kept for reuse as convert views.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /**
     * Stays -1 while item 0 is the first child, so fillListLeft stops there.
     */
    int leftViewIndex = -1;
    /**
     * Adapter position of the next item to add on the right, one past the last child.
     */
    private int rightViewIndex = 0;
    int nextX;
    private int currentX;
    /**
     * Integer.MAX_VALUE until the last item has been added, so the right-hand clamp only applies
     * once the full width is known.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Left x of the first child, relative to this view; zero or below once items are scrolled out
     * on the left.
     */
    private int displayOffset = 0;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * Holds removed children until fillListRight or fillListLeft hands them to the adapter; reset
     * does not empty it.
     */
    private final Queue<View> recycledViews = new LinkedList<View>();
    OnItemSelectedListener itemSelectedListener;
    OnItemClickListener itemClickListener;
    OnItemLongClickListener itemLongClickListener;
    /**
     * Read by onLayout, which rebuilds the children and clears the flag.
     */
    boolean dataChanged = false;
    private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);

    public HorizontalListView(Context context) {
        super(context);
        initList();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initList();
    }

    private synchronized void initList() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        nextX = 0;
        maxX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), new HorizontalListGestureListener(this));
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Detaches dataObserver from the old adapter so it stops flagging this list.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        reset();
    }

    synchronized void reset() {
        initList();
        removeAllViewsInLayout();
        requestLayout();
    }

    private void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, viewPos, params, true);
        // AT_MOST lets each item take its own width, up to the list's size.
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Without an adapter there is nothing to lay out.
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            int oldX = currentX;
            initList();
            removeAllViewsInLayout();
            // The rebuild keeps the old scroll. Example: currentX 500 and width 300: the fill adds
            // items from 0 until their widths pass 800, and the first one is placed at -500.
            nextX = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            nextX = scroller.getCurrX();
        }
        // Clamps the scroll to 0..maxX and stops any fling that reaches an edge.
        if (nextX <= 0) {
            nextX = 0;
            scroller.forceFinished(true);
        }
        if (nextX >= maxX) {
            nextX = maxX;
            scroller.forceFinished(true);
        }

        // Negative when scrolling toward later items. Example: currentX 100 and nextX 160 give dx
        // -60, so every child moves 60 px left.
        int dx = currentX - nextX;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = nextX;

        if (!scroller.isFinished()) {
            // Posts more work while the fling runs, because the scroller only advances when
            // onLayout calls computeScrollOffset.
            post(new HorizontalListLayoutRunnable(this));
        }
    }

    private void fillList(final int dx) {
        int edge = 0;
        // With no children, both edges start at 0.
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);

        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, final int dx) {
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            // The last item fixes how far the list can scroll.
            if (rightViewIndex == adapter.getCount() - 1) {
                // Edges here are in the pre-scroll frame, so adding currentX gives the scroll
                // limit. Example: currentX 0, items 900 px wide in all, width 300: maxX is 600.
                maxX = Math.max(currentX + rightEdge - getWidth(), 0);
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, final int dx) {
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            // Moves the start point left so the prepended child sits before the old first one.
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(final int dx) {
        View child = getChildAt(0);
        // A child whose right edge after the shift is at or left of 0 is fully out of view;
        // displayOffset grows by its width so the next child takes its place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        // Mirror of the left side: the left edge after the shift is at or past the width.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(final int dx) {
        if (getChildCount() > 0) {
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                // Spacing also counts the child's right padding.
                left += childWidth + child.getPaddingRight();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // Children get the event first, and the gesture detector sees every event whatever they
        // return.
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (HorizontalListView.this) {
            // Velocity is negated because a leftward swipe (negative velocityX) scrolls toward
            // larger x; the fling is bounded to 0..maxX.
            scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    boolean onDown(MotionEvent e) {
        // A touch stops a running fling. Returning true reports the down as handled, so the rest
        // of the gesture reaches this view.
        scroller.forceFinished(true);
        return true;
    }
}
