/*
 * Shows wallpaper-setting progress as a dot loading animation and a title, with a close area that
 * dismisses the dialog. onCreate removes the title bar, makes the window background transparent,
 * inflates the layout and binds the four views through ButterKnife before attaching the close
 * listener. When the wallpaper has been applied, a caller invokes setWallpaperFinish to replace
 * the dots with a check mark and show the finished title.
 */
package com.brinedor.lock.screen.activitys.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.wallpaper.DotLoadingView;

public class DialogSetWallPaperNotify extends Dialog implements View.OnClickListener {

    @BindView(R.id.close_image)
    protected RelativeLayout mCloseActionView;

    @BindView(R.id.loading_dotloadingview)
    protected DotLoadingView mDotLoadingView;

    @BindView(R.id.wallpaper_set_success_title)
    protected TextView mTitleTV;

    @BindView(R.id.check_mark)
    protected ImageView mCheckImageView;

    private Context mContext;

    public DialogSetWallPaperNotify(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature must run before setContentView; Android throws once content has been
        // added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_set_wallpaper_notify);
        // Binding must follow setContentView so the ids can be found;
        // DialogSetWallPaperNotify_ViewBinding fills the annotated fields.
        ButterKnife.bind(this);
        mCloseActionView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_image){
            dismiss();
        }
    }

    /**
     * The fields stay null until onCreate has bound them, so this must be called only after the
     * dialog has been created.
     */
    public void setWallpaperFinish() {
        mTitleTV.setText(mContext.getResources().getString(R.string.set_wallpaper_finish));
        // INVISIBLE, unlike GONE, keeps the dots' space in the layout.
        mDotLoadingView.setVisibility(View.INVISIBLE);
        mCheckImageView.setVisibility(View.VISIBLE);
    }
}
