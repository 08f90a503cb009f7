package com.brinedor.lock.screen.locker.compose;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.ParseThemeInfoUtils;
import com.brinedor.lock.screen.theme.ThemeCacheHelper;
import com.google.gson.Gson;
import com.brinedor.lock.screen.locker.pattern.ImageElement;
import com.brinedor.lock.screen.locker.pattern.MaskItem;
import com.brinedor.lock.screen.wallpaper.utils.FileSizeUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A compose layout: the places (maskItems) the user's photos go into, over a background and under
 * a foreground, with sticker and text elements, in a width x height design.
 */
public class ComposeInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public float width = 360.0f;
    public float height = 640.0f;
    public int backgroundColor;
    public int foregroundColor;
    public int layoutId;
    public int imageCount;
    public String backgroundImage;
    public String foregroundImage;
    public List<MaskItem> items = new ArrayList<MaskItem>();
    public List<ImageElement> elements = new ArrayList<ImageElement>();

    public ComposeInfo() {
    }

    /**
     * Reads a theme's compose layout, theme_&lt;id&gt;/instamag_style_&lt;magId&gt;/compose.json: from the
     * assets for a bundled theme (fromType 1), else from the theme cache. Null when it has none.
     */
    public static ComposeInfo load(ThemeInfo theme) {
        String file = ThemeInfo.toFolderName(theme.themeId) + "/instamag_style_" + theme.magId + "/compose.json";
        Context context = LockerBoxApplication.getAppContext();
        String json = null;
        try {
            if (theme.fromType == 1) {
                json = ParseThemeInfoUtils.readStream(context.getAssets().open(file));
            } else if (new File(ThemeCacheHelper.getCacheFilePath(file, context)).exists()) {
                json = ParseThemeInfoUtils.readFileToString(ThemeCacheHelper.getCacheFilePath(file, context));
            }
        } catch (IOException e) {
            return null;
        }
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ComposeInfo.class);
    }

    public Bitmap loadBitmap(String dir, String file) {
        return decodeBitmap(dir, file);
    }

    /** Loads dir/file when that file exists, else file from the assets (an assets:// prefix is dropped). */
    public static Bitmap decodeBitmap(String dir, String file) {
        if (TextUtils.isEmpty(file)) {
            return null;
        }
        if (!TextUtils.isEmpty(dir) && new File(dir, file).exists()) {
            return FileSizeUtils.decodeFileBitmap(dir + "/" + file);
        }
        if (new File(file).isAbsolute() && new File(file).exists()) {
            return FileSizeUtils.decodeFileBitmap(file);
        }
        return FileSizeUtils.decodeAssetBitmap(LockerBoxApplication.getAppContext(), file.replace("assets://", ""));
    }
}
