/*
 * A timer tick for WeatherAnimation. While the animation is running and has a name, it advances
 * frameIndex and draws that frame's file; otherwise it returns at once, which is how pause() takes
 * effect.
 */
package com.welvolio.pluginweatherlib.weather;

import java.util.TimerTask;

class WeatherAnimationTask extends TimerTask {
    final WeatherAnimation animation;

    WeatherAnimationTask(WeatherAnimation animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        if (!animation.running || animation.animationName == null) {
            return;
        }
        animation.nextFrame();
        animation.drawFrame(animation.getFramePath(animation.animationName,animation.frameIndex));
    }
}
