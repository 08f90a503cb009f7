/*
 * Draws a 3×3 pattern-lock grid and records the cells a finger passes over. A touch-down clears
 * the view and starts a pattern only when it lands within hitRadius of a cell. Moves then add each
 * newly hit cell once, both as a Cell in selectedCells and as a row*3+col index in
 * selectedIndices. On lift the index queue goes to the listener, and a false answer, or no
 * listener at all, turns every selected cell to the error state. onMeasure sets the sizes, and the
 * first onDraw builds the cell centres from them.
 */
package com.brinedor.lock.screen.password.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class PatternView extends View {
    /**
     * Sizes in pixels, recomputed from fixed dp values on every onMeasure and read by initCells
     * and the draw code.
     */
    private float smallCircleRadius;
    private float largeCircleRadius;
    private float strokeWidth;
    private float cellPadding;
    private float cellSize;
    /**
     * Kept for initCells, which reads it on the first draw.
     */
    private Context context = null;
    private boolean initialized = false;
    /**
     * Set in initCells to 30 dp; a touch strictly closer than this to a cell centre hits that
     * cell.
     */
    private int hitRadius;
    /**
     * True only from a touch-down that landed on a cell until the lift; it gates move handling and
     * the line that trails the finger.
     */
    private boolean touching = false;
    /**
     * Latest touch position, used both for hit-testing and as the loose end of the trailing line.
     */
    private float touchX;
    private float touchY;
    /**
     * The 3 * 3 cells.
     */
    private Cell cells[][] = new Cell[3][3];

    /**
     * The cells which are selected.
     */
    private ArrayList<Cell> selectedCells = new ArrayList<>();
    /**
     * The cells which are selected in order.
     */
    private Queue<Integer> selectedIndices = new LinkedList<>();
    /**
     * Single listener; when null, every lift marks the drawn cells as errors.
     */
    private OnPatternPasswordListener listener;

    public PatternView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PatternView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super result is overwritten below, so the view is a fixed square whatever the
        // parent's measure spec asks for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.strokeWidth = PhoneCommonUtils.dip2px(this.getContext
                (), 4);
        this.largeCircleRadius = PhoneCommonUtils.dip2px(this
                .getContext(),
                11);
        this.smallCircleRadius = PhoneCommonUtils.dip2px(this.getContext(),
                6.1f);
        this.cellPadding = PhoneCommonUtils.dip2px(this
                        .getContext(),
                20);
        this.cellSize = PhoneCommonUtils.dip2px(this.getContext(),
                68);
        // Side equals the distance between outer centres plus cellPadding on each side; in dp,
        // 2*68 + 2*20 + 4*11 = 220, matching initCells, where centres sit at 20, 110 and 200.
        int size = (int)(2 * cellSize + 2 * cellPadding + 4 * largeCircleRadius);
        this.setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are stored before the switch because getSelectedPoint and the next onDraw
        // read them from the fields.
        this.touchX = event.getX();
        this.touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture discards the previous pattern and any error colouring, even
                // when it misses every cell.
                reset();
                int[] firstSel = getSelectedPoint();
                if(firstSel!=null){
                    touching = true;
                    int row = firstSel[0];
                    int col = firstSel[1];
                    this.cells[row][col].state = Cell.SELECTED;
                    this.selectedCells.add(this.cells[row][col]);
                    // Row-major index 0–8; row 1, column 2 gives 1*3 + 2 = 5.
                    this.selectedIndices.add(row * 3 + col);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The listener receives the live selectedIndices queue, which the next touch-down
                // clears; a lift after a missed start passes an empty queue.
                if(listener!=null) {
                    if(!listener.onPatternComplete(selectedIndices)) {
                        for (Cell selectedCell : selectedCells) {
                            selectedCell.state = Cell.ERROR;
                        }
                    }
                } else {
                    for (Cell selectedCell : selectedCells) {
                        selectedCell.state = Cell.ERROR;
                    }
                }
                touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(touching){
                    // Stops an enclosing scrolling parent from taking over the gesture once
                    // drawing has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    int[] sel = getSelectedPoint();
                    if(sel!=null){
                        int row = sel[0];
                        int col = sel[1];
                        // Each cell joins at most once, and only when a sampled touch point itself
                        // comes within hitRadius; cells crossed between samples are not filled in.
                        if(!selectedCells.contains(cells[row][col])){
                            this.cells[row][col].state = Cell.SELECTED;
                            this.selectedCells.add(this.cells[row][col]);
                            this.selectedIndices.add(row * 3 + col);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Other actions, including cancel, leave the state untouched; returning true keeps the
        // following move and up events coming to this view.
        postInvalidate();
        return true;
    }

    /**
     * Returns {row, col} of the first cell in row-major order within hitRadius of the touch, or
     * null when no cell is.
     */
    private int[] getSelectedPoint(){
        int[] np = null;
        // The touch point is wrapped in a Cell only to reuse distanceTo.
        Cell touchPt = new Cell(this.touchX, this.touchY);
        for (int i = 0; i < this.cells.length; ++i)
            for (int j = 0; j < this.cells[i].length; ++j) {
                if (this.cells[i][j].distanceTo(touchPt) < this.hitRadius)
                    return new int[]{i,j};
            }
        return np;
    }

    /** Reset the whole pattern lock view. */
    public void reset() {
        // Both lists are cleared together so the index queue and the cell list stay parallel.
        this.selectedIndices.clear();
        this.selectedCells.clear();
        for (Cell[] cell : this.cells)
            for (int j = 0; j < cell.length; ++j)
                cell[j].state = Cell.NORMAL;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cell centres depend on sizes from onMeasure, so they are built on the first draw rather
        // than in a constructor.
        if (!this.initialized) {
            initCells(this.context);
        }
        this.drawCircles(canvas);
        // Draw the lines between the selected cells:
        if (this.selectedCells.size() > 0) {
            // Segments join consecutive selected cells in selection order; with a single cell the
            // loop draws nothing.
            Cell last = this.selectedCells.get(0), next;
            for (int i = 1; i < this.selectedCells.size(); i++, last = next) {
                next = this.selectedCells.get(i);
                drawSegment(canvas, last, next);
            }
            if (this.touching) {
                // Draw the line connecting to current touch point.
                drawSegment(canvas, last, new Cell(this.touchX, this.touchY));
            }
        }
    }

    /**
     * Draw the line between two cell.
     *
     * @param canvas the canvas to draw upon.
     * @param next   the next cell.
     * @param a      the first cell.
     */
    @SuppressWarnings("deprecation")
    private void drawSegment(Canvas canvas, Cell a, Cell next) {
        // The colour follows the starting cell's state, so after a failed pattern every segment is
        // drawn in the error colour; a NORMAL start cell draws no line.
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(this.strokeWidth);
        linePaint.setAntiAlias(true);
        if (a.state == Cell.ERROR) {
            linePaint.setColor(ContextCompat.getColor(getContext(),
                    R.color.pattern_circle_litter_error));
            canvas.drawLine(a.x, a.y, next.x, next.y, linePaint);
        } else if (a.state == Cell.SELECTED) {
            linePaint.setColor(ContextCompat.getColor(getContext(),
                    R.color.pattern_line));
            canvas.drawLine(a.x, a.y, next.x, next.y, linePaint);

        }
    }

    @SuppressWarnings("deprecation")
    private void drawCircles(Canvas canvas) {
        Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (Cell[] cell : this.cells)
            for (int j = 0; j < cell.length; ++j) {
                // NORMAL and SELECTED cells look identical, so only the connecting lines show a
                // selection; the large circle is drawn second, on top of the small one.
                if (cell[j].state == Cell.NORMAL
                        || cell[j].state == Cell.SELECTED) {
                    drawPaint.setColor(ContextCompat.getColor(getContext(),
                            R.color.pattern_circle_little));
                    canvas.drawCircle(cell[j].x, cell[j].y,
                            this.smallCircleRadius, drawPaint);
                    drawPaint.setColor(ContextCompat.getColor(getContext(),
                            R.color.pattern_circle_large));
                    canvas.drawCircle(cell[j].x, cell[j].y,
                            this.largeCircleRadius, drawPaint);
                } else {
                    drawPaint.setColor(ContextCompat.getColor(getContext(),
                            R.color.pattern_circle_litter_error));
                    canvas.drawCircle(cell[j].x, cell[j].y,
                            this.smallCircleRadius, drawPaint);
                    drawPaint.setColor(ContextCompat.getColor(getContext(),
                            R.color.pattern_circle_large_error));
                    canvas.drawCircle(cell[j].x, cell[j].y,
                            this.largeCircleRadius, drawPaint);
                }
            }
    }

    /**
     * Initialize the cells of the lock view.
     *
     * @param context current Context.
     */
    private void initCells(Context context) {
        // Centres are 90 dp apart, so two 30 dp hit circles never overlap and a touch hits at most
        // one cell.
        this.hitRadius = PhoneCommonUtils.dip2px(context, 30);
        // The centre of column or row k sits at cellPadding + k*(2*largeCircleRadius + cellSize);
        // in dp that is 20, 110 and 200.
        this.cells[0][0] = new Cell(this.cellPadding, this.cellPadding);
        this.cells[0][1] = new Cell(this.cellPadding
                + this.largeCircleRadius * 2 + this.cellSize, this.cellPadding);
        this.cells[0][2] = new Cell(this.cellPadding
                + this.largeCircleRadius * 4 + this.cellSize * 2,
                this.cellPadding);
        this.cells[1][0] = new Cell(this.cellPadding,
                this.cellPadding + this.largeCircleRadius * 2 + this.cellSize);
        this.cells[1][1] = new Cell(this.cellPadding
                + this.largeCircleRadius * 2 + this.cellSize,
                this.cellPadding + this.largeCircleRadius * 2 + this.cellSize);
        this.cells[1][2] = new Cell(this.cellPadding + this.largeCircleRadius
                * 4 + this.cellSize * 2,
                this.cellPadding + this.largeCircleRadius * 2 + this.cellSize);
        this.cells[2][0] = new Cell(this.cellPadding, this.cellPadding
                + this.largeCircleRadius * 4 + this.cellSize * 2);
        this.cells[2][1] = new Cell(this.cellPadding
                + this.largeCircleRadius * 2 + this.cellSize,this.cellPadding
                + this.largeCircleRadius * 4 + this.cellSize * 2);
        this.cells[2][2] = new Cell(this.cellPadding
                + this.largeCircleRadius * 4 + this.cellSize * 2,
                this.cellPadding + this.largeCircleRadius * 4 + this.cellSize
                        * 2);

        // Set last so the positions are computed once per view instance.
        this.initialized = true;
    }

    public void setOnPatternPasswordListener(OnPatternPasswordListener listener) {
        this.listener = listener;
    }
}
