/*
 * Binds a theme item's views into an AdapterTheme.ThemeViewHolder. The constructor finds the
 * thumbnail and the in-use marker inside the item view, stores them on the holder, and installs a
 * ThemeClickListener on the thumbnail. unbind reverses all of this and may run only once, because
 * a second call throws IllegalStateException.
 */
package com.brinedor.lock.screen.theme;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;

public class AdapterTheme$ThemeViewHolder_ViewBinding<T extends AdapterTheme.ThemeViewHolder> implements Unbinder {
    protected T target;

    private View sourceView;

    public AdapterTheme$ThemeViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_thumb, "field 'imgThumb' and method 'onClickTheme'");
        target.imgThumb = Utils.castView(view, R.id.img_thumb, "field 'imgThumb'", SimpleDraweeView.class);
        // Kept so that unbind can detach the click listener from the thumbnail view.
        sourceView = view;
        view.setOnClickListener(new ThemeClickListener(this, target));
        target.imguse = Utils.findRequiredViewAsType(source, R.id.img_use, "field 'imguse'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgThumb = null;
        target.imguse = null;
        
        sourceView.setOnClickListener(null);
        sourceView = null;

        this.target = null;
    }
}
