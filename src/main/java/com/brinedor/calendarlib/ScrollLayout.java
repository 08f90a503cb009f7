/*
 * A FrameLayout that lays out a week view and a main layout by hand, and lets a ViewDragHelper
 * with ScrollDragCallback drag the main layout up and down. The month and week views report line
 * choices, line counts, scrolls, toggles and enabled changes here. The layout passes each one to
 * the other view, converting offsets by monthView height times selectedLine over lineCount. The
 * drag callback writes scrollOffset, and onLayout reads it to place the main layout and then
 * refreshes topOffset. Every callback uses child references that onFinishInflate binds.
 */
package com.brinedor.calendarlib;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brinedor.calendarlib.calendar.views.MonthView;
import com.brinedor.calendarlib.calendar.views.OnDaySelectedListener;
import com.brinedor.calendarlib.calendar.views.OnEnabledChangedListener;
import com.brinedor.calendarlib.calendar.views.OnPageSelectedListener;
import com.brinedor.calendarlib.calendar.views.OnRangeScrolledListener;
import com.brinedor.calendarlib.calendar.views.OnScrollListener;
import com.brinedor.calendarlib.calendar.views.OnToggleListener;
import com.brinedor.calendarlib.calendar.views.WeekView;
import com.brinedor.calendarlib.view.MyTextView;

