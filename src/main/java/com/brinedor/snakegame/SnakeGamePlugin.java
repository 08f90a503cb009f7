/*
 * Plugin entry for the snake game: loadInfo fills the shared plugin fields with asset image URIs
 * and localized strings, and each call to createView returns a new ControlView, which builds the
 * game board.
 */
package com.brinedor.snakegame;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.welvolio.lockerboxlib.plugin.Plugin;

public class SnakeGamePlugin extends Plugin {

    public SnakeGamePlugin(Context context) {
        super(context);
    }

    @Override
    public void loadInfo(Context context) {
        backgroundUri = Uri.parse("asset:///plugin_bg_snake.jpg");
        iconUri = Uri.parse("asset:///plugin_ic_snake.png");
        name = context.getString(StringRes.plugin_snake_name);
        brief = context.getString(StringRes.plugin_snake_brief);
        flurryEventName = context.getString(StringRes.flurry_plugin_snake);
        version = "2016082302";
    }

    @Override
    public View createView(final Context context) {
        return new ControlView(context);
    }

}
