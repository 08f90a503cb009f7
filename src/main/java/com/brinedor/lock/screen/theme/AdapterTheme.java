package com.brinedor.lock.screen.theme;

import android.content.Context;
import android.support.v7.widget.dp;
import android.support.v7.widget.em;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists themes as thumbnails and marks the one whose id matches the saved current theme.
 */
public class AdapterTheme extends dp {

    ThemeSelectListener listener;

    List<ThemeInfo> themes;
    private Context context;

    public AdapterTheme(Context context, ArrayList<ThemeInfo> themes) {
        this.themes = themes;
        this.context = context;
    }

    @Override
    public em b(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_theme_item, parent, false);
        return new AdapterTheme$ThemeViewHolder(this, v);
    }

    @Override
    public void a(em holder, int position) {
        if (holder instanceof AdapterTheme$ThemeViewHolder) {
            String url = "";
            if (themes.get(position).sourceType == 1) {
                url = themes.get(position).thumbUrl.replaceAll("assets://", "asset:///");
            } else if (ThemeManager.getInstance(context).containsTheme(themes.get(position).themeId)) {
                File cachePath = ThemeCacheHelper.getThemeDir(ThemeInfo.getFolderName(themes.get(position).themeId), context);
                url = "file://" + cachePath + "/" + themes.get(position).thumbUrl;
            } else {
                url = themes.get(position).thumbUrl;
            }

            ((AdapterTheme$ThemeViewHolder) holder).imgThumb.setImageURI(url);


            // The default of -1 applies when no current theme id has been stored.
            if (PreferencesUtils.getInt(context, Constants.CurrentThemeID, -1) == themes.get(position).themeId) {
                ((AdapterTheme$ThemeViewHolder) holder).imguse.setVisibility(View.VISIBLE);
            } else {
                ((AdapterTheme$ThemeViewHolder) holder).imguse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int a() {
        // A null list counts as zero items.
        return themes == null ? 0 : themes.size();
    }

    public void setThemes(ArrayList<ThemeInfo> themes) {
        this.themes = themes;
        e();
    }

    public void setListener(ThemeSelectListener listener) {
        this.listener = listener;
    }
}
