/*
 * Builds one image cell as a FrameLayout. The cell has a scrollable center image that can be cut
 * to a mask's alpha and, on top of it, an optional overlay image loaded from framePath, both
 * positioned from the MaskItem's bounds. layoutViews creates the children; it runs from the
 * constructor and again from setMaskInfo, and the update and set methods then swap the center
 * bitmap, mask or overlay in place. A click on the center image goes through CenterClickListener
 * to onCenterViewClicked, which reports this item to the MaskDelegate. drawOverlays repaints both
 * children onto a caller's canvas at their laid-out positions.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brinedor.lock.screen.locker.imagelib.imagezoom.MaskScrollImageViewTouch;
import com.brinedor.lock.screen.locker.pattern.DensityUtils;
import com.brinedor.lock.screen.locker.pattern.MaskItem;

public class ImageItemView extends FrameLayout {

    /**
     * Receives onMaskAttached on a center click; while null, clicks are only recorded in
     * attachedCenterView.
     */
    private MaskDelegate maskDelegate = null;
    /**
     * Package-private so CenterClickListener can pass it back. It is replaced by a new view
     * whenever layoutViews runs.
     */
    MaskScrollImageViewTouch centerView;

    private MaskItem maskInfo;

    /**
     * Kept so setOverlayImage can recycle the previous overlay before loading another.
     */
    private Bitmap overlayBitmap;

    /**
     * Kept across setMaskInfo so the rebuilt center view gets the same image.
     */
    private Bitmap centerBitmap;
    private MaskScrollImageViewTouch attachedCenterView;
    /**
     * Null when the mask has no non-empty imageBounds; drawOverlays then skips it.
     */
    private ImageView overlayView;

    public ImageItemView(Context context, MaskItem maskInfo, Bitmap centerBitmap) {
        super(context);

        this.maskInfo = maskInfo;
        this.centerBitmap = centerBitmap;

        layoutViews(context, maskInfo, centerBitmap);
    }

    private void layoutViews(Context context, MaskItem maskInfo, Bitmap centerBitmap) {

        // A fresh view on each layout, so its click listener is attached here every time.
        centerView = new MaskScrollImageViewTouch(context);
        centerView.setOnClickListener(new CenterClickListener(this));

        // The center view is added only for a non-null, non-empty maskBounds. Otherwise it has no
        // parent, though it still gets centerBitmap at the end.
        if (this.maskInfo.maskBounds != null && !this.maskInfo.maskBounds.isEmpty()) {
            // Size and offset come from maskBounds scaled through DensityUtils.scaleValue.
            int w = (int) DensityUtils.scaleValue(this.maskInfo.maskBounds.width());
            int h = (int) DensityUtils.scaleValue(this.maskInfo.maskBounds.height());
            LayoutParams fl = new LayoutParams(w, h);

            int l = (int) DensityUtils.scaleValue(this.maskInfo.maskBounds.left);
            int t = (int) DensityUtils.scaleValue(this.maskInfo.maskBounds.top);

            // Top-left gravity with left and top margins places the child's corner at (l, t) in
            // this layout; drawOverlays reads the same margins back to draw it.
            fl.setMargins(l, t, 0, 0);
            fl.gravity = Gravity.TOP | Gravity.LEFT;
            addView(this.centerView, fl);

            // loadMaskBitmap reduces the loaded mask to its alpha channel; if loading yields null,
            // setMask receives null.
            if (maskInfo.maskPath != null && maskInfo.maskPath.length() != 0) {
                Bitmap b = loadMaskBitmap(maskInfo, maskInfo.maskPath);
                centerView.setMask(b);
            }
        }

        // Only a non-empty imageBounds creates the overlay view; otherwise overlayView stays null.
        if (this.maskInfo.imageBounds != null && !maskInfo.imageBounds.isEmpty()) {
            overlayView = new ImageView(context);

            // Width and height are multiplied by DensityUtils.scale directly, while the margins
            // below go through scaleValue.
            int w = (int) (DensityUtils.scale * this.maskInfo.imageBounds.width());
            int h = (int) (DensityUtils.scale * this.maskInfo.imageBounds.height());
            LayoutParams fl = new LayoutParams(w, h);

            int l = (int) DensityUtils.scaleValue(this.maskInfo.imageBounds.left);
            int t = (int) DensityUtils.scaleValue(this.maskInfo.imageBounds.top);

            fl.setMargins(l, t, 0, 0);
            fl.gravity = Gravity.TOP | Gravity.LEFT;
            addView(this.overlayView, fl);

            // Zero leaves the background unset; any other colour int is applied as given.
            if (maskInfo.overlayBackgroundColor != 0) {
                overlayView.setBackgroundColor(maskInfo.overlayBackgroundColor);
            }
            // The frame bitmap is held in overlayBitmap as well as shown, so it can be recycled
            // later.
            if (maskInfo.framePath != null && maskInfo.framePath.length() > 0) {
                this.overlayBitmap = maskInfo.loadBitmap("", maskInfo.framePath);
                overlayView.setImageBitmap(overlayBitmap);
            }
        }

        centerView.setImageBitmap(centerBitmap);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public MaskItem getMaskInfo() {
        return this.maskInfo;
    }

    /**
     * maskInfo must be non-null because getName is called before anything else. The old children
     * are removed and layoutViews creates a new centerView and overlayView, so listeners set
     * earlier on the old center view do not carry over.
     */
    public void setMaskInfo(MaskItem maskInfo) {
        Log.v("TMaskImageView", "TMaskImageView setMaskInfo:" + maskInfo.getName());
        this.maskInfo = maskInfo;
        removeAllViews();
        // Cleared so that a new mask without imageBounds does not leave drawOverlays and
        // setOverlayImage pointing at the removed view.
        overlayView = null;
        layoutViews(getContext(), this.maskInfo, this.centerBitmap);
    }

    /**
     * Returns an alpha-only copy of the loaded image, or null when either argument is null or
     * nothing loads. The full-colour source is recycled at once because only the alpha copy is
     * kept.
     */
    private Bitmap loadMaskBitmap(MaskItem mask_info, String mask_filename) {
        Bitmap ret = null;
        if (mask_info != null && mask_filename != null) {
            Bitmap bitmap = mask_info.loadBitmap("", mask_filename);
            if (bitmap != null) {
                ret = bitmap.extractAlpha();
                bitmap.recycle();
            }
        }
        return ret;
    }

    public Bitmap getCenterBitmap() {
        return this.centerBitmap;
    }

    public MaskScrollImageViewTouch getCenterView() {
        return this.centerView;
    }

    /**
     * Puts the center image in again, so it is fitted to the center view's laid-out size; with
     * reloadMask the item's mask is applied to it once more.
     */
    public void updateCenterMask(Bitmap centerBitmap, boolean reloadMask) {
        this.centerBitmap = centerBitmap;
        centerView.setImageBitmap(centerBitmap);
        if (reloadMask) {
            setMaskImage(maskInfo.maskPath);
        }
    }

    /**
     * Paints the attached center view and then the overlay onto the given canvas, each shifted by
     * its layout margins and clipped to its laid-out size. For margins 30 and 40 and a 200 by 100
     * view, the drawing lands in the rectangle from (30, 40) to (230, 140). A center view with no
     * parent, which happens when maskBounds is empty, is skipped.
     */
    public void drawOverlays(Canvas canvas) {
        if (centerView != null && centerView.getParent() != null) {
            canvas.save();

            LayoutParams fl = (LayoutParams) centerView.getLayoutParams();

            int left = fl.leftMargin;
            int top = fl.topMargin;

            // Translating first makes the clip rectangle relative to the child's own top-left
            // corner.
            canvas.translate(left, top);
            canvas.clipRect(0, 0, centerView.getWidth(), centerView.getHeight());

            this.centerView.drawToCanvas(canvas);

            // Restoring undoes the shift and clip, so the overlay starts from the caller's
            // original canvas state.
            canvas.restore();
        }

        if (this.overlayView != null) {
            canvas.save();

            LayoutParams fl = (LayoutParams) overlayView.getLayoutParams();

            int left = fl.leftMargin;
            int top = fl.topMargin;

            canvas.translate(left, top);
            canvas.clipRect(0, 0, overlayView.getWidth(), overlayView.getHeight());

            this.overlayView.draw(canvas);

            canvas.restore();
        }
    }

    public void setMaskDelegate(MaskDelegate maskDelegate) {
        this.maskDelegate = maskDelegate;
    }

    public void setLongClickDelegate(View.OnLongClickListener longClickDelegate) {
        if (centerView != null) {
            centerView.setOnLongClickListener(longClickDelegate);
        }
    }

    public void setImageMovingDelegate(Marker markder) {
        if (centerView != null) {
            centerView.setMovingListener(markder);
        }
    }

    public void setImageTouchViewScrollEnabled(boolean scrollEnabled) {
        if (centerView != null) {
            centerView.setScrollEnabled(scrollEnabled);
        }
    }

    // called when the center view is clicked
    void onCenterViewClicked(MaskScrollImageViewTouch view) {
        // With no delegate set, a click only updates attachedCenterView.
        this.attachedCenterView = view;
        if (this.maskDelegate != null) {
            this.maskDelegate.onMaskAttached(this);
        }
    }

    /**
     * Null or empty names are ignored. Otherwise the mask is loaded through maskInfo and its alpha
     * applied (null if loading fails), and then the view is redrawn.
     */
    public void setMaskImage(String maskFileName) {
        if (!TextUtils.isEmpty(maskFileName)) {

            Bitmap maskBitmap = this.loadMaskBitmap(maskInfo, maskFileName);

            centerView.setMask(maskBitmap);
            centerView.invalidate();
        }
    }

    /**
     * Expects overlayView to exist, which requires a non-empty imageBounds; empty paths change
     * nothing. The old image is cleared from the view before its bitmap is recycled, so the view
     * never holds a recycled bitmap.
     */
    public void setOverlayImage(String overlayImagePath) {
        if (!TextUtils.isEmpty(overlayImagePath)) {

            overlayView.setImageBitmap(null);
            if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
                this.overlayBitmap.recycle();
            }

            overlayBitmap = maskInfo.loadBitmap("", overlayImagePath);
            overlayView.setImageBitmap(overlayBitmap);
        }
    }
}
