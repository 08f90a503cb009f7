/*
 * Runnable that, while the SnakeView mode is 100, adds one to its duration, reports the new value
 * to any listener and reposts itself after 1000 ms.
 */
package com.brinedor.snakegame;

class DurationTimerTask implements Runnable {
    final SnakeView view;

    DurationTimerTask(SnakeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 100: running
        if (view.mode == 100) {
            view.duration++;
            if (view.onSecondPassedListener != null)
                view.onSecondPassedListener.onValueChanged(view.duration);
            // The repost sits inside the mode check, so leaving mode 100 ends the chain and
            // resuming needs a fresh post.
            view.timerHandler.postDelayed(this, 1000L);
        }
    }
}
