/*
 * Draws one themed keypad key and animates its press. setNumberInfo takes the text colour, label
 * and optional normal and pressed bitmaps from a NumberInfo, and setBounds records the unscaled
 * placement. onDraw paints a bitmap or, while pressed, a filled circle behind the centred label or
 * digit value. animatePress and animateRelease run a ValueAnimator between 1 and pressScale() and
 * pass its updates to listener objects. updateLayout turns the scale field into a larger size and
 * shifted FrameLayout margins, so setBounds must run first or the key collapses to zero size.
 */
package com.brinedor.lock.screen.locker.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.brinedor.lock.screen.locker.pattern.NumberInfo;
import com.brinedor.lock.screen.utils.FontUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

public class LockNumberButton extends View {

    /**
     * Digit returned by getValue and drawn when no label is set; it stays "" until setValue
     * receives a non-empty string, so it is never null.
     */
    private String value = "";

    /**
     * Selects the pressed bitmap or the circle in onDraw; animatePress does nothing while it is
     * true.
     */
    boolean pressed;
    private Paint fillPaint;
    Paint textPaint;
    float textSize;
    private String label = "";
    private boolean drawNumber = true;
    /**
     * Size multiplier read by updateLayout; 1 keeps the base size from setBounds.
     */
    float scale = 1;

    /**
     * Unscaled top-left margin from setBounds; updateLayout offsets from it so a scaled key stays
     * centred on the same spot.
     */
    private int originX;
    private int originY;

    private int baseWidth;
    private int baseHeight;
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private NumberInfo numberInfo;
    boolean clipCircle;

    public LockNumberButton(Context context) {
        super(context);
        initPaints();
    }

