/*
 * Once an animation ends, removes its key from the month view's pendingAnimations, so the entry
 * lasts only while the animation runs.
 */
package com.brinedor.calendarlib.calendar.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MonthRemoveAnimationListener extends AnimatorListenerAdapter {
    final MonthView monthView;
    final String key;

    MonthRemoveAnimationListener(MonthView monthView,String key) {
        this.monthView = monthView;
        this.key = key;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        monthView.pendingAnimations.remove(key);
    }
}
