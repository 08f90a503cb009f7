package com.brinedor.lock.screen.password.views;

import android.animation.Animator;

class ReleaseAnimatorListener implements Animator.AnimatorListener {
    final PinButton button;

    ReleaseAnimatorListener(PinButton button) {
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
        // The button is back at scale 1.0 and may be pressed again.
        button.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        button.animating = false;
    }
}
