/*
 * Shows text with a two-stage flip, with the new text waiting in pendingText. outAnimator runs
 * from 0 to 90 and inAnimator from 270 to 360, each over 300 ms with an accelerating interpolator.
 * The listeners attached to outAnimator and the update listener on inAnimator are classes from
 * this package, and nothing in this class starts inAnimator.
 */
package com.brinedor.lock.screen.theme.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

/**
 * @Description: 古典风格数字翻页效果
 */
@SuppressLint("NewApi") public class TFlipTextView extends TFTextView{
	ValueAnimator inAnimator;
	private ValueAnimator outAnimator;
	private final int flipDuration = 300;
	
	String pendingText="";
	
	public TFlipTextView(Context context) {
		super(context);
		initAnimators();
	}
	public TFlipTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimators();
	}
	public TFlipTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimators();
	}
	
	private void initAnimators(){
		
		outAnimator = ValueAnimator.ofFloat(0.0f,90.0f);
		inAnimator = ValueAnimator.ofFloat(270.0f,360.0f);
		outAnimator.setDuration(flipDuration);
		inAnimator.setDuration(flipDuration);
		outAnimator.setInterpolator(new AccelerateInterpolator());
		inAnimator.setInterpolator(new AccelerateInterpolator());
		outAnimator.addListener(new FlipOutAnimatorListener(this));
		outAnimator.addUpdateListener(new FadeOutListener(this));
		inAnimator.addUpdateListener(new FadeInListener(this));
		
	}
	
	public void setTextWithFlip(String newtext, boolean animate){
		
		// null or empty text becomes "", and without animation it is applied at once.
		pendingText = TextUtils.isEmpty(newtext) ? "" : newtext;
		if(animate){
			outAnimator.start();
		}else{
			setText(pendingText);
		}
	}
	
	

	
	
	
	
}
