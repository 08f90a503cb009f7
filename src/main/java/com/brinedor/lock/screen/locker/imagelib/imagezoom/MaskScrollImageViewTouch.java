/*
 * Fits the drawable by centre crop through the image matrix and keeps a pan offset that scroll
 * gestures change and updateMatrix clamps. A new image, a new size or a new offset each rebuilds
 * the matrix, and a new bitmap resets the offset to centre. Drawing goes to an offscreen layer
 * where the mask is composed with DST_IN, so without a mask the view draws as a plain ImageView.
 */
package com.brinedor.lock.screen.locker.imagelib.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brinedor.lock.screen.locker.custom.Marker;

/**
 * A photo filling its frame (centre crop) that the finger can pan, drawn only where the mask
 * bitmap is opaque. Taps and long presses reach the view's click listeners.
 */
public class MaskScrollImageViewTouch extends ImageView {
    private Bitmap mask;
    private final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect bounds = new Rect();
    private final GestureDetector gestureDetector;
    private boolean scrollEnabled = true;
    private Marker movingListener;
    private float offsetX = 0;
    private float offsetY = 0;

    public MaskScrollImageViewTouch(Context context) {
        this(context, null);
    }

    public MaskScrollImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX lets the matrix built in updateMatrix alone decide placement.
        setScaleType(ScaleType.MATRIX);
        // DST_IN keeps the photo pixels already in the layer only where the mask has alpha, scaled
        // by that alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // With scrolling off, the drag is not consumed and the offset stays put.
                if (!scrollEnabled) {
                    return false;
                }
                // distance is the old position minus the new one, so subtracting moves the photo
                // with the finger: a 30 px drag to the right gives distanceX -30 and offsetX +30.
                offsetX -= distanceX;
                offsetY -= distanceY;
                updateMatrix();
                return true;
            }
        });
    }

    public void setMask(Bitmap mask) {
        this.mask = mask;
        invalidate();
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setMovingListener(Marker movingListener) {
        this.movingListener = movingListener;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new image starts centred.
        offsetX = 0;
        offsetY = 0;
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Scale and spare room depend on the view size.
        updateMatrix();
    }

    /**
     * Centre crop, shifted by the pan offset but never so far that the frame shows an edge.
     */
    private void updateMatrix() {
        Drawable d = getDrawable();
        // Waits until there is a drawable with a width and the view has a size, which also avoids
        // dividing by zero.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // The larger ratio makes the image cover both axes. A 1000 x 500 image in a 300 x 300 view
        // gives max(0.3, 0.6) = 0.6, so the scaled image is 600 x 300.
        float scale = Math.max(getWidth() / dw, getHeight() / dh);
        // Spare room is half the overflow on each side; in the example spareX = (600 - 300) / 2 =
        // 150 and spareY = 0.
        float spareX = (dw * scale - getWidth()) / 2;
        float spareY = (dh * scale - getHeight()) / 2;
        // Keeps the frame covered. offsetX stays within -150..150 and offsetY at 0, and the stored
        // offset is clamped too, so the next drag starts from the limit.
        offsetX = Math.max(-spareX, Math.min(spareX, offsetX));
        offsetY = Math.max(-spareY, Math.min(spareY, offsetY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Translating by -spare centres the image; with offset 0 the shift is -150, showing the
        // middle 300 columns.
        matrix.postTranslate(-spareX + offsetX, -spareY + offsetY);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass touch handling is bypassed, so clicks come only through the detector's
        // performClick and performLongClick.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mask == null || mask.isRecycled()) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer makes DST_IN act only on this view's pixels, not on what was drawn
        // behind it.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        // The mask is stretched to the full view, whatever its own size.
        canvas.drawBitmap(mask, null, bounds, maskPaint);
        canvas.restoreToCount(layer);
    }

    /**
     * Paints the masked photo into another canvas, in this view's coordinates.
     */
    public void drawToCanvas(Canvas canvas) {
        // Going through draw renders the background as well as the masked onDraw. The caller's
        // canvas must already be placed for this view.
        draw(canvas);
    }
}
