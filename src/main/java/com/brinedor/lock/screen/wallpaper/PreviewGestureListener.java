/*
 * Handles gestures on the wallpaper preview by changing the view's image matrix in place, then
 * redrawing. A double tap zooms in or resets the zoom, a single tap notifies the view's tap
 * listener, and a one-finger drag past the touch slop pans along each axis where the image
 * overflows the view. Zoom and pan return false while the view's scaleEnabled flag is off, leaving
 * the event to default handling.
 */
package com.brinedor.lock.screen.wallpaper;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;

class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PreviewImageView view;

    PreviewGestureListener(PreviewImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!view.scaleEnabled) {
            return false;
        } else {
            handleDoubleTap(e);
            return true;
        }
    }

    private void handleDoubleTap(MotionEvent e) {
        Matrix matrix = view.getImageMatrix();
        // Only the X scale is read from the copied values, so zoom is judged as if scaling were
        // uniform.
        matrix.getValues(view.matrixValues);

        float scale = view.matrixValues[Matrix.MSCALE_X];

        // Only an exact scale of 1 zooms in, doubling around the tap point; any other scale resets
        // to the scale that fits the image height to the view, e.g. view height 1920 over image
        // height 960 gives 2.
        if (scale < 1) {
            matrix.setScale(view.viewHeight / view.imageHeight, view.viewHeight / view.imageHeight);
            view.recenterMatrix(matrix);
        } else if (scale == 1f) {
            matrix.postScale(2f, 2f, e.getX(), e.getY());
            view.centerMatrix(matrix);
        } else {
            matrix.setScale(view.viewHeight / view.imageHeight, view.viewHeight / view.imageHeight);
            view.recenterMatrix(matrix);
        }

        view.setImageMatrix(matrix);
        view.invalidate();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.tapListener != null) {
            view.tapListener.onSingleTap();
        }

        // Consumes every confirmed tap, even when no listener is set.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!view.scaleEnabled) {
            return false;
        } else if (e2.getPointerCount() != 1 || (e1 != null
                && !view.isBeyondTouchSlop(e2.getX() - e1.getX(), e2.getY() - e1.getY()))) {
            return false;
        } else {
            Matrix matrix = view.getImageMatrix();
            // The detector reports distance as old minus new position, hence the negation; an axis
            // without overflow gets 0, so the image moves only where it overflows.
            matrix.postTranslate(
                    -(!view.horizontalOverflow ? 0 : distanceX),
                    -(!view.verticalOverflow ? 0 : distanceY)
            );

            view.clampTranslation(matrix);

            view.setImageMatrix(matrix);
            view.invalidate();
            return true;
        }
    }
}
