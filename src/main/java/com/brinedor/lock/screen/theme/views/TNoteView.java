package com.brinedor.lock.screen.theme.views;

import android.content.Context;
import android.util.AttributeSet;

/** A note of a theme: text the theme shows as it is. */
public class TNoteView extends TFTextView {

	public TNoteView(Context context) {
		super(context);
	}

	public TNoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
