/*
 * Redraws the month view on each animation frame by calling invalidate, so values the animator
 * changes appear as they update.
 */
package com.brinedor.calendarlib.calendar.views;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class MonthInvalidateListener implements
        ValueAnimator.AnimatorUpdateListener {
    final MonthView monthView;

    MonthInvalidateListener(MonthView monthView) {
        this.monthView = monthView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        monthView.invalidate();
    }
}
