/*
 * Draws four white dots in equal-width columns across the view, centred vertically, and grows and
 * shrinks their radii between 4 dp and 6 dp. The expand animator (400 ms) reports to
 * onAnimationUpdate, which writes the new radius into the dot chosen by currentIndex % 4 and
 * redraws. The shrink animator (100 ms, 6 dp back to 4 dp) reports to a separate listener.
 * Stepping is driven through the handler, which gets message 1 each time the window gains focus.
 * Detaching sets the detached flag and cancels both animators.
 */
package com.brinedor.lock.screen.wallpaper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.brinedor.lock.screen.wallpaper.utils.DensityUtils;

public class DotLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {
    private Context context;
    /**
     * Picks the animated dot as currentIndex % 4, so an index of 6 drives dotRadius2. It is
     * package-private, and this class only reads it.
     */
    int currentIndex;
    float dotRadius0;
    float dotRadius1;
    float dotRadius2;
    float dotRadius3;
    ValueAnimator expandAnimator;
    /**
     * Set to true when the view leaves its window and never cleared in this class.
     */
    boolean detached;
    ValueAnimator shrinkAnimator;
    private float maxRadius;
    private float minRadius;
    Handler handler = new DotLoadingHandler(this);
    private Paint dotPaint;
    private int viewHeight;
    private int viewWidth;

    public DotLoadingView(Context context) {
        this(context, null);
    }

    public DotLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimation();
    }

    private void initAnimation() {
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xffffffff);
        minRadius = DensityUtils.dpToPx(context, 4.0f);
        maxRadius = DensityUtils.dpToPx(context, 6.0f);
        float radius = minRadius;
        dotRadius0 = radius;
        dotRadius1 = radius;
        dotRadius2 = radius;
        dotRadius3 = radius;
        // Both animators run in pixels converted from dp, so their output can go straight into the
        // radius fields that onDraw reads.
        expandAnimator = ValueAnimator.ofFloat(minRadius, maxRadius);
        expandAnimator.setDuration(400);
        expandAnimator.setInterpolator(new DecelerateInterpolator());
        expandAnimator.addUpdateListener(this);
        shrinkAnimator = ValueAnimator.ofFloat(maxRadius, minRadius)
                .setDuration(100);
        shrinkAnimator.setInterpolator(new AccelerateInterpolator());
        shrinkAnimator.addUpdateListener(new DotAnimationUpdateListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division sets the column width: with a width of 400, moduleWidth is 100 and the
        // centres fall at 50, 150, 250 and 350. With a width of 402, the 2 leftover pixels stay
        // empty on the right.
        int moduleWidth = viewWidth / 4;
        canvas.drawCircle(moduleWidth / 2, viewHeight / 2, dotRadius0, dotPaint);
        canvas.drawCircle(moduleWidth / 2 + moduleWidth, viewHeight / 2, dotRadius1, dotPaint);
        canvas.drawCircle(moduleWidth / 2 + moduleWidth * 2, viewHeight / 2, dotRadius2, dotPaint);
        canvas.drawCircle(moduleWidth / 2 + moduleWidth * 3, viewHeight / 2, dotRadius3, dotPaint);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Each gain of focus posts another message, so focus that toggles repeatedly posts
            // several messages.
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        if (shrinkAnimator != null) {
            shrinkAnimator.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(null);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A negative currentIndex gives a negative remainder that matches no case, so only the
        // redraw happens.
        switch (currentIndex % 4) {
            case 0:
                dotRadius0 = (float) animation.getAnimatedValue();
                break;
            case 1:
                dotRadius1 = (float) animation.getAnimatedValue();
                break;
            case 2:
                dotRadius2 = (float) animation.getAnimatedValue();
                break;
            case 3:
                dotRadius3 = (float) animation.getAnimatedValue();
                break;
        }
        invalidate();
    }
}
