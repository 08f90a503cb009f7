/*
 * Builds the title bar in code as a centred white label showing the hosting activity's title. Both
 * constructors run the same setup, so the bar looks the same whether it is inflated from XML or
 * created directly.
 */
package com.brinedor.lock.screen.photoselector.activity;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The selector's title bar: shows the activity's title in the middle of the navigation bar.
 */
public class CommonActionBarView extends RelativeLayout {

    public CommonActionBarView(Context context) {
        super(context);
        initView(context);
    }

    public CommonActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(17);
        // A context that is not an Activity, such as a wrapper, leaves the label empty instead of
        // failing the cast.
        if (context instanceof Activity) {
            titleView.setText(((Activity) context).getTitle());
        }
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
    }
}
