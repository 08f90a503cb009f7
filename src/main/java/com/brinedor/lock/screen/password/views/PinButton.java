/*
 * Draws one round PIN key: a ring, a filled disc while pressed, and centred text taken from label
 * or else value. press runs a 300 ms overshoot animation of scale from 1.0 to 1.1, and release
 * runs a 100 ms animation back. Helper listener classes write scale and text size on each frame
 * and call applyLayout, which grows the view's RelativeLayout params around the rectangle stored
 * by setBounds. Those helpers read and write the package-private scale, animating, textPaint and
 * baseTextSize fields directly.
 */
package com.brinedor.lock.screen.password.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

public class PinButton extends View {
    /**
     * Digit text shown when label is empty; setValue never sets it back to empty.
     */
    private String value = "";
    private String label = "";
    /**
     * Unscaled rectangle in the parent, set by PinView; applyLayout scales around it.
     */
    private int boundsLeft;
    private int boundsTop;
    private int boundsWidth;
    private int boundsHeight;
    private Paint paint;
    private Bitmap pressedBitmap;
    private Bitmap normalBitmap;
    Paint textPaint;
    /**
     * Text size at scale 1.0 (28 dp); each animation step multiplies it by scale.
     */
    float baseTextSize;
    private boolean needDrawNumber = true;
    private boolean pressed = false;
    /**
     * True while a press animation or an unfinished release runs; press starts no new animation
     * while it is set.
     */
    boolean animating;
    float scale = 1.0f;

    public PinButton(Context context) {
        super(context);
        initPaints();
    }

    public PinButton(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public PinButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * One paint serves both circles; each draw method sets its own colour and style before use.
     */
    private void initPaints(){
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(PhoneCommonUtils.dip2px(getContext(), 28));
        baseTextSize = textPaint.getTextSize();
        textPaint.setColor(Color.WHITE);
    }

    public void setBounds(int left,int top,int width,int height){
        this.boundsLeft = left;
        this.boundsTop = top;
        this.boundsWidth = width;
        this.boundsHeight = height;
    }

    public void setNeedDrawNumber(boolean need){
        this.needDrawNumber = need;
    }

    public void setNumTextColor(int color){
        if(textPaint!=null)
            textPaint.setColor(color);
    }

    public void setNumTextTypeface(Typeface typeface){
        if(textPaint!=null)
            textPaint.setTypeface(typeface);
    }

    /**
     * 设置按钮上显示的值
     *
     * @param value
     */
    public void setValue(String value) {
        // Null or empty input is ignored, keeping the earlier value.
        if (!TextUtils.isEmpty(value)) {
            this.value = value;
        }
    }

    public String getValue() {
        return this.value;
    }

    public Paint getPaint() {
        return paint;
    }

    public int getButtonColor(){
        // After a draw, this is whichever colour the ring or the pressed fill set last.
        return paint!=null?paint.getColor():Color.WHITE;
    }

    private boolean hasBitmaps(){
        return pressedBitmap!=null && normalBitmap!=null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOuterRing(canvas);
        if(pressed)
            drawPressedFill(canvas);
        if(needDrawNumber)
            drawNumber(canvas);
    }

    private void drawOuterRing(Canvas canvas){
        canvas.save();
        int xPad = (getWidth()) /2;
        int yPad = (getHeight()) /2;
        // For a 72 px square: half side 36, radius 35.1 and stroke about 1.76, so the stroke's
        // outer edge, near 35.98, stays inside the view.
        float radius = (float) (Math.min(xPad, yPad) * 0.975);
        paint.setColor(ContextCompat.getColor(getContext(),
                R.color.white_transparent_50));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth((float)(radius * 0.05));
        canvas.drawCircle(xPad, yPad, radius, paint);
        canvas.restore();
    }

    private void drawPressedFill(Canvas canvas){
        canvas.save();
        int xPad = (getWidth()) /2;
        int yPad = (getHeight()) /2;
        float radius = (float) (Math.min(xPad, yPad) * 0.975);
        paint.setColor(ContextCompat.getColor(getContext(),
                R.color.pin_button_fill_pressed));
        paint.setStyle(Paint.Style.FILL);
        // Shrinking to 95% (35.1 to about 33.3 in the 72 px case) keeps the fill inside the ring's
        // inner edge, near 34.2.
        radius *= 0.95;
        canvas.drawCircle(xPad, yPad, radius, paint);
        canvas.restore();
    }

    public void press(){
        // The fill appears at once; the scale animation follows.
        pressed = true;
        invalidate();
        // Start animating:
        if (!animating) {
            ValueAnimator anim = ValueAnimator.ofFloat(1.0f,
                    getPressedScale());
            anim.addUpdateListener(new PressScaleUpdater(this));
            anim.setDuration(300);
            // Overshoot tension is 4 with bitmaps, else 2; the scale briefly passes 1.1 before
            // settling.
            OvershootInterpolator inOut = new OvershootInterpolator(
                    hasBitmaps() ? 4.0f : 2.0f);
            anim.setInterpolator(inOut);
            anim.start();
            anim.addListener(new PressAnimatorListener(this));
        }
    }

    public void release(){
        pressed = false;
        invalidate();
        // Always runs from 1.1 down to 1.0, whatever the current scale.
        ValueAnimator anim = ValueAnimator.ofFloat(getPressedScale(), 1.0f);
        anim.addUpdateListener(new ReleaseScaleUpdater(this));
        anim.addListener(new ReleaseAnimatorListener(this));
        anim.setDuration(100);
        anim.start();
    }

    private float getPressedScale() {
        return 1.1f;
    }

    @SuppressWarnings("deprecation")
    private void drawNumber(Canvas canvas) {
        canvas.save();
        Rect resBounds = new Rect(0, 0, getWidth(), getHeight());
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Centres the text vertically: with fm.top -30, fm.bottom 8 and height 72, baseline = (72
        // - 8 + (-30))/2 - (-30) = 47, so the text spans 17 to 55.
        int baseline = resBounds.top
                + ((resBounds.bottom - resBounds.top - fm.bottom + fm.top) / 2)
                - fm.top;
        textPaint.setTextAlign(Paint.Align.CENTER);
        String valueString = this.label;
        canvas.drawText(TextUtils.isEmpty(valueString) ? this.value
                : valueString, resBounds.centerX(), baseline, textPaint);
        canvas.restore();
    }

    final void applyLayout() {
        // The cast requires RelativeLayout params, which PinView's inner layout supplies.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // Grows the key about its centre: for 72 px at scale 1.1, padX = 3 (3.6 truncated) and
        // width 79, so the left margin moves 3 px left.
        int padX = (int) (((this.scale - 1.0f) * boundsWidth) / 2.0f);
        int padY = (int) (((this.scale - 1.0f) * boundsHeight) / 2.0f);
        params.width = (int) (boundsWidth * this.scale);
        params.height = (int) (boundsHeight * this.scale);
        params.leftMargin = boundsLeft - padX;
        params.topMargin = boundsTop - padY;
        setLayoutParams(params);
    }
}
