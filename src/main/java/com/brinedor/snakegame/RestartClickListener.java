/*
 * Click handler that closes the score dialog, restarts the SnakeView and returns it to full
 * opacity; the dismiss handler only closes the dialog.
 */
package com.brinedor.snakegame;

import android.view.View;

class RestartClickListener implements View.OnClickListener {
    final ControlView view;

    RestartClickListener(ControlView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.removeView(view.scoreDialog);
        view.snakeView.restart();
        view.snakeView.setAlpha(1.0f);
    }
}
