/*
 * Redraws the week view on each animation frame by calling invalidate, so values the animator
 * changes appear as they update.
 */
package com.brinedor.calendarlib.calendar.views;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class WeekInvalidateListener implements
        ValueAnimator.AnimatorUpdateListener {
    final WeekView weekView;

    WeekInvalidateListener(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        weekView.invalidate();
    }
}
