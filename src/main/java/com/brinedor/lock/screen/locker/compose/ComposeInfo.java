package com.brinedor.lock.screen.locker.compose;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.locker.pattern.ImageElement;
import com.brinedor.lock.screen.locker.pattern.MaskItem;
import com.brinedor.lock.screen.wallpaper.utils.FileSizeUtils;

import java.io.File;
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
    public int itemCount;
    public int imageCount;
    public String backgroundImage;
    public String foregroundImage;
    public List<MaskItem> items = new ArrayList<MaskItem>();
    public List<ImageElement> elements = new ArrayList<ImageElement>();

    public ComposeInfo() {
    }

    /** One photo filling the whole screen. */
    public static ComposeInfo createFullScreen() {
        ComposeInfo info = new ComposeInfo();
        MaskItem item = new MaskItem();
        item.displayRect = new RectF(0, 0, info.width, info.height);
        item.maskBounds = new RectF(0, 0, info.width, info.height);
        info.items.add(item);
        info.itemCount = 1;
        info.imageCount = 1;
        return info;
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
