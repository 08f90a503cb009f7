package com.brinedor.calendarlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text line under the month grid (the selected day); ScrollLayout moves it under the week row
 * when the month is collapsed.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
