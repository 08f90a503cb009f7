package com.welvolio.pluginweatherlib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.pluginweatherlib.ColorRes;
import com.welvolio.pluginweatherlib.R;
import com.welvolio.pluginweatherlib.weather.WeatherInfo;

/**
 * Draws the sun path as a half circle: a dashed 180-degree arc, a filled area up to sunAngle
 * degrees, a horizon line, dots at both ends, the sunrise and sunset labels, and a sun icon at the
 * current angle. All geometry comes from onMeasure, so nothing lines up before a measure pass.
 * Once the view is in sight, the sun moves along the arc from sunrise to the current time.
 */
public class SunRiseSetAnimationView extends View {
    /** 角度 */
    private float sunAngle = 0;

    /** 日出时间 */
    private String sunriseTime = "06:00";

    /** 日落时间 */
    private String sunsetTime = "18:00";

    /** 视图宽 */
    private float viewWidth;
    /** 视图高 */
    private float viewHeight;

    /**
     * Base spacing in pixels (14dp), set in onMeasure. The horizon line sits at 0.9 * height - 1.2
     * * margin.
     */
    private float margin;
    /** 弧形半径 */
    private float arcRadius;
    /** 弧形外框坐标 */
    private float[] arcBounds = new float[4];

    /** 日出图标大小 */
    private float sunIconSize = 0;

    private String TAG = "SunRiseSetAnimationView";

    private Context context = null;

    /** Angle the sun moves to: now between sunrise (0) and sunset (180). */
    float targetValue = 0;

    /** Set while the view is scrolled into sight. */
    public boolean inView = false;

    /** Where the moving sun is now. */
    SunRiseSetPoint sunPoint = new SunRiseSetPoint(this, 0, 0);

    /** Redraws on the UI thread for each step of the timer. */
    Handler handler = new SunRiseSetAnimationHandler(this);

    private Timer animationTimer = null;
    /** The move is played once per weather update. */
    private boolean played = false;

    /** Degrees the sun moves per step. */
    private static final float ANGLE_STEP = 2f;

    public SunRiseSetAnimationView(Context context) {
        super(context);
        initView(context);
    }

    public SunRiseSetAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SunRiseSetAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAll(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        margin = PhoneCommonUtils.dip2px(getContext(),14);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Without an exact size (AT_MOST or UNSPECIFIED), the view takes 300dp by 150dp plus labels.
        if (widthMode != MeasureSpec.EXACTLY) {
            viewWidth = PhoneCommonUtils.dip2px(getContext(),300);
        }
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
        int hegithMode = MeasureSpec.getMode(heightMeasureSpec);
        if (hegithMode != MeasureSpec.EXACTLY) {
            viewHeight = PhoneCommonUtils.dip2px(getContext(),150) + (float) (margin*1.2) ;
        }
        if (hegithMode == MeasureSpec.EXACTLY) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension((int) viewWidth, (int) viewHeight);

        // The radius takes whichever limit is tighter. If the width exceeds twice the room above
        // the labels, the height decides (0.8 * height - 1.2 * margin); otherwise it is 40% of the
        // width. Example: 300x150px with margin 14 gives 2 * (150 - 16.8) = 266.4 < 300, so the
        // radius is 120 - 16.8 = 103.2.
        arcRadius = (viewWidth > 2 * (viewHeight - margin*1.2)) ? (float) (viewHeight * 0.8 - margin*1.2 ) : (float) (viewWidth * 0.4) ;

        // Centres the circle horizontally, with its centre at the horizon height.
        arcBounds[0] = (float) (viewWidth / 2 - arcRadius);
        arcBounds[1] = (float) (viewHeight * 0.9 - margin*1.2 - arcRadius);
        arcBounds[2] = (float) (viewWidth / 2 + arcRadius);
        arcBounds[3] = (float) (viewHeight * 0.9 - margin*1.2 + arcRadius);

        sunIconSize = PhoneCommonUtils.dip2px(getContext(), 24.57F);
    }

