/*
 * Each frame passes the animated integer offset to the preview's horizontal scroll; while the view
 * reports touching, it cancels the view's loop animator instead.
 */
package com.brinedor.lock.screen.wallpaper;

import android.animation.ValueAnimator;

class PreviewOffsetUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PreviewImageView view;

    PreviewOffsetUpdateListener(PreviewImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.touching) {
            view.loopAnimator.cancel();
        } else {
            int offset = (int) animation.getAnimatedValue();
            view.scrollHorizontally(offset);
        }
    }
}
