/*
 * Shows each new score and raises the ControlView high score only when the score exceeds it. For
 * example, with a high score of 12, a score of 13 updates both labels, while 12 updates only the
 * score.
 */
package com.brinedor.snakegame;

class ScoreDisplayListener implements ScoreListener {
    final ControlView view;

    ScoreDisplayListener(ControlView view) {
        this.view = view;
    }

    @Override
    public void onScoreChanged(final int score) {
        if (score > view.highScore) {
            view.highScore = score;
            view.highScoreText.setText("" + view.highScore);
        }
        view.scoreText.setText("" + score);
    }
}
