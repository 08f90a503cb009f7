/*
 * Drives the dot loader: each message advances the view's step, restarts the expand and shrink
 * animations, and queues the next message 600 ms later until the view is marked detached.
 */
package com.brinedor.lock.screen.wallpaper;

import android.os.Handler;
import android.os.Message;

class DotLoadingHandler extends Handler {
    final DotLoadingView view;

    DotLoadingHandler(DotLoadingView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.currentIndex ++;
        view.expandAnimator.cancel();
        view.expandAnimator.start();
        view.shrinkAnimator.end();
        view.shrinkAnimator.start();

        if (!view.detached) {
            view.handler.sendEmptyMessageDelayed(1, 3 * 200);
        }
    }
}
