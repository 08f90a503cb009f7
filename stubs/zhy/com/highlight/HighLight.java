// Stand-in for the Highlight tutorial-overlay library (zhy.com.highlight), not served: own code, see below.
package zhy.com.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the tutorial overlay library zhy.com.highlight (hongyangAndroid Highlight), which is
 * not served by the registry. Own code with the members the app calls: it dims the anchor view
 * except the rects of the highlighted views, places each tip layout where its OnPosCallback says,
 * and on a tap removes itself and calls the OnClickCallback.
 */
public class HighLight {

    /** Tapped when the overlay is dismissed. */
    public interface OnClickCallback {
        void onClick();
    }

    /**
     * Places a tip: rightMargin and bottomMargin are the highlighted view's distances to the
     * anchor's right and bottom edges, rectF its rect in the anchor; fill marginInfo.
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Margins of a tip layout inside the anchor. */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class Item {
        int viewId;
        int decorLayoutId;
        OnPosCallback posCallback;
        RectF rect;
        MarginInfo marginInfo;
    }

    private final Context context;
    private View anchor;
    private final List<Item> items = new ArrayList<>();
    private OnClickCallback clickCallback;
    private final int maskColor = 0xCC000000;
    private OverlayView overlay;

    public HighLight(Context context) {
        this.context = context;
    }

    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback) {
        Item item = new Item();
        item.viewId = viewId;
        item.decorLayoutId = decorLayoutId;
        item.posCallback = onPosCallback;
        items.add(item);
        return this;
    }

    public HighLight setClickCallback(OnClickCallback clickCallback) {
        this.clickCallback = clickCallback;
        return this;
    }

    public void show() {
        if (overlay != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) anchor;
        int[] anchorLoc = new int[2];
        parent.getLocationInWindow(anchorLoc);
        for (Item item : items) {
            View target = parent.findViewById(item.viewId);
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            float left = loc[0] - anchorLoc[0];
            float top = loc[1] - anchorLoc[1];
            item.rect = new RectF(left, top, left + target.getWidth(), top + target.getHeight());
            item.marginInfo = new MarginInfo();
            item.marginInfo.leftMargin = item.rect.left;
            item.marginInfo.topMargin = item.rect.bottom;
            if (item.posCallback != null) {
                item.posCallback.getPos(parent.getWidth() - item.rect.right,
                        parent.getHeight() - item.rect.bottom, item.rect, item.marginInfo);
            }
        }
        overlay = new OverlayView(context);
        for (Item item : items) {
            View tip = LayoutInflater.from(context).inflate(item.decorLayoutId, overlay, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            MarginInfo m = item.marginInfo;
            lp.gravity = (m.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                    | (m.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
            lp.leftMargin = (int) m.leftMargin;
            lp.topMargin = (int) m.topMargin;
            lp.rightMargin = (int) m.rightMargin;
            lp.bottomMargin = (int) m.bottomMargin;
            overlay.addView(tip, lp);
        }
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
            }
        });
        parent.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void remove() {
        if (overlay != null) {
            ((ViewGroup) anchor).removeView(overlay);
            overlay = null;
        }
    }

    /** Dims everything but the highlighted rects. */
    private class OverlayView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(maskColor);
            for (Item item : items) {
                canvas.drawRoundRect(item.rect, 6, 6, clearPaint);
            }
        }
    }
}
