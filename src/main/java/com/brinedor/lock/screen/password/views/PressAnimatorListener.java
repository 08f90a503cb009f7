/*
 * Watches a PinButton's press animation: it marks the key as animating at the start, and when the
 * animation ends it posts a ReleaseRunnable 10 ms later, so the key shrinks back without waiting
 * for the finger.
 */
package com.brinedor.lock.screen.password.views;

import android.animation.Animator;
import android.os.Handler;

class PressAnimatorListener implements Animator.AnimatorListener {
    final PinButton button;

    PressAnimatorListener(PinButton button) {
        this.button = button;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        button.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Handler handler = new Handler();
        handler.postDelayed(new ReleaseRunnable(this), 10);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
