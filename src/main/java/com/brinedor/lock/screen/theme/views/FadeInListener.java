/*
 * Fades a TFlipTextView in while rotating it about Y, with alpha following the animation fraction
 * from 0 to 1.
 */
package com.brinedor.lock.screen.theme.views;

import android.animation.ValueAnimator;

class FadeInListener implements ValueAnimator.AnimatorUpdateListener {
	    final TFlipTextView view;

	    FadeInListener(TFlipTextView textView) {
	    	view = textView;
	    }
	    public void onAnimationUpdate(ValueAnimator animation) {
	    	float alpha = animation.getAnimatedFraction();
	    	view.setAlpha(alpha);
	    	 // The cast requires an animator producing Float values.
	    	 view.setRotationY((Float) animation .getAnimatedValue());
	    }
	}
