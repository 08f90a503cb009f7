/*
 * Shows a list of ThemeInfo entries as thumbnail items, marks the entry whose id matches the
 * stored current theme id, and reports taps to a ThemeSelectListener. Each item view is inflated
 * from view_theme_item and bound through ThemeViewHolder. A tap on the thumbnail reaches
 * onClickTheme, which looks up the theme by the holder's adapter position. setThemes can replace
 * the list at any time and triggers a full refresh.
 */
package com.brinedor.lock.screen.theme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterTheme extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ThemeSelectListener listener;

    List<ThemeInfo> themes;
    private Context context;

    public AdapterTheme(Context context, ArrayList<ThemeInfo> themes) {
        this.themes = themes;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_theme_item, parent, false);
        return new ThemeViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ThemeViewHolder) {
            String url = "";
            if (themes.get(position).fromType == 1) {
                url = themes.get(position).iconUrl.replaceAll("assets://", "asset:///");
            } else if (ThemeManager.getInstance(context).containsTheme(themes.get(position).themeId)) {
                File cachePath = ThemeCacheHelper.getThemeDir(ThemeInfo.toFolderName(themes.get(position).themeId), context);
                url = "file://" + cachePath + "/" + themes.get(position).iconUrl;
            } else {
                url = themes.get(position).iconUrl;
            }

            ((ThemeViewHolder) holder).imgThumb.setImageURI(url);


            // Because the default is -1, no item is marked when no current theme id has been
            // stored, unless a theme's id is itself -1.
            if (PreferencesUtils.getInt(context, Constants.CurrentThemeID, -1) == themes.get(position).themeId) {
                ((ThemeViewHolder) holder).imguse.setVisibility(View.VISIBLE);
            } else {
                ((ThemeViewHolder) holder).imguse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before any themes are
        // available.
        return themes == null ? 0 : themes.size();
    }

    public void setThemes(ArrayList<ThemeInfo> themes) {
        this.themes = themes;
        notifyDataSetChanged();
    }

    public void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }

    public static class ThemeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_thumb)
        protected SimpleDraweeView imgThumb;
        @BindView(R.id.img_use)
        protected ImageView imguse;
    
        final AdapterTheme adapter;
    
        public ThemeViewHolder(AdapterTheme adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.img_thumb)
        protected void onClickTheme() {
            // The position checks ignore taps while the holder is detached, or after setThemes has
            // swapped in a shorter list before the layout caught up.
            if (adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION && getAdapterPosition() < adapter.themes.size()) {
                adapter.listener.onThemeSelected(adapter.themes.get(getAdapterPosition()));
            }
        }
    }
}
