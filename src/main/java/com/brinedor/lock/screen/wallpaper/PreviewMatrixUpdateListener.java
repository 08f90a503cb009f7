package com.brinedor.lock.screen.wallpaper;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

/**
 * Every frame resets the image matrix so the image height fits the view height.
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
        view.recenterMatrix(currentMatrix);
        // The same factor on both axes keeps the aspect ratio.
        currentMatrix.setScale(view.viewHeight / view.imageHeight, view.viewHeight / view.imageHeight);
        view.setImageMatrix(currentMatrix);
        view.invalidate();
    }
}
