/*
 * Shows a single digit of the current time in one TFlipTextView. updateTime formats the time as
 * four characters, "HHmm" or "hhmm" depending on the system 12/24-hour setting. It passes the
 * character at timeIndex to the digit view, which flips only when the digit changes. Attaching
 * registers a ClockNumTimeReceiver for time tick, time set and time zone broadcasts and runs a
 * fresh ClockNumTicker. Detaching unregisters the receiver and removes the ticker from the
 * handler.
 */
package com.brinedor.lock.screen.theme.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @Description: 单个数字的时钟
 */
@SuppressLint("NewApi") public class TFlipClockNumView extends LinearLayout{
	private String timeZoneId;
	private String timeFormat="HHmm";
	private Locale locale = Locale.ENGLISH;
	
	private SimpleDateFormat dateFormat;
	private Calendar calendar;
	
	private BroadcastReceiver timeReceiver=null;
	
	/**
	 * Position within the four-character time string, 0 by default. It must be 0 to 3, since
	 * updateTime indexes the string with it after checking only that the string has at least four
	 * characters.
	 */
	private int timeIndex;
	
	private TFlipTextView digitView;
	/**
	 * Cleared on attach and set on detach once the ticker's callbacks are removed; it is
	 * package-visible and not read in this class.
	 */
	boolean detached;
	
	
	
	public TFlipClockNumView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(attrs);
		
	}
	public TFlipClockNumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
		
	}
	public TFlipClockNumView(Context context) {
		super(context);
		initViews(null);
	}

	public void setTimeIndex(int timeIndex){
		this.timeIndex = timeIndex;
		
	}
	
	private void initViews(AttributeSet attr){
		setOrientation(HORIZONTAL);
		
		if(attr == null){
			digitView = new TFlipTextView(getContext());
		}else{
			digitView = new TFlipTextView(getContext(),attr);
		}
		
		String timeStyle;
		// A null setting keeps the default "HHmm". "24" selects 24-hour hours and any other value
		// selects 12-hour hours, so 14:05 becomes "1405" or "0205".
		timeStyle = Settings.System.getString(getContext().getContentResolver(), Settings.System.TIME_12_24);
		if(timeStyle != null){
			if (timeStyle.equals("24")){
				timeFormat = "HHmm";
			}else{
				timeFormat = "hhmm";
			}
		}

		//setting up layouts--------------------------------------
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.gravity = Gravity.CENTER;
	
		int splitPad = PhoneCommonUtils.dip2px(this.getContext(), 2.0f);
		
		
		lp1.leftMargin = splitPad;
		lp1.rightMargin = splitPad;
		lp1.topMargin = splitPad;
		lp1.bottomMargin = splitPad;
	
		addView(digitView);
		
		
		if (TextUtils.isEmpty(timeFormat)){
			timeFormat="HHmm";
		}
		
		if (PhoneCommonUtils.WTIsChinese()) {
			locale = Locale.CHINESE;
		}
		else {
			locale = Locale.ENGLISH;
		}
		
		timeReceiver = new ClockNumTimeReceiver(this);
		dateFormat = new SimpleDateFormat(timeFormat, locale);
		// timeZoneId is still null here, so the calendar starts in the device's default zone until
		// setTimeZone is called.
		setCalendar(timeZoneId);
		
	
	}
	
	private void registerTimeReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		// Passing the view's handler runs the receiver on that handler's thread. This is only
		// called after super.onAttachedToWindow, when the view has a handler.
		getContext().registerReceiver(timeReceiver, filter, null, getHandler());
	}
	
	private void setCalendar(String timeZone){
		if (timeZone != null) {
			calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
		} else {
			calendar = Calendar.getInstance();
		}
	}
	
	
	final void updateTime() {
		long now = System.currentTimeMillis();
		calendar.setTimeInMillis(now);
	
		try {
			
			// The formatter is rebuilt on every update so a locale set through setLocal takes
			// effect at the next refresh. If construction throws, the locale is reset from
			// PhoneCommonUtils.WTIsChinese and the build is retried.
			dateFormat = new SimpleDateFormat(timeFormat,locale);
			
		} catch (Exception e) {
			if (PhoneCommonUtils.WTIsChinese()) {
				locale = Locale.CHINESE;
			}else {
				locale = Locale.ENGLISH;
			}
			dateFormat = new SimpleDateFormat(timeFormat,locale);
		
		}
		
		String digitString = dateFormat.format( calendar.getTime());
		
		if (!TextUtils.isEmpty(digitString)&& digitString.length()>=4) {
			
			// For example, at 09:41 in 24-hour mode the string is "0941", and timeIndex 2 shows
			// "4".
			setDigitText(digitView, String.valueOf(digitString.charAt(timeIndex)));
			
		}

		
	}
	/**
	 * An empty view gets the digit without animation, a different digit triggers the flip, and an
	 * unchanged digit is simply set again.
	 */
	private void setDigitText(TFlipTextView textView, String digitText){
		
		if (null==textView || TextUtils.isEmpty(digitText) ) {
			return ;
		}
		
		if (TextUtils.isEmpty(textView.getText())) {
			textView.setText(digitText);
		}else if (!textView.getText().equals(digitText)) {
			
			textView.setTextWithFlip(digitText,true);
		
		}else {
			textView.setText(digitText);
		}
		
		
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.registerTimeReceiver();
		detached=false;
		tickRunnable = new ClockNumTicker(this);
		tickRunnable.run();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Any exception, such as unregistering a receiver that isn't registered, is swallowed, and
		// the steps after the failing one are skipped.
		try{
		    getContext().unregisterReceiver(timeReceiver);
			
			if(tickRunnable != null){
				getHandler().removeCallbacks(tickRunnable);
				detached=true;
			}
			
		}catch(Exception e){
			
		}
	}
	
	public String getTimeZone() {
		return timeZoneId;
	}
	/**
	 * null is ignored; the new locale is used when updateTime next rebuilds the formatter.
	 */
	public void setLocal(Locale locale){
		if (null!=locale) {
			this.locale = locale;
		}
		
		
		
	}
	
	public void setTimeZone(String id) {
		timeZoneId = id;
		setCalendar(timeZoneId);
		updateTime();
	}
	
	
	
	Runnable tickRunnable = null;
	
	
	
	
	public void setTypeface(Typeface typeface){
		digitView.setTypeface(typeface);
		
	}
	public void setTextColor(int color){
		digitView.setTextColor(color);
	}
	public void setTextSize(float size){
		digitView.setTextSize(size);
	}
	
	
	

}
