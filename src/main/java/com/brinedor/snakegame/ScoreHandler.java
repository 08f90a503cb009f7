/*
 * Handler, on the looper of the thread that creates it, that handles the what 0 message from
 * PrefsLoadThread. It fills the score, high score and duration labels from the map. It reopens the
 * score dialog if the restored mode is 102, redraws the SnakeView and then sets canSave. Messages
 * with any other what value are ignored.
 */
package com.brinedor.snakegame;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Map;

class ScoreHandler extends Handler {
    final ControlView view;

    ScoreHandler(ControlView view) {
        this.view = view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            Map<String, String> map = (Map<String, String>) msg.obj;
            // parseInt throws on a missing or non-numeric value; PrefsLoadThread always puts all
            // three keys as decimal strings.
            view.highScore = Integer.parseInt(map.get("highscore"));
            view.scoreText.setText(map.get("score"));
            view.highScoreText.setText("" + view.highScore);
            view.durationText.setText(Utility.formatDuration(view.context, Integer.parseInt(map.get("duration"))));
            if (view.snakeView.getMode() == 102) {
                view.showScoreDialog();
            }
            Log.i("getMode==", "" + view.snakeView.getMode());
            view.snakeView.invalidate();
            // canSave becomes true only after a load message has been handled.
            view.canSave = true;
        }
    }
}
