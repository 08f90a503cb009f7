/*
 * beginDrag places the dragged frame, and touch events move it only while a frame exists. Without
 * a frame, onTouchEvent returns false, so touches pass through to the views beneath. onDraw
 * outlines the target found by findTarget and draws the bitmap or a translucent fill in the frame.
 * Up or cancel ends the drag and hides the view. The caller supplies the list of target rects,
 * which is kept by reference.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay shown while a photo is dragged after a long press: the dragged frame follows the finger
 * and the target frame under it is outlined. Lifting the finger hides the overlay.
 */
public class ImagesMovingView extends View {
    private List<Rect> targetRects = new ArrayList<>();
    private Marker delegate;
    private Rect movingRect;
    private Bitmap movingBitmap;
    /**
     * NaN means there is no previous touch point yet, so the first move only records where the
     * finger is instead of making the frame jump.
     */
    private float lastX = Float.NaN;
    private float lastY;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ImagesMovingView(Context context) {
        super(context);
        init();
    }

    public ImagesMovingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A white fill with alpha 100 out of 255, used when there is no drawable bitmap.
        fillPaint.setColor(Color.argb(100, 255, 255, 255));
        targetPaint.setColor(Color.WHITE);
        targetPaint.setStyle(Paint.Style.STROKE);
        targetPaint.setStrokeWidth(4);
    }

    public void setTargetRects(List<Rect> rects) {
        this.targetRects = rects;
    }

    public void setDelegate(Marker delegate) {
        this.delegate = delegate;
    }

    /**
     * Starts dragging a frame placed at rect; the bitmap, when given, is drawn in it.
     */
    public void beginDrag(Rect rect, Bitmap bitmap) {
        movingRect = new Rect(rect);
        movingBitmap = bitmap;
        lastX = Float.NaN;
        invalidate();
    }

    /**
     * The target frame under the centre of the dragged one, or null.
     */
    Rect findTarget() {
        if (movingRect == null) {
            return null;
        }
        // When targets overlap, the first one in list order that holds the centre wins.
        for (Rect rect : targetRects) {
            if (rect.contains(movingRect.centerX(), movingRect.centerY())) {
                return rect;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (movingRect == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!Float.isNaN(lastX)) {
                    // The last point moves by the truncated delta and not to the raw position, so
                    // fractions carry over. From 10 to 12.7 moves 2 and leaves 12; a later 13.4
                    // then moves 1.
                    int dx = (int) (event.getX() - lastX);
                    int dy = (int) (event.getY() - lastY);
                    movingRect.offset(dx, dy);
                    lastX += dx;
                    lastY += dy;
                } else {
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no frame, later touches return false and onDraw draws nothing until the
                // next beginDrag.
                movingRect = null;
                movingBitmap = null;
                setVisibility(GONE);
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
        if (movingRect == null) {
            return;
        }
        Rect target = findTarget();
        if (target != null) {
            canvas.drawRect(target, targetPaint);
        }
        // A recycled bitmap cannot be drawn, so the translucent fill stands in for it.
        if (movingBitmap != null && !movingBitmap.isRecycled()) {
            // A null source rectangle takes the whole bitmap and stretches it to the frame.
            canvas.drawBitmap(movingBitmap, null, movingRect, null);
        } else {
            canvas.drawRect(movingRect, fillPaint);
        }
    }
}
