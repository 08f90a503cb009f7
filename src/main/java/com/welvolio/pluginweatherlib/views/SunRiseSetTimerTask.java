/*
 * On each timer tick, moves the view's sunPoint one step with movePoint and sends empty message 0
 * to the view's handler. Once sunPoint.posX reaches getTargetX(targetValue), the task cancels
 * itself without moving.
 */
package com.welvolio.pluginweatherlib.views;

import java.util.TimerTask;

class SunRiseSetTimerTask extends TimerTask{
    final SunRiseSetAnimationView view;

    SunRiseSetTimerTask(SunRiseSetAnimationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.sunPoint.posX >= view.getTargetX(view.targetValue)) {
            this.cancel();
            return;
        }
        view.movePoint();
        view.handler.sendEmptyMessage(0);
    }
};