public class ScrollLayout extends FrameLayout implements OnPageSelectedListener, OnDaySelectedListener, OnScrollListener,
        OnToggleListener, OnRangeScrolledListener, OnEnabledChangedListener {
    /**
     * These child views are bound in onFinishInflate. Every listener callback below dereferences
     * them, so none of them may run before inflation ends.
     */
    MonthView monthView;
    WeekView weekView;

    LinearLayout mainLayout;
    LinearLayout contentLayout;

    // selected line and line count of the month view, top limit and current offset of the main layout
    int selectedLine, lineCount, topOffset, scrollOffset;

    /**
     * Once the main layout is fully collapsed, the drag callback lays this view out again so it
     * sits just below the month view's measured height.
     */
    MyTextView weekText;

    // touch slop, drag threshold and x of the last down event
    private int touchSlop, dragThreshold, downX;

    /**
     * ScrollDragCallback shares this helper and calls settleCapturedViewAt on it when a drag is
     * released. computeScroll then steps that settle frame by frame.
     */
    ViewDragHelper dragHelper;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // A horizontal move of at least this distance makes onInterceptTouchEvent leave the
        // gesture to child views.
        touchSlop = configuration.getScaledTouchSlop();
        // 13dp
        dragThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, getResources().getDisplayMetrics());

        /*
         * ViewDragHelper 负责 mainLayout 的拖动
         * ScrollDragCallback 进行拖动的回调
         */
        dragHelper = ViewDragHelper.create(this, new ScrollDragCallback(this));
    }

    /**
     * 记录选中的行并同步给周视图
     */
    @Override
    public void onPageSelected(int line) {
        // selectedLine feeds the offset conversions in onScroll and onRangeScrolled, and the week
        // view visibility check in the drag callback.
        selectedLine = line;
        weekView.setLine(line);
    }

    /**
     * 记录月视图的行数
     */
    @Override
    public void onDaySelected(int count) {
        // monthView calendar lines count
        lineCount = count;
        // 只有6行时才同步给周视图
        if (count == 6) {

            weekView.setCount(count);

        }
    }

    /**
     * 根据 expand 展开或收起周视图
     */
    @Override
    public void onToggle(boolean expand) {
        if (expand) {
            weekView.expand();
        } else {
            weekView.collapse();

        }
    }

    /**
     * 月视图滚动时让周视图跟随, 减去选中行之上的高度
     */
    @Override
    public void onScroll(int offset, int line) {
        weekView.syncScroll(offset, line - monthView.getHeight() * selectedLine / lineCount);
    }

    /**
     * 周视图滚动时让月视图跟随, 加上选中行之上的高度
     */
    @Override
    public void onRangeScrolled(int offset, int line) {
        // This is the inverse of onScroll. With the same numbers, a week line of 150 becomes 200 +
        // 150 = 350 for the month view.
        monthView.syncScroll(offset, monthView.getHeight() * selectedLine / lineCount + line);

    }

    @Override
    public void onEnabledChanged(boolean isEnabled) {
        // true expands the month view and false collapses it, just as onToggle does for the week
        // view.
        if (isEnabled) {

            monthView.expand();
        } else {

            monthView.collapse();
        }
    }

    /**
     * 拖动释放后的滑动未结束时继续刷新
     */
    @Override
    public void computeScroll() {
        // continueSettling(true) returns true while the settle started on release is still moving
        // the view. postInvalidate asks for another frame, which calls this method again.
        if (dragHelper.continueSettling(true))
            postInvalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // findViewById searches the whole subtree, so these views need not be direct children. A
        // missing id yields null, and the listener setters below then throw.
        mainLayout = (LinearLayout) findViewById(IdRes.main_layout);
        monthView = (MonthView) findViewById(IdRes.month_calendar);
        weekText = (MyTextView) findViewById(IdRes.week_text);
        // 这个布局监听月视图和周视图的回调
        monthView.setOnLineChooseListener(this);
        monthView.setOnLineCountChangeListener(this);
        monthView.setOnMonthDateClickListener(this);
        monthView.setOnMonthViewChangeListener(this);
        weekView = (WeekView) findViewById(IdRes.week_calendar);
        weekView.setOnWeekViewChangeListener(this);
        weekView.setOnWeekClickListener(this);
        contentLayout = (LinearLayout) findViewById(IdRes.content_layout);
        // Start value; read again after each layout pass. The drag callback uses it as the largest
        // top the main layout may reach.
        topOffset = monthView.getTop();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed here instead of by FrameLayout. The week view goes at the top-left
        // at its measured size. The main layout is shifted by scrollOffset so that a dragged
        // position survives a relayout.
        weekView.layout(0, 0, weekView.getMeasuredWidth(), weekView.getMeasuredHeight());
        mainLayout.layout(0, scrollOffset, mainLayout.getMeasuredWidth(), scrollOffset + mainLayout.getMeasuredHeight());
        // topOffset is read after the children are laid out, so the drag clamp uses the current
        // value.
        topOffset = monthView.getTop();
    }

    /**
     * Determine whether to intercept touch events
     * __________________
     * |  Case HEX 0x00  | case action down
     * |  Case HEX 0x02  | case action move
     * |_________________|
     * A horizontal move beyond the touch slop is never intercepted.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is not masked, so pointer-down and pointer-up actions that carry an index
        // match neither case and go straight to the drag helper.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a touchSlop of 16 and a down event at x=100, a move to x=120
                // differs by 20, so the layout declines and children keep the horizontal swipe. A
                // move to x=110 leaves the decision to the drag helper.
                int mx = (int) Math.abs(downX - ev.getX());
                if (mx >= touchSlop) return false;
                break;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true for every event, including the down event, keeps the rest of the gesture
        // coming here once child views have not consumed it.
        return true;
    }

    /**
     * 高度为所有子view高度之和, 高度为EXACTLY时取给定的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: children measuring 80 and 600 give a height of 680 in AT_MOST or UNSPECIFIED
        // mode. With EXACTLY 500 the layout is 500, and the children keep their own taller
        // measured heights.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // measureChildren sends each child that is not GONE through the measureChild override
        // below, so each of those children is measured with unbounded height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = widthSize;
        int height = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            height += child.getMeasuredHeight();
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 宽度除去padding, 高度不做限制(UNSPECIFIED)
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childWidthMeasureSpec =
                getChildMeasureSpec(parentWidthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);

        // With unbounded height, children report their full height. The drag callback relies on
        // this when it reads the content layout's measured height for the collapsed position.
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * 宽度除去margin, 高度为上下margin之和且不做限制(UNSPECIFIED)
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                lp.leftMargin + lp.rightMargin + widthUsed, lp.width);

        // In UNSPECIFIED mode the size is only a hint, so the vertical margins do not limit the
        // child and heightUsed has no effect.
        int maxHeight = lp.topMargin + lp.bottomMargin;
        final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.UNSPECIFIED);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

}
