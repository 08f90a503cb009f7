package com.welvolio.lockerboxlib.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a blurred copy of the part of another view that lies under it. Set that view with
 * setBlurredView (a sibling, not an ancestor of this view); each draw copies it into a bitmap shrunk by DOWNSAMPLE, blurs that with a box
 * blur and draws it scaled back up, with a light overlay on top.
 */
public class BlurringView extends View {

    private static final int DOWNSAMPLE = 8;
    private static final int RADIUS = 3;
    private static final int OVERLAY_COLOR = Color.argb(0x55, 0xff, 0xff, 0xff);

    private View blurredView;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int[] pixels;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();
    private final int[] location = new int[2];
    private final int[] blurredLocation = new int[2];

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null && getWidth() > 0 && getHeight() > 0) {
            int w = Math.max(1, getWidth() / DOWNSAMPLE);
            int h = Math.max(1, getHeight() / DOWNSAMPLE);
            if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmapCanvas = new Canvas(bitmap);
                pixels = new int[w * h];
            }
            // Copy the blurred view, shifted so the part under this view lands in the bitmap.
            getLocationInWindow(location);
            blurredView.getLocationInWindow(blurredLocation);
            bitmap.eraseColor(Color.TRANSPARENT);
            bitmapCanvas.save();
            bitmapCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
            bitmapCanvas.translate(blurredLocation[0] - location[0], blurredLocation[1] - location[1]);
            blurredView.draw(bitmapCanvas);
            bitmapCanvas.restore();

            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            boxBlur(pixels, w, h, RADIUS);
            boxBlur(pixels, w, h, RADIUS);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);

            dest.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dest, paint);
        }
        canvas.drawColor(OVERLAY_COLOR);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
            bitmapCanvas = null;
        }
    }

    /**
     * One horizontal and one vertical pass of a box blur over ARGB pixels, in place.
     */
    private static void boxBlur(int[] pixels, int w, int h, int radius) {
        int[] line = new int[Math.max(w, h)];
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius, line);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius, line);
        }
    }

    private static void blurLine(int[] pixels, int start, int step, int count, int radius, int[] line) {
        for (int i = 0; i < count; i++) {
            line[i] = pixels[start + i * step];
        }
        for (int i = 0; i < count; i++) {
            int a = 0, r = 0, g = 0, b = 0, n = 0;
            for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++) {
                int c = line[k];
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                n++;
            }
            pixels[start + i * step] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
        }
    }
}
