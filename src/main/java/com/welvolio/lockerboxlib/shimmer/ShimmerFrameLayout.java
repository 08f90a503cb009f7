package com.welvolio.lockerboxlib.shimmer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's shimmer layout: Facebook's ShimmerFrameLayout under the library package, so
 * layouts and subclasses name one type.
 */
public class ShimmerFrameLayout extends com.facebook.shimmer.ShimmerFrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
