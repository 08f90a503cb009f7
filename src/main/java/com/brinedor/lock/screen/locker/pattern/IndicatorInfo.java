package com.brinedor.lock.screen.locker.pattern;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinedor.lock.screen.theme.ThemeCacheHelper;

import java.io.Serializable;

/** One dot of the entered-digits indicator above the number pad. */
public class IndicatorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public int themeId = -1;
    public int color;
    /** Tint the images with the colour (SRC_IN). */
    public boolean tinted;
    public String normalImage;
    public String selectedImage;
    public boolean visible;

    public IndicatorInfo() {
    }

    public Bitmap loadBitmap(Context context, String fileName) {
        return ThemeCacheHelper.loadBitmap(context, ThemeInfo.toFolderName(themeId), fileName);
    }
}
