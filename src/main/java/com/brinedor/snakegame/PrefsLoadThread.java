/*
 * Background thread that restores a saved SnakeView game from SharedPreferences, writing the
 * view's fields directly. It then puts the score, high score and duration as strings into the
 * given map and sends the map to the handler with what 0. ScoreHandler reads exactly these three
 * keys for what 0, so the names must stay in step. Any exception is printed, and then no message
 * is sent.
 */
package com.brinedor.snakegame;

import android.content.SharedPreferences;
import android.os.Handler;

import java.util.Map;

class PrefsLoadThread extends Thread {
    final SnakeView view;
    final SharedPreferences preferences;
    final Map map;
    final Handler handler;

    PrefsLoadThread(SnakeView view, SharedPreferences preferences, Map map, Handler handler) {
        this.view = view;
        this.preferences = preferences;
        this.map = map;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        try {
            String snakeBodyPrefs = preferences.getString("snake_body", null);
            if (snakeBodyPrefs != null) {
                view.snakeBody = view.parseTileList(snakeBodyPrefs);
            }
            String obstacleBodyPrefs = preferences.getString("snake_obstacle", null);
            // Stored text of "[]" is treated like a missing key, leaving the view's current
            // obstacles in place.
            if (obstacleBodyPrefs != null && !obstacleBodyPrefs.equals("[]")) {
                view.obstacles = view.parseTileList(obstacleBodyPrefs);
            }
            String foodPrefs = preferences.getString("snake_food", null);
            // Stored text of null is skipped in the same way, so food keeps its current value
            // instead of being parsed.
            if (foodPrefs != null && !foodPrefs.equals("null")) {
                view.food = view.parseTile(foodPrefs);
            }
            // Missing keys fall back to mode 101, both directions 5, interval 250 ms, duration and
            // score 0, and obstacle mode off.
            view.mode = preferences.getInt("snake_mode", 101);
            view.direction = preferences.getInt("snake_direction", 5);
            view.headDirection = preferences.getInt("snake_last_direction", 5);
            view.moveInterval = preferences.getInt("snake_move_interval", 250);
            view.duration = preferences.getInt("snake_duration", 0);
            view.score = preferences.getInt("snake_score", 0);
            view.obstacleMode = preferences.getBoolean("snake_obstacle_mode", false);
            int highscore = preferences.getInt("snake_highscore", 0);


            // Values travel as strings because ScoreHandler parses them back with
            // Integer.parseInt.
            map.put("score", "" + view.score);
            map.put("highscore", "" + highscore);
            map.put("duration", "" + view.duration);
            // obtainMessage sets what to 0 and obj to the map; sendToTarget queues it on the
            // handler's looper, so the labels are updated there.
            handler.obtainMessage(0, map).sendToTarget();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
