package com.brinedor.lock.screen.theme.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** When a TFlipTextView has flipped out, shows its pending text and flips it back in. */
class FlipOutAnimatorListener extends AnimatorListenerAdapter {

	final TFlipTextView view;

	FlipOutAnimatorListener(TFlipTextView textView) {
		view = textView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setText(view.pendingText);
		view.inAnimator.start();
	}
}
