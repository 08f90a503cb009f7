/*
 * Draws a pill-shaped download button: a filled rounded shape, an outline made of two half arcs
 * and two lines, and a centred label. setProgress, stopDownloading, setSuccess, markComplete and
 * reset change the progress and the downloading and showSetWallpaper flags. onDraw reads them on
 * every pass to choose colours, label and fill. While downloading, the fill grows in three stages:
 * left semicircle cap, straight middle and right cap. onSizeChanged works out each stage's share
 * of the 0–100 range from the view height and width.
 */
package com.brinedor.lock.screen.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.brinedor.lock.screen.R;

public class ProgressView extends View {


    private static String TAG = "progressview";

    private Paint backgroundPaint;
    private Paint strokePaint;


    private static double MAX_PROGRESS = 100;

    private double progress = 0;

    private float viewHeight;
    private float viewWidth;


    /**
     * True after a setProgress below 100, until stopDownloading, reset or a setProgress of 100 or
     * more. It decides whether onDraw draws the staged fill or the full pill.
     */
    private boolean downloading;


    public ProgressView(Context context) {
        super(context);
        initPaints();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * Rewritten on every onDraw, so getDisplayText returns what the last draw, initPaints or reset
     * left.
     */
    private String displayText;

    public String getDisplayText() {
        return displayText;
    }


    private boolean showSetWallpaper;

    public void setSetWallPaperFlag(boolean flag) {
        showSetWallpaper = flag;
        invalidate();
    }


    /**
     * 1: progress is within the left cap
     * 2: progress is within the middle bar
     * 3: progress has reached the right cap
     */
    private int getDrawState() {
        // The cap fraction is half the height over the width: 80 by 400 gives 0.1 and 0.9.
        // Progress 5 then gives state 1, 50 gives 2 and 95 gives 3.
        double dd = progress / MAX_PROGRESS;

        double leftCap = viewHeight / 2.0 / viewWidth;
        double rightCapStart = 1 - leftCap;

        if (0 < dd && dd < leftCap)
            return 1;

        if (dd > leftCap && dd < rightCapStart)
            return 2;

        // Exact boundaries: 0 and the cap fraction give 1, while the right-cap start itself and
        // negative progress fall through to 3.
        if (dd == 0 || dd == leftCap)
            return 1;

        return 3;

    }

    private void drawProgress(Canvas canvas) {
        switch (getDrawState()) {
            case 1: {
                canvas.save();
                // Progress relative to the left cap: progress 5 with a 10 percent cap gives 0.5,
                // so 20 of the cap's 40 pixels show at height 80.
                double dd = progress / leftCapPercent;
                canvas.clipRect(new RectF(0, strokeWidth, (float) (dd * viewHeight / 2.0), viewHeight - strokeWidth));
                canvas.drawRoundRect(new RectF(0, strokeWidth, viewHeight, viewHeight - strokeWidth), viewHeight / 2, viewHeight / 2, backgroundPaint);
                canvas.restore();
                break;
            }

            case 2: {
                // left cap
                canvas.save();
                canvas.clipRect(new RectF(0, 0, viewHeight / 2, viewHeight));
                canvas.drawRoundRect(new RectF(0, strokeWidth, viewHeight, viewHeight - strokeWidth), viewHeight / 2, viewHeight / 2, backgroundPaint);
                canvas.restore();


                // middle bar, partially filled
                canvas.save();
                // Progress 50 with the right cap starting at 90 gives about 0.556. Times 360 (400
                // minus 40), the clip ends near x = 200.
                double dd = progress / rightCapStartPercent;
                canvas.clipRect(new RectF(viewHeight / 2, strokeWidth, (float) dd * (viewWidth - viewHeight / 2), viewHeight - strokeWidth));
                canvas.drawRoundRect(new RectF(viewHeight / 2, strokeWidth, viewWidth - viewHeight / 2, viewHeight - strokeWidth), 0, 0, backgroundPaint);
                canvas.restore();


                break;
            }

            case 3: {
                // left cap
                canvas.save();
                canvas.clipRect(new RectF(0, strokeWidth, viewHeight / 2, viewHeight - strokeWidth));
                canvas.drawRoundRect(new RectF(0, strokeWidth, viewHeight, viewHeight - strokeWidth), viewHeight / 2, viewHeight / 2, backgroundPaint);
                canvas.restore();

                // full middle bar
                canvas.drawRoundRect(new RectF(viewHeight / 2, strokeWidth, viewWidth - viewHeight / 2, viewHeight - strokeWidth), 0, 0, backgroundPaint);


                // right cap, partially filled
                canvas.save();
                // Share of the right cap filled: progress 95 with a cap starting at 90 gives 0.5,
                // clipping from 360 to 380 in a 400 by 80 view.
                double dd = (progress - rightCapStartPercent) / (100 - rightCapStartPercent);
                canvas.clipRect(new RectF(viewWidth - viewHeight / 2, strokeWidth, viewWidth - viewHeight / 2 + (float) dd * viewHeight / 2, viewHeight - strokeWidth));
                canvas.drawRoundRect(new RectF(viewWidth - viewHeight, strokeWidth, viewWidth, viewHeight - strokeWidth), viewHeight / 2, viewHeight / 2, backgroundPaint);
                canvas.restore();
                break;
            }
        }
    }

    public void stopDownloading() {

        downloading = false;
        invalidate();
    }

    private Paint textPaint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Colours are reset on every draw, so only the flags, not earlier paint changes, decide
        // what shows.
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_button_color));
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_button_color));


        if (downloading) {
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_de));
            // The cast truncates, so 42.7 is shown as 42%.
            displayText = (int) progress + "%";

        } else {
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            displayText = getResources().getString(R.string.download_button_default);

            strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_button_start_color));
            backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_button_start_color));
        }

        // The set-wallpaper label overrides the text and forces white, but leaves the fill colour
        // chosen above.
        if (showSetWallpaper) {
            textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            displayText = getResources().getString(R.string.download_button_setwallpaper);
        }


        if (downloading) {
            drawProgress(canvas);
        } else {

            // When not downloading, the whole pill is filled, including after progress reaches
            // 100.
            canvas.drawRoundRect(new RectF(0, strokeWidth, viewWidth, viewHeight - strokeWidth), viewHeight / 2, viewHeight / 2, backgroundPaint);
        }


        // The outline is a left half arc from 90 to 270 degrees, a right half arc from 270 to 90,
        // and two straight lines joining them, all inset by strokeWidth.
        canvas.drawArc(new RectF(strokeWidth, strokeWidth, viewHeight, viewHeight - strokeWidth), 90, 180, false, strokePaint);
        canvas.drawArc(new RectF(viewWidth - viewHeight, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth), 270, 180, false, strokePaint);

        canvas.drawLine(viewHeight / 2.0f, strokeWidth, viewWidth - viewHeight / 2.0f, strokeWidth, strokePaint);
        canvas.drawLine(viewHeight / 2.0f, viewHeight - strokeWidth, viewWidth - viewHeight / 2.0f, viewHeight - strokeWidth, strokePaint);

        Rect r = new Rect();
        textPaint.getTextBounds(displayText, 0, displayText.length(), r);

        // Integer division on the bounds: a width of 75 gives 37. Using a third of the height as
        // the baseline offset only approximately centres the text vertically.
        float textWidth = r.width() / 2;
        float textHeight = r.height() / 3;

        canvas.drawText(displayText, viewWidth / 2.0f - textWidth, textHeight + viewHeight / 2.0f, textPaint);
    }


    /**
     * Below 100 the bar shows the download; values of 100 or more end it and switch the label to
     * the set-wallpaper text.
     */
    public void setProgress(double prog) {

        downloading = true;
        // For example, 100.0 turns the download off and shows the set-wallpaper label, but the
        // value is still stored as progress.
        if (prog >= 100) {
            downloading = false;
            showSetWallpaper = true;
        }

        progress = prog;
        invalidate();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_button_color));


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.progress_button_color));

        downloading = false;
        showSetWallpaper = false;

        displayText = getResources().getString(R.string.download_button_default);

    }

    /**
     * Set in onSizeChanged: an 80 by 400 view gives 10 and 90. They stay 0.0 until the first size
     * change.
     */
    private double leftCapPercent;
    private double rightCapStartPercent;

    private int stepCount = 0;

    public void reset() {

        // Progress is not cleared and no redraw is requested. The next invalidate shows the
        // default state.
        downloading = false;
        showSetWallpaper = false;
        displayText = getResources().getString(R.string.download_button_default);
    }

    public void markComplete() {
        showSetWallpaper = true;
        // No redraw here; setSuccess gets one through stopDownloading.
        progress = 100;
    }

    /**
     * Ends the download and redraws. A success also switches the label to the set-wallpaper text.
     */
    public void setSuccess(boolean success) {
        if (success) {
            markComplete();
        }
        stopDownloading();
    }

    public boolean getSetWallPaperFlag() {
        return showSetWallpaper;
    }


    /**
     * Instance initializers run right after super(), before the constructor body, so initPaints
     * already sees this 4-pixel width.
     */
    private float strokeWidth = 4;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // Text size is half the height, so an 80-pixel view gets 40-pixel text.
        textPaint.setTextSize(viewHeight / 2);


        // The left cap is half the height as a percentage of the width: 80 / 2 / 400 × 100 = 10,
        // so the right cap starts at 90.
        leftCapPercent = viewHeight / 2.0 / viewWidth * 100;
        rightCapStartPercent = 100 - leftCapPercent;
    }

}
