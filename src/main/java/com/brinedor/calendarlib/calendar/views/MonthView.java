/*
 * Draws one month of the system calendar as a grid and turns taps and horizontal drags into
 * selections and page changes. Paging is relative to the month that was current at construction:
 * currentPage counts months from it, and displayYear/displayMonth are derived from both.
 * Selections made on attach, by taps, by page changes and after calendar changes all go through
 * selectCell. selectCell records the row and column, tells the row and toggle listeners, and
 * starts the highlight animator, whose end listener gets the day's key and position. Drag offset
 * and folded state come from this view's own touches or from the week row via syncScroll, expand
 * and collapse.
 */
package com.brinedor.calendarlib.calendar.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.provider.CalendarContract;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.brinedor.calendarlib.calendar.data.cache.EventCache;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Month grid of the system calendar's days. A tap selects a day, a horizontal swipe turns to the
 * previous or next month. Each selection plays a short highlight animation; when it ends the day's
 * events are reported. The number of rows of the month and the selected row are reported to
 * ScrollLayout, which collapses the grid to the selected row.
 */
public class MonthView extends View {

    CellGrid cellGrid;
    int displayYear, displayMonth;
    /** Months from the month shown first (0), negative for earlier months. */
    int currentPage = 0;
    int selectedRow, selectedColumn;
    /**
     * Running highlight animators keyed by "year-month-day" with a 1-based month, so that
     * selecting the same day again can cancel the earlier animator.
     */
    final Map<String, Animator> pendingAnimations = new HashMap<>();

    OnEventsLoadedListener eventsLoadedListener;
    OnPageSelectedListener pageSelectedListener;
    OnRangeChangedListener rangeChangedListener;
    private OnPageSelectedListener lineChooseListener;
    private OnDaySelectedListener lineCountListener;
    private OnToggleListener dateClickListener;
    private OnScrollListener viewChangeListener;

    /**
     * The year and month shown at construction; every page change is computed from these plus
     * currentPage.
     */
    private int baseYear, baseMonth;
    private int lineCount;
    private int dragOffset = 0;
    private int downX;
    private boolean dragging = false;
    private boolean expanded = true;
    private float selectionScale = 1f;
    private final int touchSlop;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellGrid = new CellGrid(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 15 sp converted to pixels with scaledDensity, so the day numbers follow the user's font
        // size setting.
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        Calendar today = Calendar.getInstance();
        baseYear = displayYear = today.get(Calendar.YEAR);
        baseMonth = displayMonth = today.get(Calendar.MONTH);
        // The row count and the selected row and column are set here because onAttachedToWindow
        // reports and reselects them before any touch.
        lineCount = CellGrid.getLineCount(displayYear, displayMonth);
        locateDay(today.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnLineChooseListener(OnPageSelectedListener listener) {
        lineChooseListener = listener;
    }

    public void setOnLineCountChangeListener(OnDaySelectedListener listener) {
        lineCountListener = listener;
    }

    public void setOnMonthDateClickListener(OnToggleListener listener) {
        dateClickListener = listener;
    }

    public void setOnMonthViewChangeListener(OnScrollListener listener) {
        viewChangeListener = listener;
    }

    /** Events of each newly selected day. */
    public void setOnEventsLoadedListener(OnEventsLoadedListener listener) {
        eventsLoadedListener = listener;
    }

    /** The page (month) after each selection. */
    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        pageSelectedListener = listener;
    }

    /** First and last day of the shown month after each selection. */
    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        rangeChangedListener = listener;
    }

    public int getDisplayYear() {
        return displayYear;
    }

    /** 0-based month. */
    public int getDisplayMonth() {
        return displayMonth;
    }

    public CalendarCell getSelectedCell() {
        return cellGrid.getCells(displayYear, displayMonth)[selectedRow][selectedColumn];
    }

    /** Follows a horizontal drag of the week row. */
    public void syncScroll(int offset, int line) {
        dragOffset = offset;
        invalidate();
    }

    /** Redraws after the week row changed the selection. */
    public void expand() {
        expanded = true;
        invalidate();
    }

    /** Marks the grid as folded under the week row. */
    public void collapse() {
        expanded = false;
        invalidate();
    }

