/*
 * Plays a looping animation from numbered PNG frames under the app's files directory, on a
 * transparent SurfaceView drawn above the window. start() sets running and schedules a
 * WeatherAnimationTask every frameInterval ms. Each tick calls nextFrame() and then drawFrame() on
 * the path for the current animationName. pause() only clears running, so the timer keeps firing
 * but does nothing. stop(), surfaceDestroyed and onStateChanged(true) cancel the timer itself.
 * Drawing and clearing both lock surfaceHolder, so a clear never interleaves with a frame being
 * posted.
 */
package com.welvolio.pluginweatherlib.weather;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.welvolio.lockerboxlib.crash.CrashReporter;
import com.welvolio.lockerboxlib.flurryutils.FlurryUtil;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.pluginweatherlib.AnimationStateListener;
import com.welvolio.pluginweatherlib.utils.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WeatherAnimation extends SurfaceView implements SurfaceHolder.Callback, AnimationStateListener {

    private String tag = "WeatherAnimation";
    private SurfaceHolder surfaceHolder;
    private TimerTask timerTask;
    private Timer timer;
    private Context context;
    /**
     * Read by WeatherAnimationTask on the timer thread; while it is false, each tick returns
     * without drawing.
     */
    boolean running = false;
    private Canvas canvas;
    /**
     * The last decoded frame. It is reused through inBitmap only on the oversized path, because
     * the path for frames that fit recycles it after drawing.
     */
    private Bitmap frameBitmap;
    private int screenWidth;
    private int screenHeight;
    /**
     * The size of one full-screen frame at 4 bytes per pixel. On a 1080x1920 screen this is
     * 8294400 bytes, so drawFrame needs a heap limit of at least 66355200 bytes.
     */
    private long frameBytes;
    private Matrix matrix;

    /**
     * Milliseconds between ticks; at this interval, 48 frames loop in about 2.98 seconds.
     */
    private int frameInterval = 62;
    private int frameCount = 48;
    String animationName;
    int frameIndex;
    private com.facebook.imagepipeline.core.ImagePipeline imagePipeline;
    /**
     * Every decode shares these options, so each path in drawFrame sets the fields it depends on
     * before decoding.
     */
    private BitmapFactory.Options decodeOptions;

    public WeatherAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.matrix = new Matrix();
        this.decodeOptions = new BitmapFactory.Options();
        initialize(context);
    }

    public WeatherAnimation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.matrix = new Matrix();
        this.decodeOptions = new BitmapFactory.Options();
        initialize(context);
    }

    public WeatherAnimation(Context context) {
        super(context);
        this.matrix = new Matrix();
        this.decodeOptions = new BitmapFactory.Options();
        initialize(context);
    }

    protected void initialize(Context context) {
        this.context = context;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // The surface sits above the window and has a translucent format, so pixels cleared to
        // transparent show the views beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        frameIndex = 0;
        imagePipeline = Fresco.getImagePipeline();
        screenWidth = PhoneCommonUtils.getScreenWidth(getContext());
        screenHeight = PhoneCommonUtils.getScreenHeight(getContext());
        frameBytes = screenHeight * screenWidth * 4;
    }

    /**
     * The new name takes effect on the next tick. frameIndex is not reset, so the new animation
     * continues from the current frame number.
     */
    public String setAnimationName(String animationName) {
        this.animationName = animationName;
        return this.animationName;
    }

    /**
     * For name x and index 7 this gives <filesDir>/PluginWeather/Animation/x/x07.png; %02d pads
     * the index to two digits.
     */
    String getFramePath(String animationName, int frameIndex) {
        return context.getFilesDir() + "/PluginWeather/Animation/" + animationName + "/" + animationName + String.format("%02d",frameIndex) + ".png";
    }

    public void pause() {
        running = false;
    }

    /**
     * Calling start() again after pause() adds no second task, because startTimer schedules only
     * when no task exists.
     */
    public void start() {
        running = true;
        startTimer();
    }

    /**
     * The index wraps before it is incremented, so it runs 1 to 48 and frame 00 is never
     * requested: at 48 it resets to 0 and then becomes 1.
     */
    void nextFrame() {
        if (frameIndex >= frameCount) {
            frameIndex = 0;
        }
        frameIndex++;
    }

    void drawFrame(String framePath) {
        synchronized (surfaceHolder) {
            if (surfaceHolder == null)
                return;
            try {
                File imageFile = new File(framePath);
                // maxMemory returns the heap limit, not the free memory. A frame is skipped when
                // that limit is below eight full-screen frames or when the file doesn't exist.
                long freeMemory = Runtime.getRuntime().maxMemory();
                if (freeMemory < (8 * frameBytes) || !imageFile.exists()) {
                    return;
                }
                // This first pass reads only the PNG's dimensions into decodeOptions and allocates
                // no pixels.
                decodeOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(framePath, decodeOptions);

                if (decodeOptions.outHeight > screenHeight || decodeOptions.outWidth > screenWidth) {
                    int halfHeight = decodeOptions.outHeight / 2;
                    int halfWidth = decodeOptions.outWidth / 2;
                    int scale = 1;
                    // The scale doubles while the halved size divided by it stays above the screen
                    // on both sides. A 4320x7680 frame on a 1080x1920 screen ends at scale 2, and
                    // the resulting 2160x3840 bitmap is drawn unscaled at the top-left.
                    while (halfHeight / scale> screenHeight && halfWidth / scale > screenWidth) {
                        scale *= 2;
                    }
                    decodeOptions.inSampleSize = scale;
                    decodeOptions.inJustDecodeBounds = false;

                    // When the previous bitmap is still live, the decode writes into its memory
                    // instead of allocating a new one.
                    if (frameBitmap != null && !frameBitmap.isRecycled()) {
                        decodeOptions.inBitmap = frameBitmap;
                    }

                    frameBitmap = BitmapFactory.decodeFile(framePath, decodeOptions);
                    if (frameBitmap == null)
                        return;
                    canvas = surfaceHolder.lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawBitmap(frameBitmap, 0, 0, null);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                } else {
                    // Frames that fit are decoded at full size into a new bitmap. The matrix
                    // stretches them to the screen size on each axis, and the bitmap is recycled
                    // once the frame is posted.
                    decodeOptions.inJustDecodeBounds = false;
                    decodeOptions.inSampleSize = 1;
                    decodeOptions.inBitmap = null;
                    frameBitmap = BitmapFactory.decodeFile(framePath, decodeOptions);
                    if (frameBitmap == null)
                        return;
                    canvas = surfaceHolder.lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    matrix.reset();
                    matrix.postScale((float) screenWidth / (float) frameBitmap.getWidth(), (float) screenHeight / (float) frameBitmap.getHeight());
                    canvas.drawBitmap(frameBitmap, matrix, null);
                    surfaceHolder.unlockCanvasAndPost(canvas);
                    frameBitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // NullPointerExceptions, such as one from a null canvas while the surface isn't
                // available, are only printed. Other failures are also sent to Flurry under
                // FL_CRASH and to CrashReporter.
                if (e instanceof NullPointerException)
                    return;
                HashMap map = new HashMap();
                map.put(tag, e);
                FlurryUtil.logEvent(Constants.FL_CRASH, map);
                CrashReporter.report(e);
            }
        }
    }

    private void startTimer() {
        // A cancelled java.util.Timer can't schedule again, so stop() discards it and this creates
        // a fresh one; the first tick runs at once.
        if (timerTask == null) {
            timerTask = new WeatherAnimationTask(this);
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(timerTask, 0, frameInterval);
        }
    }

    public void stop() {
        running = false;
        // Cancelling the task doesn't interrupt a tick that is already inside drawFrame; that tick
        // finishes under the surfaceHolder lock.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The weather page's menu opened (mustClear: the surface, drawn above the window, is cleared
     * so the menu shows) or closed (the animation plays again).
     */
    @Override
    public void onStateChanged(boolean mustClear) {
        // Stopping first means no later tick draws over the cleared surface, and the clear takes
        // the same lock that drawFrame holds.
        if (mustClear) {
            stop();
            synchronized (surfaceHolder) {
                Canvas clear = surfaceHolder.lockCanvas();
                if (clear != null) {
                    clear.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    surfaceHolder.unlockCanvasAndPost(clear);
                }
            }
        } else {
            start();
        }
    }

    /**
     * Nothing starts when the surface is created; playback waits for start() or
     * onStateChanged(false).
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cancels the timer so that no tick draws to a surface that is being torn down.
        stop();
    }
}