    /**
     * 绘制
     */
    private void drawAll(Canvas canvas) {
        drawDashedArc(canvas, ContextCompat.getColor(context, ColorRes.sun_rise_set));
        drawProgressArc(canvas,ContextCompat.getColor(context,ColorRes.sun_area));
        drawProgressFill(canvas,ContextCompat.getColor(context,ColorRes.sun_area));
        drawTimeLabels(canvas,ContextCompat.getColor(context,ColorRes.sun_rise_set));

        drawHorizon(canvas,ContextCompat.getColor(context,ColorRes.sun_rise_set));

        drawArcEndpoints(canvas,ContextCompat.getColor(context,ColorRes.sun_rise_set));

        // The icon appears only once the angle is above 0, i.e. after sunrise.
        if (sunAngle > 0) {
            drawSunIcon(canvas);
        }
    }

    /**
     * 画水平线
     */
    private void drawHorizon(Canvas canvas, int color)
    {
        Paint dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setColor(color);
        dashedPaint.setStrokeWidth(PhoneCommonUtils.dip2px(getContext(),0.5f));
        canvas.drawLine(0,(int) (viewHeight * 0.9 - margin*1.2 ),viewWidth,(int) (viewHeight * 0.9 - margin*1.2 ),dashedPaint);
    }

    /**
     * 绘制180度虚线弧
     */
    private void drawDashedArc(Canvas canvas, int color) {
        Paint dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setColor(color);
        dashedPaint.setStrokeWidth(PhoneCommonUtils.dip2px(getContext(), 0.5f));
        // 两点之间隔开
        float dash = PhoneCommonUtils.dip2px(getContext(),2);
        // Dash pattern of 2dp on and 2dp off, with a phase of 1.
        dashedPaint.setPathEffect(new DashPathEffect(new float[] {dash,dash,dash , dash}, 1));
        dashedPaint.setStyle(Paint.Style.STROKE);
        RectF dashRect = new RectF();
        dashRect.set( (int)arcBounds[0],(int)arcBounds[1], (int)arcBounds[2],(int)arcBounds[3]);
        // Starting at 180 degrees (the left point) and sweeping 180 degrees clockwise draws the
        // upper half.
        canvas.drawArc(dashRect, 180, 180, false, dashedPaint);
    }

    /**
     * 绘制实心弧形
     */
    private void drawProgressArc(Canvas canvas,int color) {
        Paint progressPaint = new Paint();
        progressPaint.setColor(color);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        RectF progressRect = new RectF();
        progressRect.set((int)arcBounds[0],(int)arcBounds[1], (int)arcBounds[2],(int)arcBounds[3]);
        // Sweeps sunAngle degrees from the left end. With useCenter false, the fill closes along
        // the chord.
        canvas.drawArc(progressRect, 180, sunAngle, false, progressPaint);
    }

    /**
     * 填充扇形
     */
    private void drawProgressFill(Canvas canvas,int color) {
        Paint progressPaint = new Paint();
        progressPaint.setColor(color);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // 填充扇形
        Path path = new Path();
        // Triangle from the left end on the horizon, up to the sun, then straight down to the
        // horizon. Together with the arc segment it fills the area under the arc up to the sun.
        path.moveTo((int) arcBounds[0],(int) (viewHeight * 0.9 - margin*1.2 ));
        path.lineTo(computeSunX(sunAngle),computeSunY(sunAngle));
        path.lineTo(computeSunX(sunAngle),(int) (viewHeight * 0.9 - margin*1.2 ));
        path.close();
        canvas.drawPath(path, progressPaint);
    }

