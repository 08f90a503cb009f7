/*
 * Fades a TFlipTextView out while rotating it about Y, with alpha going from 1 to 0.
 */
package com.brinedor.lock.screen.theme.views;

import android.animation.ValueAnimator;

class  FadeOutListener implements ValueAnimator.AnimatorUpdateListener {	
	final TFlipTextView view;
	FadeOutListener(TFlipTextView textView) {
		view = textView;
	}
	 public void onAnimationUpdate(ValueAnimator animation) {
		  	float alpha = animation.getAnimatedFraction();
	        view.setAlpha(1.0f - alpha);
	        // The cast requires an animator producing Float values.
	        view.setRotationY((Float) animation .getAnimatedValue());
	    }
}
