/*
 * Serializable data whose public fields are filled by the code that reads a compose layout. The
 * type code decides how an element is treated, and the is-methods read it. Bitmaps are loaded
 * through ComposeInfo and are not kept in the object.
 */
package com.brinedor.lock.screen.locker.pattern;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.brinedor.lock.screen.locker.compose.ComposeInfo;

import java.io.Serializable;

/** A sticker, text or date element of a compose layout, in the layout's design units. */
public class ImageElement implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_DATE = 2;
    /** A sticker the user can scale. */
    public static final int TYPE_SCALABLE = 19;

    public RectF bounds;
    /** In radians. */
    public float rotation;
    public float scale = 1.0f;
    public float lineSpacing;
    public float letterSpacing;
    public float alpha = 1.0f;
    public float fontSize;
    public int zIndex;
    public int type;
    public int textAlign;
    public int textColor;
    public int textStyle;
    public int horizontalAlign;
    public int verticalAlign;
    public int maxLines;
    public int flag;
    public int textSize;
    public String imageName;
    public String fontName;
    public String text;
    public boolean outlineEnabled;
    public boolean shadowEnabled;
    public boolean flipX;
    public boolean flipY;

    public ImageElement() {
    }

    public boolean isTextItem() {
        return type == TYPE_TEXT;
    }

    public boolean isDateItem() {
        return type == TYPE_DATE;
    }

    /**
     * Plain and scalable stickers both count; a type code not named here is none of the three
     * kinds.
     */
    public boolean isStickerItem() {
        return type == TYPE_IMAGE || type == TYPE_SCALABLE;
    }

    public boolean isVisible() {
        // Null or empty bounds hide the element even at full alpha, and an alpha of 0 hides it as
        // well.
        return alpha > 0 && bounds != null && !bounds.isEmpty();
    }

    /** The bounds turned by rotation about their centre. */
    public RectF getRotatedBounds() {
        // Works on a copy, so the stored bounds are unchanged; bounds must not be null. mapRect
        // returns the box around the turned corners, so a 100 x 50 rect turned by pi/2 gives 50 x
        // 100 about the same centre.
        RectF r = new RectF(bounds);
        Matrix m = new Matrix();
        m.setRotate((float) Math.toDegrees(rotation), bounds.centerX(), bounds.centerY());
        m.mapRect(r);
        return r;
    }

    public Bitmap loadBitmap(String dir, String file) {
        return ComposeInfo.decodeBitmap(dir, file);
    }
}
