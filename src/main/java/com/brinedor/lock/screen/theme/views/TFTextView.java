/*
 * A TextView subclass that adds nothing; its three constructors pass their arguments on unchanged,
 * so it can be built in code or from layout XML.
 */
package com.brinedor.lock.screen.theme.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text view of the theme decorations. */
public class TFTextView extends TextView {

	public TFTextView(Context context) {
		super(context);
	}

	public TFTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TFTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
