package com.brinedor.lock.screen.locker.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the key released once it is back at scale 1, so it draws normal and can be pressed again.
 */
class ReleaseEndHandler extends AnimatorListenerAdapter {
    final LockNumberButton button;

    ReleaseEndHandler(LockNumberButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.button.pressed = false;
        this.button.invalidate();
    }
}
