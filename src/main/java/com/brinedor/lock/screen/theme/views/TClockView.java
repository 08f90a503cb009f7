/*
 * Shows the current time or date as text, formatted with a SimpleDateFormat pattern, an optional
 * time zone and a locale chosen from the phone's language. Attaching registers a receiver for time
 * tick, time set and time zone broadcasts and starts a SecondTickRunnable. Detaching unregisters
 * the receiver and removes the runnable from the view's Handler. Each setter ends in updateText,
 * which rebuilds the formatter so pattern and locale changes take effect at once.
 */
package com.brinedor.lock.screen.theme.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时钟
 */
public class TClockView extends TextView {

    private String formatPattern="HH:mm";

    private SimpleDateFormat formatter;

    /**
     * When true, English overrides the language-based locale in both init and updateText.
     */
    private boolean useUsLocale=false;//是否用美国方法方式显示时间
    private Calendar calendar;
    private String timeZoneId;//时区
    private boolean hollowMode;
    private Locale locale = Locale.ENGLISH;

    private BroadcastReceiver timeReceiver=null;
    Runnable ticker = null;

    public TClockView(Context context) {
        super(context);
        init(null);
    }

    public TClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Runs from every constructor, but the attributes are not read. timeZoneId is still null here,
     * so the calendar uses the device time zone until setTimeZone is called.
     */
    private void init(AttributeSet attrs){
        if (TextUtils.isEmpty(formatPattern)) {
            formatPattern = "HH:mm";
        }
        if(PhoneCommonUtils.WTIsChinese()){
            locale=Locale.CHINESE;
        }else{
            locale=Locale.getDefault();
        }
        if (useUsLocale) {
            locale = Locale.ENGLISH;
        }
        timeReceiver = new ClockTimeReceiver(this);

        formatter = new SimpleDateFormat(formatPattern, locale);

        setCalendar(timeZoneId);

    }

    private void registerTimeReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // getHandler() is only available while attached, so this is called from
        // onAttachedToWindow. Broadcasts are then delivered on the view's UI thread.
        getContext().registerReceiver(timeReceiver, filter, null, getHandler());
    }

    private void setCalendar(String timeZoneId){
        if (timeZoneId != null) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId));
        } else {
            calendar = Calendar.getInstance();
        }
    }

    final void updateText(){
        long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTime);

        try{
            if(PhoneCommonUtils.WTIsChinese()){
                locale=Locale.CHINESE;
            }else{
                locale=Locale.getDefault();
            }
            if (useUsLocale) {
                locale = Locale.ENGLISH;
            }
            // Rebuilt on each update so a language change or a new pattern or US setting is picked
            // up. If construction fails, the previous formatter stays in use.
            formatter = new SimpleDateFormat(formatPattern,locale);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        String newTime = formatter.format(calendar.getTime());
        if(!TextUtils.isEmpty(newTime)){
            // Adjusts Chinese output. A result containing the month character but not ending in
            // the day character gets the day character appended. A leading full weekday word is
            // replaced by its short form.
            if(newTime.contains("月")&&!newTime.endsWith("日")){
                newTime=newTime+"日";
            }
            if(newTime.startsWith("星期")){
                newTime=newTime.replace("星期","周");
            }
            setText(newTime);
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerTimeReceiver();
        detached=false;
        // A new runnable is created on each attach and run once right away, so the text is filled
        // in before the first broadcast arrives.
        ticker = new SecondTickRunnable(this);
        ticker.run();
    }

    /**
     * False while attached. onDetachedFromWindow sets it to true only when a ticker exists.
     */
    boolean detached;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(timeReceiver);
        if (ticker != null) {
            getHandler().removeCallbacks(ticker);
            detached=true;
        }
    }


    public String getDateFormat() {
        return formatPattern;
    }

    public String getTimeZone() {
        return timeZoneId;
    }

    @Override
    @SuppressLint("NewApi")
    public void setAlpha(float alpha) {
        // While hollow mode is on, alpha is capped at 0.99, so a caller cannot bring the view back
        // to a full 1.0.
        if (hollowMode && alpha >= 1.0f) {
            alpha = 0.99f;
        }
        super.setAlpha(alpha);
    }

    public void setFormat(String pattern) {
        formatPattern = pattern;
        if(!PhoneCommonUtils.WTIsChinese() && !TextUtils.isEmpty(pattern)) {
            // Outside Chinese, puts a space between the month and day tokens. Longer runs are
            // checked first because "MMMMdd" also contains "MMMdd" and "MMdd"; e.g. "yyyyMMMMdd"
            // becomes "yyyyMMMM dd". Only the first match is changed.
            if (pattern.contains("MMMMdd")) {
                formatPattern = pattern.replace("MMMMdd", "MMMM dd");
            } else if (pattern.contains("MMMdd")) {
                formatPattern = pattern.replace("MMMdd", "MMM dd");
            } else if (pattern.contains("MMdd")) {
                formatPattern = pattern.replace("MMdd", "MM dd");
            }
        }
        updateText();
    }

    public void setFormartUs(boolean isUseUs) {
        useUsLocale = isUseUs;
        updateText();
    }

    public void setTimeZone(String timeZone) {
        this.timeZoneId = timeZone;
        // A null id falls back to the device time zone. TimeZone.getTimeZone maps an unknown id to
        // GMT rather than failing.
        setCalendar(timeZone);
        updateText();
    }

    @SuppressLint("NewApi")
    public void setHollowModeEnabled(boolean enabled) {
        hollowMode = enabled;
        if (enabled) {
            setAlpha(0.99f);
            // CLEAR wipes the destination wherever the text paint draws, so the glyphs cut through
            // instead of painting over.
            getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            getPaint().setXfermode(null);
        }
        invalidate();
    }

}
