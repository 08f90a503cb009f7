/*
 * Shows each theme style as a thumbnail that Fresco loads from the style's asset icon path, and
 * reuses row views through a holder. The row whose position equals the selected index is
 * highlighted with the theme background color, and every other row is cleared.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.FileUtils;

import java.util.List;

public class NumberStyleAdapter extends ArrayAdapter<PasswordThemeStyle> {

    private LayoutInflater inflater;
    /**
     * -1 means no row is highlighted, since no adapter position equals it.
     */
    private int selectedIndex = -1;

    public NumberStyleAdapter(Context context, List<PasswordThemeStyle> styles) {
        super(context, R.layout.view_number_style_item, styles);
        this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StyleItemHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.view_number_style_item, parent, false);
            holder = new StyleItemHolder();
            holder.thumbView = (SimpleDraweeView) convertView.findViewById(R.id.img_style);
            convertView.setTag(holder);
        } else {
            holder = (StyleItemHolder) convertView.getTag();
        }

        try {
            // Items with a null or empty icon path skip the load; any exception while building the
            // controller is printed and the row is still returned.
            if (getItem(position).iconPath != null && !getItem(position).iconPath.equals("")) {

                // Passing the old controller lets Fresco reuse it when the view is recycled.
                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(FileUtils.getAssetUriFromPath(getItem(position).iconPath)).setOldController(holder.thumbView.getController()).build();

                holder.thumbView.setController(controller);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View selectedMarkView = convertView.findViewById(R.id.bg_selected);
        if (selectedMarkView != null) {
            if (position == this.selectedIndex) {
                selectedMarkView.setBackgroundColor(getContext().getResources().getColor(R.color.theme_bg_color));
            } else {
                // Color 0 is fully transparent and clears any mark left on a recycled view.
                selectedMarkView.setBackgroundColor(0);
            }
        }

        return convertView;
    }

    /**
     * Only stores the index; notifyDataSetChanged is needed before the highlight redraws.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
