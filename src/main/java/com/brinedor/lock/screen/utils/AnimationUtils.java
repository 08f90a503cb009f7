package com.brinedor.lock.screen.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/** Builds the animations of the tool widgets. */
public class AnimationUtils {

    /** A rotation about a point given relative to the view, repeated repeatCount times (-1 forever). */
    public static RotateAnimation getRotateAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY,
                                                     long duration, boolean fillAfter, int repeatCount) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setDuration(duration);
        animation.setFillAfter(fillAfter);
        animation.setRepeatCount(repeatCount);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }
}
