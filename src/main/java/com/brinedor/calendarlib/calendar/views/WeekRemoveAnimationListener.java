/*
 * Once an animation ends, removes its key from the week view's pendingAnimations, so the entry
 * lasts only while the animation runs.
 */
package com.brinedor.calendarlib.calendar.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class WeekRemoveAnimationListener extends AnimatorListenerAdapter {
    final WeekView weekView;

    final String key;

    WeekRemoveAnimationListener(WeekView weekView,String key) {
        this.weekView = weekView;
        this.key = key;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        weekView.pendingAnimations.remove(key);
    }
}