    /** Reads the calendar again when it changes (an event added or deleted) and reselects the day. */
    private final ContentObserver calendarObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // Every cached year is dropped, not just the shown one, since the notification does
            // not say what changed. Reselecting then goes through getCells, where the new list
            // fails CellGrid's identity check and the grid is rebuilt.
            EventCache.yearEvents.clear();
            selectCell(selectedRow, selectedColumn);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here pairs with the registration on attach, so a detached view gets no
        // further calendar notifications.
        getContext().getContentResolver().unregisterContentObserver(calendarObserver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // notifyForDescendants is true, so a change under any calendar sub-URI, such as events or
        // instances, triggers the observer.
        getContext().getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, calendarObserver);
        if (lineCountListener != null) {
            lineCountListener.onDaySelected(lineCount);
        }
        selectCell(selectedRow, selectedColumn);
    }

    /** Selects the day at row/column of the shown month, reports it and plays the highlight. */
    void selectCell(int row, int column) {
        selectedRow = row;
        selectedColumn = column;
        if (lineChooseListener != null) {
            lineChooseListener.onPageSelected(row);
        }
        CalendarCell cell = getSelectedCell();
        // Example: a cell with month 0 and day 9 of year y gives "y-1-9"; neighbour-month cells
        // use their own year and month.
        String key = cell.year + "-" + (cell.month + 1) + "-" + cell.day;
        Animator old = pendingAnimations.remove(key);
        // Only an animator for the same day is cancelled; animators for other days keep running,
        // and their end listeners still fire.
        if (old != null) {
            old.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0.4f, 1f).setDuration(200);
        animator.addUpdateListener(new MonthInvalidateListener(this));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                selectionScale = (Float) animation.getAnimatedValue();
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(displayYear, displayMonth, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        animator.addListener(new MonthAnimationEndListener(this, key, row, column, 1, lastDay));
        animator.addListener(new MonthRemoveAnimationListener(this, key));
        pendingAnimations.put(key, animator);
        animator.start();
        if (dateClickListener != null) {
            dateClickListener.onToggle(true);
        }
    }

    private void locateDay(int day) {
        CalendarCell[][] cells = cellGrid.getCells(displayYear, displayMonth);
        for (int row = 0; row < 6; row++) {
            for (int column = 0; column < 7; column++) {
                // Only in-month cells match, because neighbour days with the same number can
                // appear in the first or last row. If no cell matches, the previous selection is
                // kept.
                if (cells[row][column].inMonth && cells[row][column].day == day) {
                    selectedRow = row;
                    selectedColumn = column;
                    return;
                }
            }
        }
    }

    /** Turns to the month delta months away and selects the same day number there. */
    void changePage(int delta, int day) {
        // The month is recomputed from the base each time, and Calendar.add handles year changes.
        // Example: base month 11 with currentPage 1 gives month 0 of the next year.
        currentPage += delta;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(baseYear, baseMonth, 1);
        calendar.add(Calendar.MONTH, currentPage);
        displayYear = calendar.get(Calendar.YEAR);
        displayMonth = calendar.get(Calendar.MONTH);
        // The new row count is set and reported before the day is located, so listeners and later
        // hit tests use the new month's row height.
        lineCount = CellGrid.getLineCount(displayYear, displayMonth);
        if (lineCountListener != null) {
            lineCountListener.onDaySelected(lineCount);
        }
        // calendar is still on day 1 of the new month, so the clamp uses that month's length.
        // Example: day 31 becomes 30 in a 30-day month, which locateDay always finds.
        locateDay(Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selectCell(selectedRow, selectedColumn);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                dragging = false;
                // Returning true on down is needed to receive the move and up events of the same
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getX() - downX;
                // Once past the touch slop, the drag stays active for the rest of the gesture,
                // even if the finger comes back near downX.
                if (dragging || Math.abs(dx) > touchSlop) {
                    dragging = true;
                    dragOffset = dx;
                    if (viewChangeListener != null) {
                        // The second argument is the selected row's top in pixels: a height of 600
                        // with 5 rows and row 2 gives 240.
                        viewChangeListener.onScroll(dragOffset, getHeight() * selectedRow / lineCount);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    int offset = dragOffset;
                    dragOffset = 0;
                    if (viewChangeListener != null) {
                        viewChangeListener.onScroll(0, getHeight() * selectedRow / lineCount);
                    }
                    // A drag over a quarter of the width turns the page, and a leftward (negative)
                    // drag goes to the next month. Example: at width 1080, offset -300 passes the
                    // 270 threshold and calls changePage(1, day).
                    if (Math.abs(offset) > getWidth() / 4) {
                        changePage(offset < 0 ? 1 : -1, getSelectedCell().day);
                    }
                    invalidate();
                } else {
                    // Coordinates are scaled to the shown month's rows, not to all 6. The bounds
                    // check drops touches on or past the edges; for example, x equal to the width
                    // gives column 7.
                    int row = (int) (event.getY() * lineCount / getHeight());
                    int column = (int) (event.getX() * 7 / getWidth());
                    if (row >= 0 && row < lineCount && column >= 0 && column < 7) {
                        CalendarCell cell = cellGrid.getCells(displayYear, displayMonth)[row][column];
                        if (cell.inMonth) {
                            selectCell(row, column);
                        } else {
                            // A neighbour day in row 0 belongs to the previous month, and in any
                            // lower row to the next; the tapped day number is then selected in
                            // that month.
                            changePage(row == 0 ? -1 : 1, cell.day);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMonth(canvas, displayYear, displayMonth, dragOffset, true);
        // While dragging, the neighbour month is drawn beside the shown one. Example: offset 200
        // on width 1080 puts the previous month at -880, so its right edge meets the shown month
        // at 200.
        if (dragOffset != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(displayYear, displayMonth, 1);
            calendar.add(Calendar.MONTH, dragOffset > 0 ? -1 : 1);
            drawMonth(canvas, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    dragOffset > 0 ? dragOffset - getWidth() : dragOffset + getWidth(), false);
        }
    }

    private void drawMonth(Canvas canvas, int year, int month, int dx, boolean current) {
        int lines = CellGrid.getLineCount(year, month);
        float cellWidth = getWidth() / 7f;
        // Each month spreads its own row count over the full height, so 4-row and 6-row months
        // have different cell heights.
        float cellHeight = (float) getHeight() / lines;
        CalendarCell[][] cells = cellGrid.getCells(year, month);
        for (int row = 0; row < lines; row++) {
            if (current && !expanded && row == selectedRow) {
                circlePaint.setColor(0x22FF8F00);
                canvas.drawRect(dx, row * cellHeight, dx + getWidth(), (row + 1) * cellHeight, circlePaint);
            }
            for (int column = 0; column < 7; column++) {
                drawCell(canvas, cells[row][column], dx + column * cellWidth, row * cellHeight, cellWidth, cellHeight,
                        current && row == selectedRow && column == selectedColumn, selectionScale, textPaint, circlePaint);
            }
        }
    }

    /** Draws one day: a circle when selected, red when today, a dot when it has events. */
    static void drawCell(Canvas canvas, CalendarCell cell, float left, float top, float width, float height,
                         boolean selected, float scale, Paint textPaint, Paint circlePaint) {
        float cx = left + width / 2;
        float cy = top + height / 2;
        // Using 0.4 of the shorter side keeps the circle inside the cell. The selection circle is
        // scaled by the animator's 0.4 to 1 value, and the event dot sits 0.7 radius below the
        // centre.
        float radius = Math.min(width, height) * 0.4f;
        if (selected) {
            circlePaint.setColor(0xFFFF8F00);
            canvas.drawCircle(cx, cy, radius * scale, circlePaint);
        }
        Calendar today = Calendar.getInstance();
        boolean isToday = cell.year == today.get(Calendar.YEAR) && cell.month == today.get(Calendar.MONTH)
                && cell.day == today.get(Calendar.DAY_OF_MONTH);
        // Colour precedence: selected (white) first, then neighbour-month (light grey), then
        // today, then the normal colour.
        textPaint.setColor(selected ? Color.WHITE : !cell.inMonth ? Color.LTGRAY : isToday ? 0xFFF44336 : 0xFF424242);
        // Subtracting half of descent+ascent centres the glyphs vertically: with ascent -14 and
        // descent 4, the baseline moves 5 px below cy.
        canvas.drawText(String.valueOf(cell.day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        if (!cell.events.isEmpty()) {
            circlePaint.setColor(selected ? Color.WHITE : 0xFFFF8F00);
            canvas.drawCircle(cx, cy + radius * 0.7f, radius / 8, circlePaint);
        }
    }
}
