package com.brinedor.lock.screen.locker.pattern;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.brinedor.lock.screen.locker.compose.ComposeInfo;
import com.brinedor.lock.screen.locker.custom.enumtype.EResType;

import java.io.Serializable;

/**
 * One photo place of a compose layout: where it shows (displayRect), where the masked photo sits
 * in it (maskBounds) and where the frame image sits (imageBounds), all in the layout's design units.
 */
public class MaskItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public RectF displayRect;
    public RectF maskBounds;
    public RectF imageBounds;
    public String maskPath;
    public String framePath;
    public int mode;
    public int overlayBackgroundColor;
    public EResType resType = EResType.ASSET;
    public boolean refreshOnLayout;

    public MaskItem() {
    }

    public String getName() {
        return maskPath + "|" + framePath + "|" + displayRect;
    }

    /** Loads dir/file from the files, else file from the assets. */
    public Bitmap loadBitmap(String dir, String file) {
        return ComposeInfo.decodeBitmap(dir, file);
    }
}
