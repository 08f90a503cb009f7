/*
 * Single app cell. It inflates view_bubble into itself, then shows the app's icon from the package
 * manager, its label, and a check mark when the AppInfo is selected. Taps on the root layout go
 * through BubbleClickListener to clickListener with the current model. Every constructor runs
 * initViews, so the child views exist before setModel is called.
 */
package com.brinedor.lock.screen.quickstart;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;

public class BubbleView extends FrameLayout {

    private ImageView iconView;
    private ImageView checkView;
    private TextView titleView;
    private RelativeLayout rootView;

    private Context context;

    /**
     * The model and clickListener are package-visible so BubbleClickListener can read them at
     * click time.
     */
    AppInfo model;

    OnModelClickListener clickListener;

    public void setClickViewLisener(OnModelClickListener clickViewLisener) {
        this.clickListener = clickViewLisener;
    }

    public BubbleView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the layout as a child of this FrameLayout, so the findViewById
        // calls below search inside it.
        inflater.inflate(R.layout.view_bubble, this, true);
        iconView = (ImageView)findViewById(R.id.image);
        checkView = (ImageView)findViewById(R.id.img_check);
        titleView = (TextView)findViewById(R.id.txt_title);
        rootView = (RelativeLayout) findViewById(R.id.rel_root);

        rootView.setOnClickListener(new BubbleClickListener(this));
    }

    public void setModel(AppInfo item){
        // The model is stored even when it is null or the icon lookup fails, so taps still report
        // it.
        model = item;
        if(item != null){
            // If the package is not found, getApplicationIcon throws NameNotFoundException. The
            // label and check mark are then left unchanged as well, because they are set after the
            // lookup.
            try {
                Drawable icon =  context.getPackageManager().getApplicationIcon(item.getPackageName());
                iconView.setImageDrawable(icon);
                titleView.setText(item.getLabel());

                if(item.isSelected())
                    checkView.setVisibility(View.VISIBLE);
                else
                    checkView.setVisibility(View.GONE);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
