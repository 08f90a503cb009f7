/*
 * Delayed task that starts the release animation of the key whose press animation the given
 * listener watched.
 */
package com.brinedor.lock.screen.password.views;

class ReleaseRunnable implements Runnable {
    final PressAnimatorListener animatorListener;

    ReleaseRunnable(PressAnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }
    @Override
    public void run() {
        animatorListener.button.release();
    }
}
