/*
 * Unlock view for the no-password mode that only inflates its layout into itself; every
 * constructor routes through initView, and no input is handled here.
 */
package com.brinedor.lock.screen.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brinedor.lock.screen.R;

public class ViewPasswordNone extends RelativeLayout {

    public ViewPasswordNone(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewPasswordNone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public ViewPasswordNone(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Attaches the inflated layout directly to this RelativeLayout, so calling it again adds a
     * second copy.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_unlock_none, this, true);

    }
}
