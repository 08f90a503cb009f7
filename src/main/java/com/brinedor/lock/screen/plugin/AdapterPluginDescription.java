/*
 * Shows a list of image URIs in a RecyclerView, one inflated view_plugin_description_img item per
 * URI. onCreateViewHolder inflates the item, and its holder binds the image view through
 * ButterKnife. onBindViewHolder then loads the URI at the bound position into that view. The item
 * count is the list size, or zero when the list is null.
 */
package com.brinedor.lock.screen.plugin;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;

import java.util.List;

public class AdapterPluginDescription extends RecyclerView.Adapter {
    private Context context;
    private List<Uri> imageUris;

    public AdapterPluginDescription(Context context, List<Uri> imageUris) {
        this.context = context;
        this.imageUris = imageUris;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets the RecyclerView add the view itself, while the
        // parent still supplies the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.view_plugin_description_img, parent, false);

        return new PluginDescriptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's holder type carries the image view; any other holder is left
        // untouched.
        if (holder instanceof PluginDescriptionViewHolder) {
            PluginDescriptionViewHolder viewHolder = (PluginDescriptionViewHolder) holder;
            viewHolder.simpleDraweeViewDescription.setImageURI(imageUris.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return imageUris == null? 0 : imageUris.size();
    }

    public class PluginDescriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_plugin_description)
        protected SimpleDraweeView simpleDraweeViewDescription;

        public PluginDescriptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
