package com.brinedor.lock.screen.locker.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.brinedor.lock.screen.theme.ThemeCacheHelper;

import java.io.Serializable;

/**
 * One key of the number pad (or one dot of the pattern). Images are assets:// paths or files of
 * the theme folder of themeId; -1 is the folder of the custom password images.
 */
public class NumberInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int themeId = -1;
    public int textColor;
    public float textSize;
    public String label;
    public String textFontPath;
    public String normalImage;
    public String pressedImage;
    public boolean drawNumber;
    public float pressScale;
    public boolean colorFilter;
    public boolean clipCircle;
    /** Position in the 360-wide pad design. */
    public RectF rect;
    public int color;
    public int size;
    public boolean visible;
    public int normalColor;
    public int pressedColor;
    public boolean useImage;

    public NumberInfo() {
    }

    public Bitmap loadBitmap(Context context, String fileName) {
        return ThemeCacheHelper.loadBitmap(context, ThemeInfo.toFolderName(themeId), fileName);
    }
}
