/*
 * On each frame of the expand animation, copies the animated radius into one of the loading view's
 * four dot radius fields, picked from its step counter, then redraws. The handler advances that
 * counter, so the growing dot moves round the four in turn.
 */
package com.brinedor.lock.screen.wallpaper;

import android.animation.ValueAnimator;

class DotAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DotLoadingView view;

    DotAnimationUpdateListener(DotLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator expandAnimator) {
        if (view.currentIndex > 1) {
            // Step 2 grows dot 1, 3 dot 2, 4 dot 3, and 5 wraps to dot 0; steps 0 and 1 change
            // nothing.
            switch ((view.currentIndex - 1) % 4) {
                case 0:
                    view.dotRadius0 = (float) expandAnimator.getAnimatedValue();
                    break;
                case 1:
                    view.dotRadius1 = (float) expandAnimator.getAnimatedValue();
                    break;
                case 2:
                    view.dotRadius2 = (float) expandAnimator.getAnimatedValue();
                    break;
                case 3:
                    view.dotRadius3 = (float) expandAnimator.getAnimatedValue();
                    break;
            }

            view.invalidate();
        }
    }
}
