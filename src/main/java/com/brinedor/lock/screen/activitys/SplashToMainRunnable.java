package com.brinedor.lock.screen.activitys;

import android.content.Intent;

/**
 * Runnable that opens the main activity from the splash screen and then finishes the splash, so
 * Back from main does not return to it.
 */
class SplashToMainRunnable implements Runnable {
    final SplashActivity activity;

    SplashToMainRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.activity, ActivityMain.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
