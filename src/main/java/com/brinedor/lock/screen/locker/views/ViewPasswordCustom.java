package com.brinedor.lock.screen.locker.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brinedor.lock.screen.password.PasswordCustom;

/**
 * The theme or DIY number pad page of the lock screen; a right PIN posts ACTION_UNLOCK through
 * PasswordCustom's listener.
 */
public class ViewPasswordCustom extends PasswordCustom {

    public ViewPasswordCustom(Context context) {
        super(context);
    }

    public ViewPasswordCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPasswordCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
