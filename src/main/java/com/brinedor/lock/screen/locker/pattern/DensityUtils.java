package com.brinedor.lock.screen.locker.pattern;

import android.content.res.Resources;
import android.graphics.RectF;

import com.brinedor.lock.screen.locker.compose.ComposeInfo;
import com.brinedor.lock.screen.locker.custom.enumtype.InstaMagType;

/**
 * Scaling from the design units of a compose layout to screen pixels. scale is set by the screen
 * that lays the compose layout out.
 */
public class DensityUtils {

    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static float scale = 1.0f;

    public static float scaleValue(float value) {
        return value * scale;
    }

    public static float applyScale(float value) {
        return value * scale;
    }

    public static RectF scaleRect(RectF rect) {
        if (rect == null) {
            return new RectF();
        }
        return new RectF(rect.left * scale, rect.top * scale, rect.right * scale, rect.bottom * scale);
    }

    /** Square layouts and the others (tall rectangles). */
    public static InstaMagType getLibSizeType(ComposeInfo info) {
        if (info != null && info.width == info.height) {
            return InstaMagType.SQ_LIB_SIZE_TYPE;
        }
        return InstaMagType.RECT_LIB_SIZE_TYPE;
    }
}