    public LockNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LockNumberButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * The text size is 28dp converted to pixels, and textSize keeps that pixel value.
     */
    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(PhoneCommonUtils.dip2px(getContext(),28));
        textSize = textPaint.getTextSize();
        textPaint.setTypeface(FontUtils.getHelveticalTime(getContext()));
        textPaint.setColor(Color.WHITE);
    }

    /**
     * A null info leaves the current look untouched. Each bitmap is replaced only when its image
     * name is non-empty, so an earlier bitmap survives a theme that names none.
     */
    public void setNumberInfo(NumberInfo numberInfo) {
        this.numberInfo = numberInfo;
        if (this.numberInfo != null) {
            textPaint.setColor(this.numberInfo.textColor);
            this.label = this.numberInfo.label;
            this.drawNumber = this.numberInfo.drawNumber;
            clipCircle = this.numberInfo.clipCircle;

            if (!TextUtils.isEmpty(this.numberInfo.normalImage)) {
                normalBitmap = numberInfo.loadBitmap(getContext(), this.numberInfo.normalImage);
            }

            if (!TextUtils.isEmpty(this.numberInfo.pressedImage)) {
                pressedBitmap = numberInfo.loadBitmap(getContext(), this.numberInfo.pressedImage);
            }
        }
    }

    /**
     * Stores the unscaled margins and size that updateLayout scales from; LockNumberButtonView
     * passes the same scaled values it used for the key's first layout params.
     */
    public void setBounds(int x, int y, int width, int height) {
        this.originX = x;
        this.originY = y;
        this.baseWidth = width;
        this.baseHeight = height;
    }

    public void setNeedDrawNumber(boolean drawNumber) {
        this.drawNumber = drawNumber;
    }

    public void setNumTextColor(int color){
        if (textPaint != null) {
            textPaint.setColor(color);
        }
    }
    public void setNumTextTypeface(Typeface typeface){
        if (textPaint != null) {
            textPaint.setTypeface(typeface);
        }
    }

    /**
     * Null or empty input is ignored and the old value is kept.
     */
    public void setValue(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.value = value;
        }
    }

    public String getValue() {
        return this.value;
    }

    public Paint getPaint() {
        return fillPaint;
    }


    public int getButtonColor() {
        if (fillPaint != null) {
            return fillPaint.getColor();
        }
        return Color.WHITE;
    }

    /**
     * Both images are required; a theme with only one of them gets the circle background and the
     * circle press scale.
     */
    private boolean hasBitmaps() {

        return (pressedBitmap != null && normalBitmap != null);
    }

    /**
     * A theme scale above 1 wins; otherwise the result is 1.11 with both bitmaps and 1.06 without.
     * For example, a pressScale of 1.2 gives 1.2, while 0 or 0.9 gives 1.11 or 1.06; with no
     * NumberInfo the result is always 1.06.
     */
    private float pressScale() {
        float result = 1.06f;

        if (numberInfo != null) {

            if (numberInfo.pressScale != 0.0 && numberInfo.pressScale > 1) {
                result = numberInfo.pressScale;
            } else {
                if (hasBitmaps()) {
                    result = 1.11f;
                }
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While released, a key without both bitmaps draws no background and shows only its text.
        if (pressed) {
            if (hasBitmaps()) {
                drawBitmapBackground(canvas);
            } else {
                drawCircleBackground(canvas);
            }
        } else {
            if (hasBitmaps()) {
                drawBitmapBackground(canvas);
            }
        }
        if (drawNumber) {
            drawNumber(canvas);
        }
    }

    /**
     * The radius is half the width and the centre sits at x = radius, so the circle spans the full
     * width; a 100x120 view gets a circle of radius 50 centred at (50, 60).
     */
    private void drawCircleBackground(Canvas canvas) {

        canvas.save();

        int y = getHeight() / 2;

        int radius = getWidth() / 2;
        canvas.drawCircle(radius, y, radius, fillPaint);

        canvas.restore();
    }

    /**
     * Each bitmap is stretched to the full view rectangle, so its aspect ratio follows the view;
     * callers reach this only after hasBitmaps() returned true.
     */
    private void drawBitmapBackground(Canvas canvas) {


        int w = getWidth();
        int h = getHeight();
        canvas.save();
        if (pressed) {
            RectF rectF = new RectF(0, 0, w, h);
            canvas.drawBitmap(pressedBitmap, null, rectF, null);
        } else {
            RectF rectF = new RectF(0, 0, w, h);
            canvas.drawBitmap(normalBitmap, null, rectF, null);
        }
        canvas.restore();
    }

    private void drawNumber(Canvas canvas) {

        canvas.save();

        Rect bounds = new Rect(0, 0, getWidth(), getHeight());

        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Centres the glyph box vertically. With height 100, metrics.top -30 and metrics.bottom 8,
        // (100 - 8 - 30) / 2 = 31, and adding 30 gives baseline 61, so the text spans 31 to 69
        // around the midline 50.
        int baseline = bounds.top + (bounds.bottom - bounds.top - metrics.bottom + metrics.top) / 2 - metrics.top;

        textPaint.setTextAlign(Paint.Align.CENTER);

        // A non-empty label takes precedence over the digit value.
        String textDrawValue = this.label;

        if (TextUtils.isEmpty(textDrawValue)) {
            textDrawValue = value;
        }

        canvas.drawText(textDrawValue, bounds.centerX(),
                baseline, textPaint);

        canvas.restore();
    }

    /**
     * Scales the size from the base values and pulls the margins back by half the growth, so the
     * key grows around its centre. With base 100x80 at (20, 30) and scale 1.1: moveX is 5 and
     * moveY is 4, giving size 110x88 and margins 15 and 26. The int casts truncate, and the parent
     * must supply FrameLayout.LayoutParams or the cast throws.
     */
    final void updateLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();

        float widthRatio = scale;

        int moveX = (int) ((widthRatio - 1) * baseWidth / 2);
        int moveY = (int) ((widthRatio - 1) * baseHeight / 2);
        layoutParams.width = (int) (this.baseWidth * widthRatio);
        layoutParams.height = (int) (this.baseHeight * widthRatio);

        layoutParams.leftMargin = this.originX - moveX;
        layoutParams.topMargin = this.originY - moveY;

        setLayoutParams(layoutParams);
    }

    /**
     * Animates from 1 to pressScale() over 300 ms with an overshoot that is stronger for bitmap
     * keys (4) than for circle keys (2).
     */
    public void animatePress() {

        if (!pressed) {
            ValueAnimator anim = ValueAnimator.ofFloat(1, pressScale());
            anim.addUpdateListener(new LockNumberAnimationListener(this));
            anim.setDuration(300);
            anim.setInterpolator(new OvershootInterpolator(hasBitmaps() ? 4f : 2f));
            anim.start();
            anim.addListener(new PressEndHandler(this));
        }
    }

    /**
     * Runs whether or not the key is pressed, going from pressScale() back to 1 in 100 ms with the
     * animator's default interpolator.
     */
    public void animateRelease() {

        ValueAnimator anim = ValueAnimator.ofFloat(pressScale(), 1);
        anim.addUpdateListener(new ReleaseAnimHandler(this));
        anim.addListener(new ReleaseEndHandler(this));
        anim.setDuration(100);
        anim.start();
    }
}
