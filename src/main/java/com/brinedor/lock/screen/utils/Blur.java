/*
 * Copies the source to a mutable ARGB_8888 bitmap and smooths its pixel array with three rounds of
 * a horizontal and then a vertical sliding-window average; a radius below 1 returns the untouched
 * copy.
 */
package com.brinedor.lock.screen.utils;

import android.content.Context;
import android.graphics.Bitmap;

/** A box blur (three passes, close to a gaussian) of a bitmap; the source is left unchanged. */
public class Blur {

    public static Bitmap fastBlur(Context context, Bitmap source, int radius) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each round writes rows into tmp and then columns back into pix, so after the loop the
        // result is in pix.
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One pass along rows (horizontal) or columns, averaging 2 * radius + 1 pixels. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // The window sums start at position 0 with their left part clamped, so for radius 2
            // they hold pixel 0 three times plus pixels 1 and 2.
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = in[index(line, Math.min(Math.max(i, 0), len - 1), w, horizontal)];
                // Alpha is taken with an unsigned shift so that the set sign bit of opaque colours
                // cannot make it negative.
                a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF;
            }
            // Dividing by the full window width n keeps edge averages right, because clamped
            // indexes repeat the edge pixel instead of leaving gaps.
            int n = 2 * radius + 1;
            for (int i = 0; i < len; i++) {
                out[index(line, i, w, horizontal)] = (int) ((a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n));
                // Slides the window one step: the pixel at i - radius leaves and the one at i +
                // radius + 1 enters, both clamped to the line.
                int cOut = in[index(line, Math.max(i - radius, 0), w, horizontal)];
                int cIn = in[index(line, Math.min(i + radius + 1, len - 1), w, horizontal)];
                a += (cIn >>> 24) - (cOut >>> 24);
                r += ((cIn >> 16) & 0xFF) - ((cOut >> 16) & 0xFF);
                g += ((cIn >> 8) & 0xFF) - ((cOut >> 8) & 0xFF);
                b += (cIn & 0xFF) - (cOut & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
