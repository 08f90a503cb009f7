/*
 * Click handler that removes the ControlView's score dialog and returns the SnakeView to full
 * opacity, without restarting the game.
 */
package com.brinedor.snakegame;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ControlView view;

    DismissClickListener(ControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.removeView(view.scoreDialog);
        view.snakeView.setAlpha(1.0f);
    }
}
