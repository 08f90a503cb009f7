/*
 * Hands out colour sets for the number pad from a fixed table, returning a copy of a row each time
 * so callers can change their array without altering the table.
 */
package com.brinedor.lock.screen.utils;

import java.util.Random;

/** Colour sets for the ten keys of the number pad (index 9 is the "0" key). */
public class LockNumberThemeUtils {

    /**
     * Three rows of ten ARGB values; each row has one entry per key, so any row fits the whole
     * pad.
     */
    private static final int[][] THEME_COLORS = {
            {0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4, 0xFF00BCD4, 0xFF009688, 0xFF4CAF50},
            {0xFFFF7043, 0xFFFFA726, 0xFFFFCA28, 0xFFD4E157, 0xFF9CCC65, 0xFF66BB6A, 0xFF26A69A, 0xFF26C6DA, 0xFF42A5F5, 0xFF7E57C2},
            {0xFF80DEEA, 0xFF81D4FA, 0xFF90CAF9, 0xFF9FA8DA, 0xFFB39DDB, 0xFFCE93D8, 0xFFF48FB1, 0xFFEF9A9A, 0xFFFFCC80, 0xFFC5E1A5},
    };

    public static int[] getNumberThemeColors1() {
        return THEME_COLORS[0].clone();
    }

    public static int[] getRandomThemeColors() {
        // The random index runs from 0 to THEME_COLORS.length - 1, so any of the three rows can
        // come back.
        return THEME_COLORS[new Random().nextInt(THEME_COLORS.length)].clone();
    }
}
