/*
 * Draws a single row of the month grid and forwards taps on it to the MonthView found by id in the
 * same parent. It keeps its own CellGrid and copies displayYear and displayMonth from that
 * MonthView whenever it follows the month, so both views index the same month; the selected column
 * is read straight from the MonthView when drawing. A tap either selects a day there or turns its
 * page. This view then takes over the month's new row and plays its own highlight animation.
 */
package com.brinedor.calendarlib.calendar.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.calendarlib.IdRes;

import java.util.HashMap;
import java.util.Map;

/**
 * The selected row of the month grid, shown on top when ScrollLayout has folded the month up. It
 * shows the month of the MonthView on the same page; a tap selects that day there.
 */
public class WeekView extends View {

    CellGrid cellGrid;
    int displayYear, displayMonth;
    int selectedRow;
    final Map<String, Animator> pendingAnimations = new HashMap<>();

    OnEventsLoadedListener eventsLoadedListener;
    OnRangeScrolledListener rangeScrolledListener;
    private OnEnabledChangedListener weekClickListener;

    private int lineCount = 6;
    private int dragOffset = 0;
    private boolean expanded = false;
    private float selectionScale = 1f;
    private MonthView monthView;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellGrid = new CellGrid(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        setBackgroundColor(0xFFFFF8E1);
    }

    public void setOnWeekViewChangeListener(OnRangeScrolledListener listener) {
        rangeScrolledListener = listener;
    }

    public void setOnWeekClickListener(OnEnabledChangedListener listener) {
        weekClickListener = listener;
    }

    public void setOnEventsLoadedListener(OnEventsLoadedListener listener) {
        eventsLoadedListener = listener;
    }

    /** Shows this row of the month. */
    public void setLine(int line) {
        selectedRow = line;
        followMonth();
        invalidate();
    }

    /** Rows of the month grid. */
    public void setCount(int count) {
        lineCount = count;
    }

    /** Follows a horizontal drag of the month grid. */
    public void syncScroll(int offset, int line) {
        dragOffset = offset;
        invalidate();
    }

    /** Shows the month's current selection. */
    public void expand() {
        expanded = true;
        followMonth();
        invalidate();
    }

    public void collapse() {
        expanded = false;
        dragOffset = 0;
        invalidate();
    }

    private MonthView findMonthView() {
        // The lookup is repeated until a MonthView is found and is cached from then on; before the
        // view has a parent it returns null, and callers skip their work.
        if (monthView == null && getParent() instanceof ViewGroup) {
            monthView = (MonthView) ((ViewGroup) getParent()).findViewById(IdRes.month_calendar);
        }
        return monthView;
    }

    private void followMonth() {
        if (findMonthView() != null) {
            // Reads the MonthView's package-private fields directly, so this view shows whatever
            // month the MonthView was on at the last call.
            displayYear = monthView.displayYear;
            displayMonth = monthView.displayMonth;
        }
    }

    /**
     * ScrollLayout measures its children with an unbounded height: take one row of the month grid,
     * the row this view covers when the grid is folded up.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a month measured at 600 px with 5 rows gives 120 px. Until the month has been
        // measured, the layout's own height is used.
        int height = findMonthView() != null && monthView.getMeasuredHeight() > 0
                ? monthView.getMeasuredHeight() / CellGrid.getLineCount(monthView.displayYear, monthView.displayMonth)
                : getLayoutParams().height;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true on down is needed to get the up event; moves fall through to the
            // default handling.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && findMonthView() != null) {
            int column = (int) (event.getX() * 7 / getWidth());
            // A negative x, or x at or past the width, gives a column outside 0..6, and the tap is
            // consumed with no effect.
            if (column < 0 || column > 6) {
                return true;
            }
            CalendarCell cell = cellGrid.getCells(displayYear, displayMonth)[selectedRow][column];
            if (cell.inMonth) {
                monthView.selectCell(selectedRow, column);
            } else {
                // A neighbour day on row 0 turns to the previous month, and on any other row to
                // the next, with that day number selected there.
                monthView.changePage(selectedRow == 0 ? -1 : 1, cell.day);
            }
            // Must follow the month before playSelection, because a page change can move MonthView
            // to a new month and a new row for the chosen day.
            followMonth();
            playSelection(monthView.selectedRow, monthView.selectedColumn);
            if (weekClickListener != null) {
                weekClickListener.onEnabledChanged(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void playSelection(int row, int column) {
        selectedRow = row;
        CalendarCell cell = cellGrid.getCells(displayYear, displayMonth)[row][column];
        String key = cell.year + "-" + (cell.month + 1) + "-" + cell.day;
        // Uses the same 0.4 to 1, 200 ms curve as the month grid, so both circles grow alike.
        ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1f).setDuration(200);
        animator.addUpdateListener(new WeekInvalidateListener(this));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                selectionScale = (Float) animation.getAnimatedValue();
            }
        });
        // The range is the drag offset and row offset the month grid should take: none.
        animator.addListener(new WeekAnimationEndListener(this, key, column, 0, 0));
        animator.addListener(new WeekRemoveAnimationListener(this, key));
        pendingAnimations.put(key, animator);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rows past the 6-row grid would index out of bounds, so nothing is drawn for them.
        if (selectedRow >= 6) {
            return;
        }
        CalendarCell[][] cells = cellGrid.getCells(displayYear, displayMonth);
        float cellWidth = getWidth() / 7f;
        // -1 matches no column, so no selection circle is drawn before a MonthView has been found.
        int selectedColumn = monthView != null ? monthView.selectedColumn : -1;
        for (int column = 0; column < 7; column++) {
            // Cells span the view's full height and shift by the drag offset passed in from the
            // month grid.
            MonthView.drawCell(canvas, cells[selectedRow][column], dragOffset + column * cellWidth, 0, cellWidth, getHeight(),
                    column == selectedColumn, selectionScale, textPaint, circlePaint);
        }
    }
}
