/*
 * Connects the layout's views to eleven fields of a LockerContainer and later releases them. The
 * constructor looks each view up by id inside source, casts it to the field's type and assigns it
 * directly into target, so those fields must be reachable from this package. unbind reverses this
 * by nulling every field and dropping target, which makes each binding single-use.
 */
package com.brinedor.lock.screen.locker.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.bottomtool.BottomToolView;
import com.welvolio.lockerboxlib.blur.BlurringView;

/**
 * The type parameter lets the same binding serve LockerContainer subclasses.
 */
public class LockerContainer_ViewBinding<T extends LockerContainer> implements Unbinder {
    protected T target;

    public LockerContainer_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from source. Every one of these views must therefore exist in the inflated
        // layout.
        target.backgroundView = Utils.findRequiredViewAsType(source, R.id.container_base_background_h, "field 'backgroundView'", SimpleDraweeView.class);
        target.layout_to_blur = Utils.findRequiredViewAsType(source, R.id.view_to_blur, "field 'layout_to_blur'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.container_base_view_pager_h, "field 'viewPager'", ViewPager.class);
        target.lyMemoryTip = Utils.findRequiredViewAsType(source, R.id.fra_memory_clear_tip, "field 'lyMemoryTip'", FrameLayout.class);
        target.txtMemoryNumber = Utils.findRequiredViewAsType(source, R.id.txt_memory_number, "field 'txtMemoryNumber'", TextView.class);
        target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lock_bottom_tool_view, "field 'lyBottom'", RelativeLayout.class);
        target.lyMask = Utils.findRequiredViewAsType(source, R.id.lock_mask_view, "field 'lyMask'", RelativeLayout.class);
        target.bottomBlurringView = Utils.findRequiredViewAsType(source, R.id.bottom_tool_blurring_view, "field 'bottomBlurringView'", BlurringView.class);
        target.bottomToolView = Utils.findRequiredViewAsType(source, R.id.bottomToolView, "field 'bottomToolView'", BottomToolView.class);
        target.topBlurringView = Utils.findRequiredViewAsType(source, R.id.top_status_blurring_view, "field 'topBlurringView'", BlurringView.class);
        target.lockTopView = Utils.findRequiredViewAsType(source, R.id.lock_view_top_status, "field 'lockTopView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backgroundView = null;
        target.layout_to_blur = null;
        target.viewPager = null;
        target.lyMemoryTip = null;
        target.txtMemoryNumber = null;
        target.lyBottom = null;
        target.lyMask = null;
        target.bottomBlurringView = null;
        target.bottomToolView = null;
        target.topBlurringView = null;
        target.lockTopView = null;

        this.target = null;
    }
}
