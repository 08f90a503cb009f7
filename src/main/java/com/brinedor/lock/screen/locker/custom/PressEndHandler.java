package com.brinedor.lock.screen.locker.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Springs the key back 10 ms after the press animation ends, without waiting for the finger.
 */
class PressEndHandler extends AnimatorListenerAdapter {
    final LockNumberButton button;

    PressEndHandler(LockNumberButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.animateRelease();
            }
        }, 10);
    }
}
