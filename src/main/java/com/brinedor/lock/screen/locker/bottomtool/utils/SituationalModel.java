package com.brinedor.lock.screen.locker.bottomtool.utils;

import android.media.AudioManager;

/**
 * Ringer modes: ring, vibrate or silent.
 */
public class SituationalModel {

    /**
     * The current ringer mode; the given mode when the system does not tell.
     */
    public static int getInitring(AudioManager audio, int defaultMode, int streamType) {
        try {
            return audio.getRingerMode();
        } catch (Exception e) {
            return defaultMode;
        }
    }

    public static void ringAndVibrate(AudioManager audio) {
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
    }

    public static void vibrate(AudioManager audio) {
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
    }

    public static void noRingAndVibrate(AudioManager audio) {
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }
}
