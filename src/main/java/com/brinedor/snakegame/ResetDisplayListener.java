/*
 * On reset, puts the ControlView's score and duration labels back to their starting text; the high
 * score label is left unchanged.
 */
package com.brinedor.snakegame;

class ResetDisplayListener implements ResetListener {
    final ControlView view;

    ResetDisplayListener(ControlView view) {
        this.view = view;
    }

    @Override
    public void onReset() {
        view.scoreText.setText("0");//Reset Score
        view.durationText.setText("00:00");//Reset Duration
    }
}
