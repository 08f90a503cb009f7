/*
 * Draws an analog clock from three drawables (dial, hour hand, minute hand), each centred on the
 * view and sized by its intrinsic size times the screen density. While attached, it registers for
 * time tick, time set and time zone broadcasts on its own Handler. updateTime turns the current
 * time into fractional hour and minute values, and onDraw turns those into rotation angles. Bounds
 * are recomputed only on the draw after boundsInvalid is set by a size change or a time update.
 * Nothing is drawn until setDrawables has supplied all three drawables.
 */
package com.brinedor.lock.screen.theme.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

public class TAnalogClock extends View {
    /**
     * Created on the constructing thread's Looper and passed to registerReceiver, so broadcast
     * callbacks run on that thread.
     */
    private final Handler handler = new Handler();
    private Drawable hourHand;
    private Drawable minuteHand;
    private Drawable dial;
    private int dialWidth;
    private int dialHeight;

    /**
     * Stops the receiver from being registered twice, and from being unregistered when it was
     * never registered.
     */
    private boolean attached;

    Time time;
    private float minutes;
    private float hours;
    private boolean boundsInvalid;

    private final BroadcastReceiver tickReceiver = new TimeTickReceiver(this);

    public TAnalogClock(Context context, AttributeSet attrs, int style) {
        super(context,attrs,style);
    }

    public TAnalogClock(Context context) {
        this(context,null);
    }

    public TAnalogClock(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!attached) {
            attached = true;

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(tickReceiver, filter, null, handler);
        }
        // A fresh Time is created on every attach. updateTime depends on it, so updateTime must
        // not run before the view has been attached.
        time = new Time();
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (attached) {
            getContext().unregisterReceiver(tickReceiver);
            attached = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize =  MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize =  MeasureSpec.getSize(heightMeasureSpec);

        float widthRatio = 1.0f;
        float heightRatio = 1.0f;

        // Only shrinks, never enlarges. Example: a 400 px dial with an AT_MOST 200 width gives
        // widthRatio 0.5; a 300 px height limit gives heightRatio 0.75. The smaller ratio, 0.5,
        // keeps the aspect, so the view asks for 200 x 200.
        if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < dialWidth) {
            widthRatio = (float) widthSize / (float) dialWidth;
        }
        if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < dialHeight) {
            heightRatio = (float) heightSize / (float) dialHeight;
        }

        float ratio = Math.min(widthRatio, heightRatio);

        setMeasuredDimension(resolveSize((int)(dialWidth * ratio), widthMeasureSpec),
                resolveSize((int)(dialHeight * ratio), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boundsInvalid = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without all three drawables nothing is drawn. dialWidth and dialHeight are also 0 then,
        // so onMeasure asks for zero size.
        if (dial == null || hourHand == null || minuteHand == null) {
            return;
        }

        boolean changed = boundsInvalid;
        if (changed) {
            boundsInvalid = false;
        }

        final int availableWidth = getRight() - getLeft();
        final int availableHeight = getBottom() - getTop();

        final int x = availableWidth / 2;
        final int y = availableHeight / 2;

        final Drawable dial = this.dial;
        int w = scaledWidth(dial);
        int h = scaledHeight(dial);

        boolean scaled = false;

        // When the density-scaled dial is larger than the view, the whole canvas is scaled down
        // around the centre. For example, a 600 px square dial in a 300 x 400 view scales by 0.5.
        // This extra save is matched by the restore at the end.
        if (availableWidth < w || availableHeight < h) {
            scaled = true;
            float scale = Math.min((float) availableWidth / (float) w,
                    (float) availableHeight / (float) h);
            canvas.save();
            canvas.scale(scale, scale, x, y);
        }

        // Bounds persist between draws, so they are recomputed only when boundsInvalid was set.
        // Each drawable is centred on (x, y) at its scaled size.
        if (changed) {
            dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        dial.draw(canvas);

        canvas.save();
        // One full turn per 12 hours. At 3:30 hours is 3.5, giving 105 degrees. A 24-hour value
        // such as 15.5 gives 465 degrees, which is the same position.
        canvas.rotate(hours / 12.0f * 360.0f, x, y);
        final Drawable hourHand = this.hourHand;
        if (changed) {
            w = scaledWidth(hourHand);
            h = scaledHeight(hourHand);
            hourHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        hourHand.draw(canvas);
        canvas.restore();

        canvas.save();
        // One full turn per 60 minutes, so 30.5 minutes gives 183 degrees.
        canvas.rotate(minutes / 60.0f * 360.0f, x, y);

        final Drawable minuteHand = this.minuteHand;
        if (changed) {
            w = scaledWidth(minuteHand);
            h = scaledHeight(minuteHand);
            minuteHand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
        }
        minuteHand.draw(canvas);
        canvas.restore();

        if (scaled) {
            canvas.restore();
        }
    }

    final void updateTime() {
        time.setToNow();

        int hour = time.hour;
        int minute = time.minute;
        int second = time.second;

        // Seconds and minutes are folded in so the hands move smoothly: at 10:15:30, minutes
        // becomes 15.5 and hours about 10.258.
        minutes = minute + second / 60.0f;
        hours = hour + minutes / 60.0f;
        boundsInvalid = true;
    }

    public void setDrawables(Drawable dial, Drawable hourHand, Drawable minuteHand) {
        this.hourHand = hourHand;
        this.minuteHand = minuteHand;
        this.dial = dial;

        // Cached for onMeasure, which uses the dial's density-scaled size as the preferred size.
        dialWidth = scaledWidth(this.dial);
        dialHeight = scaledHeight(this.dial);

        invalidate();
    }

    private int scaledWidth(Drawable drawable) {
        // Multiplies intrinsic size by screen density and truncates, e.g. 100 at density 2.75
        // gives 275. A null drawable counts as 0.
        return drawable != null ? (int)(drawable.getIntrinsicWidth() * PhoneCommonUtils.screenDensity(getContext())):0;
    }

    private int scaledHeight(Drawable drawable) {
        return drawable != null ? (int)(drawable.getIntrinsicHeight() * PhoneCommonUtils.screenDensity(getContext())):0;
    }
}
