/*
 * Shows the current time as four flipping digits with a two-dot separator between hours and
 * minutes. updateTime formats the time as "HH:mm" or "hh:mm", depending on the system 12/24-hour
 * setting, and sends characters 0, 1, 3 and 4 to the hour and minute views, skipping the colon.
 * The separator is a vertical LinearLayout holding two TimeSplitView dots, whose size and spacing
 * resizeSplits derives from the digits' text size; setTextSize, setSplitSize and
 * setTimeSplitMargin adjust them later. Attaching registers a ClockTimeReceiver2 and runs a fresh
 * ClockTicker, and detaching unregisters the receiver and removes the ticker.
 */
package com.brinedor.lock.screen.theme.views;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("NewApi") public class TFlipClockView extends LinearLayout{
	private String timeZoneId;
	private String timeFormat="HH:mm";
	private Locale locale = Locale.ENGLISH;
	
	private SimpleDateFormat dateFormat;
	private Calendar calendar;
	
	private BroadcastReceiver timeReceiver=null;
	
	private TFlipTextView hourTensView;
	private TFlipTextView hourOnesView;
	private TFlipTextView minuteTensView;
	private TFlipTextView minuteOnesView;
	private TimeSplitView splitLeft;
	private TimeSplitView splitRight;
	
	boolean detached;
	/**
	 * Colour of the separator dots; setTextColor updates it and resizeSplits reapplies it.
	 */
	private int textColor=Color.WHITE;
	
	/**
	 * Dot side and margin in pixels; resizeSplits replaces the default 40 during construction,
	 * before any layout uses it.
	 */
	private float splitSize=40;
	
	public TFlipClockView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(attrs);
		
	}
	public TFlipClockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(attrs);
		
	}
	public TFlipClockView(Context context) {
		super(context);
		initViews(null);
	}

	private void initViews(AttributeSet attr){
		setOrientation(HORIZONTAL);
		
		//---------create child layouts---------------------------------
		if(attr == null){
			hourTensView = new TFlipTextView(getContext());
			hourOnesView = new TFlipTextView(getContext());
			minuteTensView = new TFlipTextView(getContext());
			minuteOnesView = new TFlipTextView(getContext());
			splitLeft = new TimeSplitView(getContext());
			splitRight = new TimeSplitView(getContext());
		}else{
			hourTensView = new TFlipTextView(getContext(),attr);
			hourOnesView = new TFlipTextView(getContext(),attr);
			minuteTensView = new TFlipTextView(getContext(),attr);
			minuteOnesView = new TFlipTextView(getContext(),attr);
			// The dots never receive the XML attributes; only the digit views do.
			splitLeft = new TimeSplitView(getContext());
			splitRight = new TimeSplitView(getContext());
		}
		
		Context context = getContext();
		ContentResolver cr = context.getContentResolver();
		// A missing setting, or any exception while reading it, leaves the default "HH:mm".
		try{
			String timeStyle = Settings.System.getString(cr, Settings.System.TIME_12_24);
			if(timeStyle!=null){
				if (timeStyle.equals("24")){
					timeFormat = "HH:mm";
				}else{
					timeFormat = "hh:mm";
				}
			 }
		}catch(Exception e){}
		// Sets splitSize from the digit text size so the params built below use it. The params
		// that resizeSplits installs on the dots are replaced when litv.addView passes its own.
		resizeSplits();
		
		//setting up layouts--------------------------------------
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout litv = new LinearLayout(getContext());
		litv.setOrientation(LinearLayout.VERTICAL);
		lp0.gravity = Gravity.CENTER;
		//-----left split padding 
	
		int splitPad = (int)splitSize;
		
		// The upper dot gets a bottom margin and the lower dot a top margin. With splitSize 6,
		// each dot is 6x6 px, the two are 12 px apart vertically, and each has 6 px on either
		// side.
		LinearLayout.LayoutParams splitleftlp = new LinearLayout.LayoutParams((int)splitSize,(int)splitSize);
		splitleftlp.bottomMargin = splitPad;
		splitleftlp.leftMargin = splitPad;
		splitleftlp.rightMargin = splitPad;
		//-----right split padding 
		LinearLayout.LayoutParams splitRightlp = new LinearLayout.LayoutParams((int)splitSize,(int)splitSize);
		splitRightlp.topMargin = splitPad;
		splitRightlp.leftMargin = splitPad;
		splitRightlp.rightMargin = splitPad;
		splitLeft.setViewColor(textColor);
		splitRight.setViewColor(textColor);
		
		
		litv.addView(splitLeft, splitleftlp);
		litv.addView(splitRight,splitRightlp);
		
		// Children are added as hour tens, hour ones, separator, minute tens, minute ones,
		// matching the character positions updateTime uses.
		addView(hourTensView);
		addView(hourOnesView); 
		addView(litv,lp0);
		addView(minuteTensView);
		addView(minuteOnesView);
		
		if (TextUtils.isEmpty(timeFormat)){
			timeFormat="HH:mm";
		}
		
		if (PhoneCommonUtils.WTIsChinese()) {
			locale = Locale.CHINESE;
		}
		else {
			locale = Locale.ENGLISH;
		}
		
		timeReceiver = new ClockTimeReceiver2(this);
		dateFormat = new SimpleDateFormat(timeFormat, locale);
		setCalendar(timeZoneId);
		
	
	}
	
	/**
	 * Sets both dots' side and margins to size in pixels. splitSize is not updated, so a later
	 * setTextSize replaces this with the value resizeSplits computes. The dots must sit in a
	 * LinearLayout, as they do after construction.
	 */
	public void setSplitSize(int size){
		int margin = size;
		LayoutParams leftParam = (LayoutParams) splitLeft.getLayoutParams();
		leftParam.bottomMargin = margin;
		leftParam.leftMargin = margin;
		leftParam.rightMargin = margin;
		leftParam.width = size;
		leftParam.height = size;
		splitLeft.setLayoutParams(leftParam);
		
		LayoutParams rightParam = (LayoutParams) splitRight.getLayoutParams();
		rightParam.topMargin = margin;
		rightParam.leftMargin = margin;
		rightParam.rightMargin = margin;
		rightParam.width = size;
		rightParam.height = size;
		splitRight.setLayoutParams(rightParam);
	}
	
	/**
	 * Picks the dot size from the digit text size in pixels, in three bands: up to 80 gives dip2px
	 * of 1, up to 300 scales linearly with the size, and above 300 gives dip2px of 6.
	 */
	private void resizeSplits(){
		Log.v("TFlipClockView", "TFlipClockView  textSize:"+hourTensView.getTextSize() );
		float textSize = hourTensView.getTextSize();
		if (textSize <= 80) {
			splitSize = PhoneCommonUtils.dip2px(getContext(), 1.0f);
		}
		else if (textSize <= 300) {
			// For example, textSize 150 with dip2px(4) returning 12 gives 0.5 * 1.1 * 12 = 6.6,
			// which is truncated to 6 px in the params below.
			splitSize =  (float) (( textSize / 300.0f ) * 1.1 * (PhoneCommonUtils.dip2px(getContext(), 4.0f)));
		}
		else {
			splitSize = PhoneCommonUtils.dip2px(getContext(), 6.0f);
		}
		
		//setting up layouts--------------------------------------
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout litv = new LinearLayout(getContext());
		litv.setOrientation(LinearLayout.VERTICAL);
		lp0.gravity = Gravity.CENTER;
		//-----left split padding 
	
		int splitPad = (int)splitSize;
		
		LinearLayout.LayoutParams splitleftlp = new LinearLayout.LayoutParams((int)splitSize,(int)splitSize);
		splitleftlp.bottomMargin = splitPad;
		splitleftlp.leftMargin = splitPad;
		splitleftlp.rightMargin = splitPad;
		//-----right split padding 
		LinearLayout.LayoutParams splitRightlp = new LinearLayout.LayoutParams((int)splitSize,(int)splitSize);
		splitRightlp.topMargin = splitPad;
		splitRightlp.leftMargin = splitPad;
		splitRightlp.rightMargin = splitPad;
		splitLeft.setViewColor(textColor);
		splitRight.setViewColor(textColor);
		splitLeft.setLayoutParams(splitleftlp);
		splitRight.setLayoutParams(splitRightlp);
	}
	
	private void registerTimeReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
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
			// Rebuilt on every update so setLocal takes effect at the next refresh. On failure,
			// the locale is reset from PhoneCommonUtils.WTIsChinese and the build is retried.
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
		
		// Both patterns yield five characters. For example, 13:07 gives "13:07" in 24-hour mode
		// and "01:07" in 12-hour mode, sent as 1,3,0,7 or 0,1,0,7.
		if (!TextUtils.isEmpty(digitString)&& digitString.length()>=5) {
			
			setDigitText(hourTensView, String.valueOf(digitString.charAt(0)));
			setDigitText(hourOnesView, String.valueOf(digitString.charAt(1)));
			setDigitText(minuteTensView, String.valueOf(digitString.charAt(3)));
			setDigitText(minuteOnesView, String.valueOf(digitString.charAt(4)));
		}

		
	}
	/**
	 * An empty view gets the digit directly, a digit that differs ignoring case triggers the flip,
	 * and an equal one is simply set again.
	 */
	private void setDigitText(TFlipTextView textView, String digitText){
		
		if (null==textView || TextUtils.isEmpty(digitText) ) {
			return ;
		}
		
		if (TextUtils.isEmpty(textView.getText())) {
			textView.setText(digitText);
		}else if (!textView.getText().toString().equalsIgnoreCase(digitText)) {
			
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
		tickRunnable = new ClockTicker(this);
		tickRunnable.run();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Any exception, such as unregistering a receiver that isn't registered, is swallowed and
		// skips the remaining steps.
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
	 * null is ignored; the locale applies when updateTime next rebuilds the formatter.
	 */
	public void setLocal(Locale locale){
		if (null!=locale) {
			this.locale = locale;
		}
		
		
		
	}
	
	public void setTimeZone(String id) {
		timeZoneId = id;
		setCalendar(timeZoneId);
		// Refreshes at once so the digits show the new zone; a null ID returns to the default
		// zone.
		updateTime();
	}
	
	
	
	Runnable tickRunnable = null;
	
	
	
	
	
	
	
	
	
	/**
	 * Changes only the dots' horizontal margins, so the vertical gap stays. A later setTextSize or
	 * setSplitSize overwrites these margins.
	 */
	public void setTimeSplitMargin(int margin){
		LayoutParams lp = (android.widget.LinearLayout.LayoutParams)splitLeft.getLayoutParams();
		lp.leftMargin = margin;
		lp.rightMargin = margin;
		splitLeft.setLayoutParams(lp);
		
		LayoutParams lp2 = (android.widget.LinearLayout.LayoutParams)splitRight.getLayoutParams();
		lp2.leftMargin = margin;
		lp2.rightMargin = margin;
		splitRight.setLayoutParams(lp2);
		
		
	}
	
	public void setTypeface(Typeface typeface){
		hourTensView.setTypeface(typeface);
		hourOnesView.setTypeface(typeface);
		minuteTensView.setTypeface(typeface);
		minuteOnesView.setTypeface(typeface);
		
	}
	public void setTextColor(int color){
		textColor = color;
		
		splitLeft.setViewColor(textColor);
		splitRight.setViewColor(textColor);
		
		hourTensView.setTextColor(color);
		hourOnesView.setTextColor(color);
		minuteTensView.setTextColor(color);
		minuteOnesView.setTextColor(color);
	}
	public void setTextSize(float size){
		hourTensView.setTextSize(size);
		hourOnesView.setTextSize(size);
		minuteTensView.setTextSize(size);
		minuteOnesView.setTextSize(size);
		// Must come after the digit updates, because resizeSplits reads the size back from
		// hourTensView.
		resizeSplits();
		
	}
	
	
	

}
