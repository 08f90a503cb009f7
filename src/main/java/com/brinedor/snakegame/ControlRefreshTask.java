/*
 * Runnable that, when run, calls showTutorial on the ControlView it was given.
 */
package com.brinedor.snakegame;

class ControlRefreshTask implements Runnable {
    final ControlView view;

    ControlRefreshTask(ControlView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.showTutorial();
    }
}
