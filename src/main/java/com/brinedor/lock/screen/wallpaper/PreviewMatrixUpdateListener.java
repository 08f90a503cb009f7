/*
 * Each frame, replaces the preview matrix scale with the animator's Float value, then redraws.
 */
package com.brinedor.lock.screen.wallpaper;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

/**
 * Every frame scales the image by the animated value and centres it.
 */
class PreviewMatrixUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PreviewImageView view;

    PreviewMatrixUpdateListener(PreviewImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float scale = (Float) animation.getAnimatedValue();

        Matrix currentMatrix = view.getImageMatrix();
        // setScale discards any earlier translation, so recenterMatrix must run after it to place
        // the image again.
        currentMatrix.setScale(scale, scale);
        view.recenterMatrix(currentMatrix);
        view.setImageMatrix(currentMatrix);
        view.invalidate();
    }
}
