/*
 * One step of the game loop: while the mode is 100, it moves the snake, requests a redraw and
 * reposts itself after moveInterval ms; any other mode stops the loop.
 */
package com.brinedor.snakegame;

class MoveTask implements Runnable {
    final SnakeView view;

    MoveTask(SnakeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // 100: running
        if (view.mode == 100) {
            view.moveSnake();
            view.invalidate();
            view.moveHandler.postDelayed(this, view.moveInterval);
        }
    }
}
