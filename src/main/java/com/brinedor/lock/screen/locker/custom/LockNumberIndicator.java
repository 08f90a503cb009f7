/*
 * Draws one PIN-progress dot. When empty it shows a small circle or the "normal" bitmap; once a
 * value is set it shows a circle in the selection colour scaled by activeScale, or the "selected"
 * bitmap. setIndicatorInfo applies the theme colour, the tint flag and the bitmaps. select stores
 * the value and colour, optionally installs a SRC_IN tint filter and starts a 1.0-to-1.4 overshoot
 * animator whose updates go to IndicatorAnimHandler. clearSelection returns the dot to its empty
 * look.
 */
package com.brinedor.lock.screen.locker.custom;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.brinedor.lock.screen.locker.pattern.IndicatorInfo;

public class LockNumberIndicator extends View {

    private IndicatorInfo indicatorInfo;
    Paint paint;
    private String selectedValue = "";
    /**
     * Defaults to white at alpha 38 of 255; the theme colour replaces it.
     */
    private int inactiveColor = Color.argb(38, 255, 255, 255);
    /**
     * Multiplier on radius for a filled dot; 1.0 draws it at base size.
     */
    float activeScale = 1.0f;
    /**
     * Base radius of 6dp in pixels, set once in initPaint.
     */
    int radius;
    Bitmap normalBitmap;
    Bitmap activeBitmap;
    /**
     * When true, select tints the bitmaps with the selection colour through a SRC_IN filter, which
     * keeps their alpha shape.
     */
    boolean tinted;

    public LockNumberIndicator(Context context) {
        super(context);
        initPaint();
    }

    public LockNumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LockNumberIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setFilterBitmap(true);

        radius = LockNumberIndicator.dpToPx(getContext(), 6f);
    }

    /**
     * A null info changes nothing and skips the redraw; each bitmap is replaced only when its
     * image name is non-empty.
     */
    public void setIndicatorInfo(IndicatorInfo indicatorInfo) {
        this.indicatorInfo = indicatorInfo;

        if (this.indicatorInfo != null) {
            this.inactiveColor = this.indicatorInfo.color;
            this.tinted = this.indicatorInfo.tinted;
            if (!TextUtils.isEmpty(this.indicatorInfo.normalImage)) {
                this.normalBitmap = indicatorInfo.loadBitmap(getContext(), this.indicatorInfo.normalImage);
            }

            if (!TextUtils.isEmpty(this.indicatorInfo.selectedImage)) {
                this.activeBitmap = indicatorInfo.loadBitmap(getContext(), this.indicatorInfo.selectedImage);
            }

            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both bitmaps must be present; otherwise the plain circle is drawn.
        if (activeBitmap != null && normalBitmap != null) {
            drawBitmapDot(canvas);
        } else {
            drawDot(canvas);
        }
    }

    private void drawDot(Canvas canvas) {

        // Width/2 serves as both x and y, so the dot is centred only in a square view.
        int center = getWidth() / 2;

        canvas.save();
        // clearSelection sets null and a new view holds "", and both count as empty.
        if (!TextUtils.isEmpty(selectedValue)) {
            canvas.drawCircle(center, center, radius * activeScale, paint);
        } else {
            // This overwrites the paint colour, which is why select sets the colour again before
            // the next filled dot.
            paint.setColor(inactiveColor);
            canvas.drawCircle(center, center, radius, paint);
        }
        canvas.restore();
    }

    private void drawBitmapDot(Canvas canvas) {


        int center = getWidth() / 2;
        int centerY = getHeight() / 2;

        canvas.save();
        if (!TextUtils.isEmpty(selectedValue)) {
            // Only the selected bitmap scales: a radius of 18px at activeScale 1.4 gives a 50.4px
            // square, while the empty bitmap stays 36px.
            float radius = LockNumberIndicator.this.radius * activeScale;

            RectF bitmapRect = new RectF(center - radius, centerY - radius, center + radius, centerY + radius);
            canvas.drawBitmap(activeBitmap, null, bitmapRect, paint);
        } else {

            RectF bitmapRect = new RectF(center - radius, centerY - radius, center + radius, centerY + radius);
            // Removes any tint from select so the empty image keeps its own colours; select
            // installs the tint again.
            paint.setColorFilter(null);
            canvas.drawBitmap(normalBitmap, null, bitmapRect, paint);
        }
        canvas.restore();
    }

    @SuppressLint("NewApi")
    public void select(final String value, int color) {
        selectedValue = value;

        paint.setColor(color);
        if (paint != null && tinted) {
            PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            paint.setColorFilter(filter);
        }

        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 1.4f);
        anim.addUpdateListener(new IndicatorAnimHandler(this));
        anim.setDuration(300);
        anim.setInterpolator(new OvershootInterpolator(5.0f));
        anim.start();
    }

    public void clearSelection() {
        selectedValue = null;
        invalidate();
    }
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 6dp at density 2.75 is 16.5,
     * which becomes 17.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
