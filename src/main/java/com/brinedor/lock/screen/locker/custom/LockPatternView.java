/*
 * ACTION_DOWN clears the old pattern and starts a new one. Moves add each dot the finger reaches,
 * at most once, and ACTION_UP gives the listener a copy of the pattern. All geometry comes from
 * the current view size each time it is used, so the grid follows any resize. onDraw draws the
 * joined segments, a line from the last dot to the finger while drawing, and the dots, enlarged
 * when selected.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots that the finger joins into a pattern. The listener hears each added cell
 * and gets the whole pattern when the finger lifts.
 */
public class LockPatternView extends View {
    /**
     * The cells are made once in init and reused, so each grid position is one object that the
     * pattern list can hold at most once.
     */
    private final PatternCell[][] cells = new PatternCell[3][3];
    private final List<PatternCell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener onPatternListener;
    private boolean tactileFeedbackEnabled = true;
    private boolean drawing = false;
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        super(context);
        init();
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                cells[row][column] = new PatternCell(row, column);
            }
        }
        dotPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.argb(180, 255, 255, 255));
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        invalidate();
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    private float cellWidth() {
        return getWidth() / 3f;
    }

    private float cellHeight() {
        return getHeight() / 3f;
    }

    private float centerX(PatternCell cell) {
        return (cell.getColumn() + 0.5f) * cellWidth();
    }

    private float centerY(PatternCell cell) {
        return (cell.getRow() + 0.5f) * cellHeight();
    }

    /**
     * The cell whose dot the point falls on (within a third of the cell size), or null.
     */
    private PatternCell hitCell(float x, float y) {
        // Casting truncates toward zero, so a point just left of or above the view maps to column
        // or row 0; the distance check below then rejects it.
        int column = (int) (x / cellWidth());
        int row = (int) (y / cellHeight());
        if (row < 0 || row > 2 || column < 0 || column > 2) {
            return null;
        }
        PatternCell cell = cells[row][column];
        // For a 300 x 300 view, the middle centre is (150, 150) and the radius is 33.3. A touch at
        // (170, 160) is 22.4 away and hits, while (190, 150) is 40 away and returns null.
        float radius = Math.min(cellWidth(), cellHeight()) / 3f;
        if (Math.hypot(x - centerX(cell), y - centerY(cell)) > radius) {
            return null;
        }
        return cell;
    }

    private void addCell(PatternCell cell) {
        // A dot already in the pattern is ignored, so passing back over it adds nothing. Dots
        // lying between two joined dots are not filled in.
        if (cell == null || pattern.contains(cell)) {
            return;
        }
        pattern.add(cell);
        if (tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        if (onPatternListener != null) {
            // The listener gets a copy, so changes to its list do not touch the pattern.
            onPatternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch drops the previous pattern without calling onPatternCleared.
                pattern.clear();
                drawing = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                addCell(hitCell(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    // Once drawing, the parent is told not to take the gesture over, for example
                    // for scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    addCell(hitCell(touchX, touchY));
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A gesture that touched no dot reports nothing.
                if (onPatternListener != null && !pattern.isEmpty()) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Unlike ACTION_DOWN, a cancel goes through clearPattern, which does tell the
                // listener.
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dot radius is a tenth of the smaller cell side, and lines are half that thick; a 300
        // x 300 view gives radius 10, stroke 5 and selected dots of 16.
        float radius = Math.min(cellWidth(), cellHeight()) / 10f;
        linePaint.setStrokeWidth(radius / 2f);
        for (int i = 1; i < pattern.size(); i++) {
            PatternCell a = pattern.get(i - 1);
            PatternCell b = pattern.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
        }
        // While the finger is down, a line also runs from the last dot to the finger.
        if (drawing && !pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
        // Dots are drawn after the lines so they sit on top of them.
        for (PatternCell[] row : cells) {
            for (PatternCell cell : row) {
                canvas.drawCircle(centerX(cell), centerY(cell), pattern.contains(cell) ? radius * 1.6f : radius, dotPaint);
            }
        }
    }
}
