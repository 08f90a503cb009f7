/*
 * setAdapter registers a data observer, resets the scroll and marks the data as changed. The next
 * onLayout then builds one child per item and places the children side by side, shifted left by
 * scrollX. During a fling the Scroller supplies scrollX, and each layout pass posts a
 * RequestLayoutRunnable, so the fling moves forward frame by frame until the Scroller finishes.
 * Touch goes to a HorizontalListTouchListener and a GestureDetector built around a
 * HorizontalListGestureListener. scrollX, adapterIndex and the touch flags are package-visible
 * fields.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out in one row, scrolled and flung sideways. It holds one child per adapter item,
 * so adapterIndex, the adapter position of the first child, stays 0.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    boolean dataChanged = false;
    boolean dataValid = false;
    boolean blockTouch = false;
    int scrollX = 0;
    int adapterIndex = 0;
    View.OnClickListener emptyViewClickListener;
    GestureDetector gestureDetector;
    private Scroller scroller;
    private HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);
    private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
    private int maxScrollX = 0;

    public HorizontalListView(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
        setOnTouchListener(new HorizontalListTouchListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter listAdapter) {
        // The observer is taken off the old adapter before it is put on the new one, so only the
        // current adapter reports to this view.
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = listAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        clearState();
        // This makes the next onLayout throw away the children and rebuild them from the new
        // adapter.
        dataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so that the item's child starts at the left edge.
     */
    @Override
    public void setSelection(int position) {
        View child = getChildAt(position - adapterIndex);
        if (child != null) {
            // getLeft already includes the current -scrollX shift, so adding it puts the child's
            // left edge at x 0. For example, with 100-pixel children, no padding and scrollX 0,
            // position 2 has left 200 and scrollX becomes 200, which onLayout then clamps to
            // maxScrollX.
            scrollX += child.getLeft();
            requestLayout();
        }
    }

    /**
     * Lifts the pressed look from every child.
     */
    void reset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }

    /**
     * Drops all children and goes back to the start of the list.
     */
    void clearState() {
        removeAllViewsInLayout();
        scroller.forceFinished(true);
        scrollX = 0;
        adapterIndex = 0;
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
    }

    /**
     * A touch stops a running fling; the touch that stops it does not count as a tap.
     */
    boolean handleDown(MotionEvent e) {
        // An unfinished scroller means a fling was running, and blockTouch records that.
        blockTouch = !scroller.isFinished();
        scroller.forceFinished(true);
        setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The velocity is negated because a finger moving right must move the content toward the
        // start. The 0 to maxScrollX bounds keep the fling inside the content.
        scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
        setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
        requestLayout();
        return true;
    }

    void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    void setCurrentScrollState(ScrollState state) {
        scrollState = state;
    }

    /**
     * Moves the children left by dx pixels (right when negative).
     */
    void offsetChildren(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            // Only the views move; scrollX is unchanged, so the next layout places them again from
            // scrollX.
            getChildAt(i).offsetLeftAndRight(-dx);
        }
    }

    /**
     * The index of the child under the point, or -1.
     */
    public int pointToPosition(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The right and bottom edges are exclusive, so a point on the border between two
            // children belongs to one child only.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a height that is not exact wraps to the first item's height plus padding. When
        // there are no children yet, a view is taken from the adapter just to measure it, and it
        // is not added.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
            View child = getChildCount() > 0 ? getChildAt(0) : adapter.getView(0, null, this);
            measureItem(child, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        }
    }

    private void measureItem(View child, int heightMeasureSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Only a positive pixel width is exact; WRAP_CONTENT and MATCH_PARENT are negative
        // constants, so they measure as unspecified.
        int widthSpec = params != null && params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // A positive pixel height is used as given. Otherwise an unspecified parent spec passes
        // through, and any other spec becomes at most the size minus padding; for example, exactly
        // 200 with 10 plus 10 padding becomes AT_MOST 180.
        int heightSpec = params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            removeAllViewsInLayout();
            // Every item is built anew with a null convertView, so no views are recycled. Items
            // without layout params wrap their width and match the height.
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // The true argument keeps adding views during layout from requesting yet another
                // layout.
                addViewInLayout(child, -1, params, true);
            }
            dataChanged = false;
            dataValid = true;
        }
        // Moves the fling to the current time; it returns true only while the fling is still
        // running.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }
        int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
        int contentWidth = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            measureItem(getChildAt(i), heightSpec);
            contentWidth += getChildAt(i).getMeasuredWidth();
        }
        // For example, three 150-pixel children in a 300-pixel view with no padding give 450 of
        // content and a maximum of 150, so a scrollX of 400 is clamped to 150.
        maxScrollX = Math.max(0, contentWidth - getWidth());
        scrollX = Math.max(0, Math.min(scrollX, maxScrollX));
        int childLeft = getPaddingLeft() - scrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            childLeft += child.getMeasuredWidth();
        }
        // While the scroller runs, another layout pass is posted to draw the next fling frame.
        // When it ends, a fling state drops back to idle.
        if (!scroller.isFinished()) {
            post(new RequestLayoutRunnable(this));
        } else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
            setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
        }
    }
}
