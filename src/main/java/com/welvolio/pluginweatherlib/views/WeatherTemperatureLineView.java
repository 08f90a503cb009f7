/*
 * Draws up to five days of high and low temperatures as two rows of labelled white dots, each row
 * joined by a smooth curve. Callers set the x positions with setPointPositions, then pass data to
 * updateWeatherData. That method copies the list, finds the overall max and min, sizes the given
 * container and line view to the spread, and schedules a redraw. onDraw rebuilds both point rows
 * on every pass, and drawCurve fits a natural cubic spline through each row using createSpline.
 */
package com.welvolio.pluginweatherlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.pluginweatherlib.weather.WeatherInfo;
import com.welvolio.pluginweatherlib.utils.Constants;
import com.welvolio.pluginweatherlib.utils.Cubic;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class WeatherTemperatureLineView extends View {

    private Context context = null;
    private List<WeatherInfo> weatherList = null;

    /**
     * Pixel coordinates of the drawn low and high points, aligned by day. onDraw clears and
     * refills them on every pass, and drawCurve reads them.
     */
    private List<Integer> lowPointXs = null;
    private List<Integer> lowPointYs = null;
    private List<Integer> highPointXs = null;
    private List<Integer> highPointYs = null;

    private int sampleCount;
    private Path curvePath = null;

    private Paint pointPaint = null;
    private Paint textPaint = null;
    private Paint linePaint = null;

    // 从左到右五个点的横坐标
    private int[] xPositions = new int[5];
    private float pointRadius = 5.0F;

    private int temperatureUnit = 0;//0:自动，1:摄氏度，2:华氏度
    /**
     * Highest tempMax from the last updateWeatherData call, or -100 before any data arrives.
     * onDraw measures every y offset down from it.
     */
    private int maxTemp=-100;
    /**
     * Vertical pixels per degree: a day 4 degrees below maxTemp is drawn 32 px lower.
     */
    private int tempScale=8;

    public WeatherTemperatureLineView(Context context) {
        super(context);

        this.context=context;
        initPaints();
    }

    public WeatherTemperatureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context=context;
        initPaints();
    }

    private void initPaints() {

        lowPointXs = new ArrayList<Integer>();
        highPointXs = new ArrayList<Integer>();
        lowPointYs = new ArrayList<Integer>();
        highPointYs = new ArrayList<Integer>();
        weatherList = new ArrayList<WeatherInfo>();
        curvePath = new Path();

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(0xFFFFFFFF);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(25.0F);
        textPaint.setTextAlign(Paint.Align.CENTER);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0F);

        //0:自动，1:摄氏度，2:华氏度
        temperatureUnit = PreferencesUtils.getUserDefaultInteger(Constants.CurrentWeatherTemperatureUnit, 0, context);
    }

    /**
     * 设置采用点x坐标
     */
    public void setPointPositions(int width,int sampleCount) {
        // Centres of five equal columns. Integer math multiplies before it divides, so a width of
        // 1000 gives 100, 300, 500, 700 and 900.
        xPositions[0] = width/10;
        xPositions[1] = 3*width/10;
        xPositions[2] = 5*width/10;
        xPositions[3] = 7*width/10;
        xPositions[4] = 9*width/10;

        this.sampleCount = sampleCount;
    }

    /**
     * 设置天气数据
     */
    public void updateWeatherData(List<WeatherInfo> weatherList,LinearLayout layout1,WeatherTemperatureLineView lineView) {
        lowPointXs.clear();
        lowPointYs.clear();
        highPointXs.clear();
        highPointYs.clear();
        curvePath.reset();

        this.weatherList = new ArrayList<WeatherInfo>(weatherList);
        // The start values, 1000 for min and -100 for max, are replaced by the first day whose
        // truncated temperatures fall inside that range.
        int minTemp = 1000;
        maxTemp = -100;
        for(int i=0;i < weatherList.size();i ++){
            if(maxTemp < weatherList.get(i).tempMax) maxTemp = (int) (weatherList.get(i).tempMax);
            if(minTemp > weatherList.get(i).tempMin) minTemp = (int) weatherList.get(i).tempMin;
        }
        // With no days, max stays at -100. Copying it to min makes the spread zero, so neither
        // height below gets extra room.
        if (weatherList.isEmpty()) minTemp = maxTemp;
        Paint.FontMetrics fontMetrics=textPaint.getFontMetrics();
        float fontHeight=fontMetrics.bottom-fontMetrics.top;


        // The container is 180 dp taller than the line view. Example: a max of 30 and a min of 18
        // add 12 × 8 = 96 px on top of 100 px and two text heights, and fontHeight is cast to int
        // before it is doubled.
        int viewheight =  PhoneCommonUtils.dip2px(getContext(),180) + 100 + (int)fontHeight*2 + Math.abs(maxTemp-minTemp)*tempScale;

        // Both layout1 and lineView must already have LinearLayout.LayoutParams, or these casts
        // throw a ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) layout1.getLayoutParams();
        linearParams.height = viewheight;
        layout1.setLayoutParams(linearParams);

        linearParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
        linearParams.height = (int)fontHeight*2 + 100 + Math.abs(maxTemp-minTemp)*tempScale;
        lineView.setLayoutParams(linearParams);

        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        highPointXs.clear();
        highPointYs.clear();
        lowPointXs.clear();
        lowPointYs.clear();
        curvePath.reset();

        Paint.FontMetrics fontMetrics=textPaint.getFontMetrics();
        float fontHeight=fontMetrics.bottom-fontMetrics.top;

        for(int i = 0;i < weatherList.size() ;i ++){
            // Only five x positions exist, so days after the fifth are skipped instead of running
            // past the end of xPositions.
            if (i >= 5){
                break;
            }

            // A day whose iconType is null or empty gets both dots at y 50, with no labels, and
            // still counts as a point on each curve.
            if (weatherList.get(i).iconType == null || weatherList.get(i).iconType.equals("")){
                highPointXs.add(xPositions[i]);
                highPointYs.add((int) ( (float) 50));
                canvas.drawCircle(xPositions[i], 50, pointRadius, pointPaint);

                lowPointXs.add(xPositions[i]);
                lowPointYs.add((int) ( (float) 50));
                canvas.drawCircle(xPositions[i], (int) ( (float) 50), pointRadius, pointPaint);
            }else {
                if(weatherList.get(i).tempMax == maxTemp)
                {
                    highPointXs.add(xPositions[i]);
                    highPointYs.add((int) ( (float) 100));
                    canvas.drawText(formatTemperature(weatherList.get(i),(int) (weatherList.get(i).tempMax)) , xPositions[i], 100 - fontHeight, textPaint);
                    canvas.drawCircle(xPositions[i], 100, pointRadius, pointPaint);
                }else {
                    // Example: a maxTemp of 30 and a tempMax of 26 give y1 = 4 × 8 = 32, so the
                    // dot goes at y 132 and its label baseline one font height above it.
                    float y1 = Math.abs((int) ( maxTemp - weatherList.get(i).tempMax)) * tempScale;
                    highPointXs.add(xPositions[i]);
                    highPointYs.add((int) ( (float) (100 + y1)));
                    canvas.drawText(formatTemperature(weatherList.get(i),(int) (weatherList.get(i).tempMax)) , xPositions[i], (int) (100 + y1) - fontHeight, textPaint);
                    canvas.drawCircle(xPositions[i], (int) (100 + y1), pointRadius, pointPaint);
                }

                // Lows are also measured down from maxTemp. A tempMin of 18 gives 12 × 8 = 96, so
                // the dot goes at y 196 and its label one font height below it.
                float y2 = Math.abs((int) (  maxTemp - weatherList.get(i).tempMin)) * tempScale;
                lowPointXs.add(xPositions[i]);
                lowPointYs.add((int) ( (float) (100 + y2)));
                canvas.drawText(formatTemperature(weatherList.get(i),(int) (weatherList.get(i).tempMin)) , xPositions[i], (int) (100 + y2) + fontHeight, textPaint);
                canvas.drawCircle(xPositions[i], (int) (100 + y2), pointRadius, pointPaint);
            }
        }
        drawCurve(canvas, highPointXs, highPointYs);
        drawCurve(canvas, lowPointXs, lowPointYs);
    }

    /**
     * 格式化温度
     */
    private String formatTemperature(WeatherInfo w,float temp){
        // Input is treated as Celsius and is truncated, not rounded, so 26.7 shows as 26°C. Any
        // unit setting other than 0, 1 or 2 leaves the string empty.
        String temperatureStr = "";

        if (temperatureUnit == 0){
            // In automatic mode Celsius is used only when IsSimpleChinese() returns true;
            // otherwise the value is converted to Fahrenheit.
            if (PhoneCommonUtils.IsSimpleChinese())
                temperatureStr = (int)(temp) + "°C";
            else
                temperatureStr = (int)(WeatherInfo.toFahrenheit(temp)) + "°F";

        }else if (temperatureUnit == 1){
            temperatureStr = (int)(temp)+ "°C";
        }else if (temperatureUnit == 2){
            temperatureStr = (int)(WeatherInfo.toFahrenheit(temp)) + "°F";
        }

        return temperatureStr;
    }

    /**
     * 用画笔画曲线
     */
    private void drawCurve(Canvas canvas, List<Integer> x, List<Integer> y) {

        // A curve needs at least three points, which give two or more spline segments; five days
        // give four segments.
        if (x != null && y != null && x.size() > 2 && y.size() > 2){
            List<Cubic> xs = createSpline(x);
            List<Cubic> ys = createSpline(y);
            float t;
            // One moveTo opens the contour at the first segment's t = 0 point. Each segment then
            // adds 20 samples, from t = 0.05 to t = 1.0, so five days give 80 lineTo calls.
            curvePath.moveTo(xs.get(0).eval(0), ys.get(0).eval(0));
            for (int i = 0; i < xs.size(); i++){

                for (int j = 1; j <= 20; j++){
                    t = j / 20.0F;
                    curvePath.lineTo(xs.get(i).eval(t), ys.get(i).eval(t));
                }
            }

            canvas.drawPath(curvePath, linePaint);
        }

    }

    /**
     * Solves for a slope D at each value so that the pieces form a natural cubic spline, with the
     * second derivative zero at both ends. It uses forward elimination on the tridiagonal system
     * with rows 2 1 / 1 4 1 / 1 2, then back substitution. The x and y lists are splined
     * separately against the same parameter. Example: the values 0, 1, 0 give delta 1.5, -0.4286,
     * -1.5 and slopes 1.5, 0, -1.5.
     */
    private List<Cubic> createSpline(List<Integer> array){
        int n = array.size() - 1;

        float[] gamma = new float[n + 1];
        float[] delta = new float[n + 1];
        float[] D = new float[n + 1];
        int i;
        /*
        *
        *  左端
        */
        gamma[0] = 1.0F / 2.0F;
        for (i = 1; i < n; i++){
            gamma[i] = 1.0F / (4.0F - gamma[i - 1]);
        }
        gamma[n] = 1.0F / (2.0F - gamma[n - 1]);
        delta[0] = 3 * (array.get(1) - array.get(0)) * gamma[0];
        for (i = 1; i < n; i++){
            delta[i] = (3 * (array.get(i + 1) - array.get(i - 1)) - delta[i - 1]) * gamma[i];
        }

        /*
        *
        * 右端
        */
        delta[n] = (3 * (array.get(n) - array.get(n - 1)) - delta[n - 1]) * gamma[n];

        D[n] = delta[n];
        for (i = n - 1; i >= 0; i--){
            D[i] = delta[i] - gamma[i] * D[i + 1];
        }

        /*
        *
        * 计算每段三次多项式系数
        */
        List<Cubic> cubics = new LinkedList<Cubic>();
        for (i = 0; i < n; i++)
        {
            // Coefficients for segment i, built from its end values and slopes. Their sum equals
            // array[i+1], so a + b t + c t² + d t³ ends on the next point at t = 1.
            Cubic cubic = new Cubic(
                    array.get(i),
                    D[i],
                    3 * (array.get(i + 1) - array.get(i)) - 2 * D[i] - D[i + 1],
                    2 * (array.get(i) - array.get(i + 1)) + D[i] + D[i + 1]);
            cubics.add(cubic);
        }

        return cubics;
    }
}