    /**
     * 绘制日出小图标
     */
    private void drawSunIcon(Canvas canvas) {
        Paint bluePaint = new Paint();
        bluePaint.setAntiAlias(true);

        Bitmap sunBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.litte_sun);
        Matrix matrix = new Matrix();
        // Scales the bitmap to a sunIconSize square, then moves it so its centre lands on the sun
        // point.
        matrix.postScale(sunIconSize / sunBitmap.getWidth(), sunIconSize
                / sunBitmap.getHeight());
        matrix.postTranslate(computeSunX(sunAngle) - sunIconSize / 2, computeSunY(sunAngle)
                - sunIconSize / 2);
        canvas.drawBitmap(sunBitmap, matrix, bluePaint);
    }

    /**
     * 绘制实心的端点
     */
    private void drawArcEndpoints(Canvas canvas,int color) {
        Paint pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(color);

        // 左端点
        canvas.drawCircle(arcBounds[0], (float) (viewHeight * 0.9 - margin*1.2 ), arcRadius / 15, pointPaint);
        // 右端点
        canvas.drawCircle(arcBounds[2], (float) (viewHeight * 0.9 - margin*1.2 ), arcRadius / 15, pointPaint);
    }

    /**
     * 绘制日出日落时间
     */
    private void drawTimeLabels(Canvas canvas,int color) {
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(color);
        textPaint.setTextSize(PhoneCommonUtils.dip2px(getContext(),14));

        // 绘制日出时间和日落时间
        canvas.drawText(sunriseTime, (float) (arcBounds[0] - margin* 0.25*sunriseTime.length()), (float) (viewHeight - margin*0.6 ), textPaint);
        canvas.drawText(sunsetTime, (float) (arcBounds[2] - margin* 0.25*sunsetTime.length()), (float) (viewHeight - margin*0.6), textPaint);
    }

    /**
     * 计算小太阳中心点横坐标
     */
    public float computeSunX(float sunAngle)
    {
        // Angle is measured from the left end of the arc. At 0 degrees x is the left edge, at 90
        // degrees the centre, at 180 degrees the right edge.
        return (float) (arcBounds[0] + (double) arcRadius * (1 - Math.cos(2 * Math.PI * sunAngle / 360)) );
    }

    /**
     * 计算小太阳中心点纵坐标
     */
    public float computeSunY(float sunAngle)
    {
        // At 0 and 180 degrees y is top + r, the horizon. At 90 degrees it is arcBounds[1], the
        // top of the circle.
        return (float) (arcBounds[1] + (double) arcRadius * (1 - Math.sin(2 * Math.PI * sunAngle / 360)));
    }

    /**
     * Takes the sunrise and sunset times (ms) of the weather for the labels and the target angle.
     */
    public void setWeatherInfo(WeatherInfo weatherInfo) {
        if (weatherInfo == null || weatherInfo.sunrise <= 0 || weatherInfo.sunset <= weatherInfo.sunrise) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        sunriseTime = format.format(new Date(weatherInfo.sunrise));
        sunsetTime = format.format(new Date(weatherInfo.sunset));
        long now = System.currentTimeMillis();
        float fraction = (float) (now - weatherInfo.sunrise) / (weatherInfo.sunset - weatherInfo.sunrise);
        targetValue = 180 * Math.max(0f, Math.min(1f, fraction));
        played = false;
        if (inView) {
            startAnimation();
        } else {
            invalidate();
        }
    }

    /**
     * Moves the sun from sunrise to the target angle, once per weather update.
     */
    public void startAnimation() {
        if (played || viewWidth == 0) {
            return;
        }
        played = true;
        if (animationTimer != null) {
            animationTimer.cancel();
        }
        sunAngle = 0;
        sunPoint.posX = computeSunX(0);
        sunPoint.posY = computeSunY(0);
        animationTimer = new Timer();
        animationTimer.schedule(new SunRiseSetTimerTask(this), 0, 20);
    }

    /** One step of the move, at most up to the target angle. */
    void movePoint() {
        sunAngle = Math.min(sunAngle + ANGLE_STEP, targetValue);
        sunPoint.posX = computeSunX(sunAngle);
        sunPoint.posY = computeSunY(sunAngle);
    }

    /** X of the sun at the given angle. */
    float getTargetX(float targetValue) {
        return computeSunX(targetValue);
    }

}
