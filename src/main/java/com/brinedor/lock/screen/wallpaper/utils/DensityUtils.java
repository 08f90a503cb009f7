/*
 * Converts dp to pixels and reads screen sizes from display metrics.
 */
package com.brinedor.lock.screen.wallpaper.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen sizes and dp conversion. */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5, which truncates to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Resource metrics describe the app's display area and can leave out system bars, unlike
     * getDisplayHeight.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The full height of the display, system bars included. */
    public static int getDisplayHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics (API 17+) reports the whole display, bars included.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}
