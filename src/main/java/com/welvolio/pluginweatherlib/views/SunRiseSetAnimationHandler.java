/*
 * Every message, whatever its what or data, only invalidates the held SunRiseSetAnimationView so
 * that it redraws.
 */
package com.welvolio.pluginweatherlib.views;

import android.os.Handler;
import android.os.Message;

class SunRiseSetAnimationHandler extends Handler {
    final SunRiseSetAnimationView animationView;

    SunRiseSetAnimationHandler(SunRiseSetAnimationView view) {
        animationView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        animationView.invalidate();
    }
}
