/*
 * Shows password style models in two columns. The flat model list is split into rows of up to two,
 * and each row is drawn as a frame that holds a left and a right item view sized from the screen
 * width. Taps on either item go through one shared forwarder to the row click listener set on the
 * adapter. Row views are built once and rebound through a holder when they are reused.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PasswordStyleGridAdapter extends BaseAdapter {

    RowStyleClickListener styleClickListener;

    public void setOnStyleClickListener(RowStyleClickListener listener) {
        this.styleClickListener = listener;
    }

    private LayoutInflater inflater;
    private Context context;
    private List<ArrayList<PasswordStyleModel>> rows;

    /**
     * A single forwarder serves every item view and reads the listener at click time, so a
     * listener set after rows are built still takes effect.
     */
    private StyleSelectListener itemListener = new StyleSelectForwarder(this);

    public PasswordStyleGridAdapter(Context context, ArrayList<PasswordStyleModel> categories) {
        super();

        this.context = context;
        this.rows = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);

        this.setStyles(categories);
    }

    private void setStyles(ArrayList<PasswordStyleModel> categories) {

        if (this.rows != null) {
            this.rows.clear();
        }

        if (categories != null && categories.size() > 0) {
            // Rounds up so an odd count gets a final one-model row, e.g. 5 models give ceil(2.5) =
            // 3 rows.
            int rowCount = (int) Math.ceil((float) categories.size() / (float) 2);

            for (int i = 0; i < rowCount; i++) {

                //创建行元素。
                ArrayList<PasswordStyleModel> row = new ArrayList<>(2);

                //向行中放置左右两边的元素。
                for (int j = 0; j < 2; j++) {
                    // Row i takes indices 2i and 2i+1; null models are skipped, so a row can hold
                    // fewer than two models, or none.
                    int index = i * 2 + j;
                    if (index < categories.size()) {
                        PasswordStyleModel model = categories.get(index);
                        if (model != null) {
                            row.add(model);
                        }
                    }
                }

                this.rows.add(row);
            }
        }
    }

    @Override
    public int getCount() {
        return (this.rows != null) ? this.rows.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return (this.rows != null) ? this.rows.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item is a row list of up to two models, not a single model.
        List<PasswordStyleModel> categories = (List<PasswordStyleModel>) getItem(position);

        StyleRowHolder holder;
        if (convertView == null) {
            holder = new StyleRowHolder();
            convertView = this.createRowView(holder);
            convertView.setTag(holder);
        } else {
            holder = (StyleRowHolder) convertView.getTag();
        }

        if (categories != null) {
            this.bindRow(holder, categories);
        }

        return convertView;
    }

    private View createRowView(StyleRowHolder holder) {
        FrameLayout layout = new FrameLayout(this.context);

        PasswordStyleItemView leftItem = new PasswordStyleItemView(this.context);
        PasswordStyleItemView rightItem = new PasswordStyleItemView(this.context);

        leftItem.setItemLisener(this.itemListener);
        rightItem.setItemLisener(this.itemListener);

        holder.leftItem = leftItem;
        holder.rightItem = rightItem;

        layout.addView(leftItem, 0);
        layout.addView(rightItem, 1);

        float marginM = PhoneCommonUtils.dip2px(this.context, 0.0f);

        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        float width = metrics.widthPixels;

        float marginN = PhoneCommonUtils.dip2px(this.context, 10.0f);

        // Subtracts three gaps (left, middle, right) and two outer margins of 0 dp from the screen
        // width, then halves it; if 10 dp is 30 px, a 1080 px screen gives (1080 - 90) / 2 = 495
        // px per item.
        float itemWidth = (width - (marginM * 2) - (marginN * 3)) / 2;
        // Height is the width times 16/9, a portrait thumbnail; 495 px wide gives 880 px tall.
        float itemHeight = itemWidth * 1.7777778f; //默认比例为9.0f/16.0f

        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {

            FrameLayout.LayoutParams layoutParams = null;
            PasswordStyleItemView child = (PasswordStyleItemView) layout.getChildAt(i);
            layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
            layoutParams.width = (int) itemWidth;
            // Item i starts after i item widths and i + 1 gaps, so the left item sits one gap in
            // and the right item follows the left item and a second gap; the top margin is one
            // gap.
            layoutParams.setMargins((int) ((i * itemWidth) + ((i + 1) * marginN) + marginM), (int) marginN, 0, 0);
            child.setLayoutParams(layoutParams);

            ImageView thumbView = (ImageView) child.findViewById(R.id.img_thumb);
            // This cast requires the thumbnail's parent inside the item view to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) thumbView.getLayoutParams();
            thumbParams.width = (int) itemWidth;
            thumbParams.height = (int) itemHeight;
            thumbView.setLayoutParams(thumbParams);
        }

        return layout;
    }

    private void bindRow(StyleRowHolder holder, List<PasswordStyleModel> categories) {

        if (categories != null && holder != null) {

            // A one-model row hides the right item as INVISIBLE, so it still keeps its place in
            // the frame.
            holder.leftItem.setVisibility(categories.size() > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.rightItem.setVisibility(categories.size() > 1 ? View.VISIBLE : View.INVISIBLE);

            // Only visible items get a model; a hidden right item keeps its previous one.
            if (categories.size() > 1) {
                holder.rightItem.setModel(categories.get(1));
                holder.leftItem.setModel(categories.get(0));
            } else if (categories.size() > 0) {
                holder.leftItem.setModel(categories.get(0));
            }
        }
    }

}
