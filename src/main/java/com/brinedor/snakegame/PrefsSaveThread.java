/*
 * Background thread that writes the SnakeView's game state and a high score to SharedPreferences
 * under the keys PrefsLoadThread reads. The snake body, obstacles and food are stored as fastjson
 * JSON text, and the integers and flags are stored directly. It also marks snake_firststart false.
 * commit writes synchronously on this thread; if any step throws, the exception is printed and
 * commit is skipped.
 */
package com.brinedor.snakegame;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

class PrefsSaveThread extends Thread {
    final SnakeView view;
    final SharedPreferences.Editor editor;
    final int highscore;

    PrefsSaveThread(SnakeView view, SharedPreferences.Editor editor, int highscore) {
        this.view = view;
        this.editor = editor;
        this.highscore = highscore;
    }

    @Override
    public void run() {
        super.run();
        try {
            editor.putString("snake_body", JSON.toJSONString(view.snakeBody));
            editor.putString("snake_obstacle", JSON.toJSONString(view.obstacles));
            editor.putString("snake_food", JSON.toJSONString(view.food) );
            editor.putInt("snake_mode", view.mode);
            editor.putInt("snake_direction", view.direction);
            editor.putInt("snake_last_direction", view.headDirection);
            editor.putInt("snake_move_interval", view.moveInterval);
            editor.putInt("snake_duration", view.duration);
            editor.putInt("snake_score", view.score);
            editor.putBoolean("snake_obstacle_mode", view.obstacleMode);
            // The high score is the value captured when the thread was built, not one read from
            // the view.
            editor.putInt("snake_highscore", highscore);
            editor.putBoolean("snake_firststart", false);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
