/*
 * Shows a bitmap through an image matrix. setImageBitmap scales the bitmap so its height equals
 * viewHeight, then centres it. Touches go first to a GestureDetector with PreviewGestureListener,
 * and pinch scaling is used only when that does not consume the event and scaling is enabled.
 * Pinches rescale about the focus point, and centerMatrix keeps the image edges against the view
 * or centres a smaller image. onScaleEnd snaps back up to the width-fitting scale.
 * refreshAnimation starts an endless 30 s animator whose updates go to
 * PreviewOffsetUpdateListener. scrollHorizontally moves the matrix by at most one pixel per call.
 * The matrix helpers share imageWidth, imageHeight, viewWidth, viewHeight and the two overflow
 * flags.
 */
package com.brinedor.lock.screen.wallpaper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class PreviewImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    float imageHeight;
    ValueAnimator loopAnimator;
    OnPreviewTapListener tapListener;
    boolean scaleEnabled;
    /**
     * When an overflow flag is false, clampTranslation leaves that axis unchanged. centerMatrix
     * and recenterMatrix reset both flags by comparing the scaled bitmap with viewWidth and
     * viewHeight.
     */
    boolean verticalOverflow = true;
    boolean horizontalOverflow = true;
    float viewHeight;
    boolean touching = false;
    private final float minScale = 1.0f;
    private final float maxScale = 2.0f;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private float imageWidth;
    private float viewWidth;
    /**
     * Half of how far the raw bitmap width exceeds the view width. It sets the per-call step size
     * in scrollHorizontally.
     */
    private float centerOffset;
    private float scrolledDistance;
    private Matrix workMatrix;
    /**
     * Scale at which the bitmap width equals viewWidth. onScaleEnd raises any smaller scale back
     * to it.
     */
    private float fitScale;
    private int touchSlop;
    final float[] matrixValues = new float[9];

    public PreviewImageView(Context context) {
        this(context, null);
    }

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new PreviewGestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception thrown while ImageView draws is printed and that frame is skipped instead
        // of propagating.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScreenHeight(int screenHeight) {
        // Read by setImageBitmap, so it must be set before the bitmap to take effect.
        // updateBitmapSize replaces it with the measured height only while it is zero or less.
        viewHeight = screenHeight;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        try {
            updateBitmapSize(bm);
            Matrix matrix = getImageMatrix();
            // Fits the height: a 1920 screen height and a 960-pixel-high bitmap give a scale of
            // 2.0, so a 2400-pixel-wide bitmap becomes 4800 pixels wide.
            float currentScale = viewHeight / imageHeight;
            matrix.setScale(currentScale, currentScale);
            recenterMatrix(matrix);
            setImageMatrix(matrix);
        } catch (Exception e) {
            // A null bitmap throws in updateBitmapSize and lands here, leaving the matrix
            // unchanged.
            e.printStackTrace();
        }
        invalidate();
    }

    private void updateBitmapSize(Bitmap bm) {
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
        viewWidth = getWidth();
        // Before layout getWidth() is 0, so the measured width is used instead.
        if (viewWidth <= 0) {
            viewWidth = getMeasuredWidth();
        }
        if (viewHeight <= 0) {
            viewHeight = getMeasuredHeight();
        }
        // For example, a 1080 view and a 2400 bitmap give a fitScale of 0.45.
        fitScale = viewWidth / imageWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set on every event, even when no bitmap is sized and the event is refused.
        touching = true;
        if (imageWidth <= 0) {
            return false;
        }
        final boolean consumed = gestureDetector.onTouchEvent(event);
        // Scale gestures see only events the gesture listener did not consume. After the bitmap
        // check, every event is reported as handled.
        if (!consumed && scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        return true;
    }

    public int setScaleEnabled(boolean scalable) {
        scaleEnabled = scalable;
        int delay = 0;
        if (!scalable) {
            getImageMatrix().getValues(matrixValues);
            float scaleX = matrixValues[Matrix.MSCALE_X];
            // Only the X scale is checked. The animation back to 1.0 lasts 200 ms, and the
            // returned 264 ms gives callers the length of that animation plus a margin to wait
            // out. Otherwise the result is 0.
            if (scaleX != 1) {
                ValueAnimator scaleAnim = ValueAnimator.ofFloat(scaleX, minScale);
                scaleAnim.setDuration(200).addUpdateListener(new PreviewMatrixUpdateListener(this));
                scaleAnim.start();
                delay = 264;
            }
        }
        return delay;
    }

    private void computeCenterOffset() {

        // Computed only while not positive, so the first positive value sticks: a 1600 bitmap in a
        // 1080 view gives 260. It uses the raw bitmap width, not the scaled one.
        if (!(centerOffset > 0)) {

            int width = this.getWidth();
            this.centerOffset = (this.imageWidth - width) / 2;

        }

    }

    public void refreshAnimation() {
        computeCenterOffset();
        startLoopAnimation();
    }

    private void startLoopAnimation() {
        // Skips a second start while one is running. It also skips before updateBitmapSize has set
        // viewWidth, so a refresh before any bitmap does nothing.
        if (loopAnimator != null && loopAnimator.isRunning() || viewWidth == 0) return;
        // Runs from -100 to 100 and back over 30 s, repeating forever with linear timing, so only
        // stopLoopAnimation or the guard above ends it.
        loopAnimator = ValueAnimator.ofInt(-100, 100, -100);
        loopAnimator.setDuration(30000);
        loopAnimator.setRepeatCount(-1);
        loopAnimator.addUpdateListener(new PreviewOffsetUpdateListener(this));
        loopAnimator.setInterpolator(new LinearInterpolator());
        loopAnimator.start();
    }

    public void stopLoopAnimation() {
        if (loopAnimator != null) {
            // end() moves the animator to its final value and finishes it.
            loopAnimator.end();
        }
    }

    public void setTouching(boolean enable) {
        touching = enable;
    }

    void scrollHorizontally(float dx) {
        float step = 1.0f;
        workMatrix = getImageMatrix();
        if (dx > 0) {
            // The step is centerOffset / 500, capped at one pixel: an offset of 300 gives 0.6 and
            // 800 gives 1. A negative step caps at -1 the same way. Only these non-zero moves add
            // to scrolledDistance.
            float forwardStep = centerOffset * 1.0f / 500;
            if (!(forwardStep > 1)) {
                step = forwardStep;
            }
            scrolledDistance += step;
        } else if (dx < 0) {
            step = centerOffset * -1.0f / 500;
            if (step < -1) {
                step = -1;
            }
            scrolledDistance += step;
        } else {
            // A dx of 0 gives a zero translation, so the call only resets the matrix and redraws.
            step = dx;
        }
        workMatrix.postTranslate(step, 0);
        setImageMatrix(workMatrix);
        invalidate();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        Matrix currentMatrix = getImageMatrix();
        // The scale is applied about the pinch focus, and centerMatrix then pulls exposed edges
        // back or centres a smaller image.
        currentMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        centerMatrix(currentMatrix);
        setImageMatrix(currentMatrix);
        invalidate();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Matrix currentMatrix = getImageMatrix();
        currentMatrix.getValues(matrixValues);
        float scaleX = matrixValues[Matrix.MSCALE_X];
        if (scaleX < fitScale) {
            float scale = fitScale;
            // setScale replaces the whole matrix and drops any translation, which is why
            // centerMatrix runs again afterwards.
            currentMatrix.setScale(scale, scale);
            centerMatrix(currentMatrix);
            setImageMatrix(currentMatrix);
            invalidate();
        }
    }

    void clampTranslation(Matrix matrix) {
        float dX;
        float dY;

        RectF rect = new RectF();
        rect.set(0, 0, imageWidth, imageHeight);
        matrix.mapRect(rect);
        dX = 0;
        dY = 0;

        // If both the top and bottom gaps exist, the bottom correction overrides the top one; the
        // same holds for left and right. For example, a mapped top of 20 alone gives dY = -20.
        if (rect.top > 0 && verticalOverflow)
            dY = -rect.top;

        if (rect.bottom < viewHeight && verticalOverflow) {
            dY = viewHeight - rect.bottom;
        }

        if (rect.left > 0 && horizontalOverflow)
            dX = -rect.left;

        if (rect.right < viewWidth && horizontalOverflow) {
            dX = viewWidth - rect.right;
        }

        matrix.postTranslate(dX, dY);
    }

    void centerMatrix(Matrix matrix) {
        float dX;
        float dY;
        RectF rect = new RectF();
        rect.set(0, 0, imageWidth, imageHeight);
        matrix.mapRect(rect);
        dX = 0;
        dY = 0;
        int width = getWidth();
        int height = getHeight();
        // On an axis where the image covers the view, only an exposed gap is closed. Otherwise the
        // axis is centred below.
        if (rect.width() >= width) {
            if (rect.left > 0) {
                dX = -rect.left;
            }
            if (rect.right < width) {
                dX = width - rect.right;
            }
        }
        if (rect.height() >= height) {
            if (rect.top > 0) {
                dY = -rect.top;
            }
            if (rect.bottom < height) {
                dY = height - rect.bottom;
            }
        }
        if (rect.width() < width) {
            // Moves the image centre to the view centre: a 1080 view and a rect from 100 to 700
            // give dX = 540 - 700 + 300 = 140, placing the rect at 240–840.
            dX = width * 0.5f - rect.right + 0.5f * rect.width();
        }

        if (rect.height() < height) {
            dY = height * 0.5f - rect.bottom + 0.5f * rect.height();
        }
        matrix.postTranslate(dX, dY);
        // The flags compare against the fields viewWidth and viewHeight, not getWidth(), and the
        // translation does not change the rect size.
        horizontalOverflow = !(rect.width() < viewWidth);
        verticalOverflow = !(rect.height() < viewHeight);
    }

    /**
     * Centers the bitmap in the view
     */
    final void recenterMatrix(Matrix matrix) {
        float dX;
        float dY;
        RectF rect = new RectF();
        rect.set(0, 0, imageWidth, imageHeight);
        matrix.mapRect(rect);
        dX = 0;
        dY = 0;
        int width = getWidth();
        int height = getHeight();
        if (rect.width() >= width) {
            // Centres only when the mapped rect starts at 0, which holds after the setScale in
            // setImageBitmap.
            dX = width * 0.5f - 0.5f * rect.width();
        }

        if (rect.height() >= height) {
            dY = height * 0.5f - 0.5f * rect.height();
        }

        if (rect.width() < width) {
            dX = width * 0.5f - rect.right + 0.5f * rect.width();
        }

        if (rect.height() < height) {
            dY = height * 0.5f - rect.bottom + 0.5f * rect.height();
        }
        matrix.postTranslate(dX, dY);

        horizontalOverflow = !(rect.width() < viewWidth);
        verticalOverflow = !(rect.height() < viewHeight);
    }

    /**
     * Sets the matrix so the image is centered horizontally
     */
    final void setMatrixCenter(Matrix matrix) {
        float dX;
        float dY;
        // Replaces the whole matrix with a translation, dropping any scale: a 1080 view and a 1600
        // bitmap give dX = -260.
        dX = (viewWidth - imageWidth) / 2;
        dY = 0;
        matrix.setTranslate(dX, dY);
    }

    /**
     * Determines if the provided delta x and y values are beyond the default
     * touch slop threshold
     */
    final boolean isBeyondTouchSlop(float dx, float dy) {
        // The test uses Euclidean distance: moves of 3 and 4 pixels give 5, compared with the
        // system touch slop.
        return Math.sqrt(dx * dx + dy * dy) >= touchSlop;
    }

    public void setOnTapListener(OnPreviewTapListener tapListener) {
        this.tapListener = tapListener;
    }

}
