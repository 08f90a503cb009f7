/*
 * Main locker panel that inflates its layout, binds its views through ButterKnife and decides
 * whether to show a plugin guide image. That decision reads and updates a display counter kept in
 * preferences, each time the view is constructed. The plugin lifecycle callbacks start the shimmer
 * on resume and hide the guide on pause. A click on the logo or on its background posts a
 * logo-click message on the default EventBus.
 */
package com.brinedor.lock.screen.locker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.plugin.PlugInManager;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.plugin.PluginLifecycle;
import com.welvolio.lockerboxlib.shimmer.ShimmerFrameLayout;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class ViewLockMain extends RelativeLayout implements PluginLifecycle {

    protected Context context;
    protected SimpleDraweeView bacgroundDraweeView = null;

    @BindView(R.id.unlock_shimmer_layout)
    protected ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.img_guide_plugin)
    protected ImageView imgGuidePlugin;

    /**
     * Loaded from preferences in init; it counts how often the guide logic has run while plugins
     * were applied, and it stops increasing once it reaches 30.
     */
    private int showTimes = 0;


    public ViewLockMain(Context context) {
        super(context);
        init(context);
    }

    public ViewLockMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewLockMain(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_wallpaper_main_show, this, true);
        // Binding must follow inflation, because the bound views come from the inflated layout;
        // imgGuidePlugin is used just below.
        ButterKnife.bind(this);
        showTimes = PreferencesUtils.getInt(context, Constants.GUIDE_IMG_SHOW_TIMES, 0);
        if (PlugInManager.getInstance().getAppliedPlugins(context).size() >= 1 && showTimes < 30) {
            // show the guide every third time, during the first 30 times
            if (showTimes % 3 == 0) {
                imgGuidePlugin.setVisibility(VISIBLE);
            } else {
                imgGuidePlugin.setVisibility(GONE);
            }
            // The counter advances on every qualifying construction: 0 shows the guide, 1 and 2
            // hide it, 3 shows it, and so on. At 30 this block no longer runs, and the guide keeps
            // the visibility given in the layout.
            showTimes++;
            PreferencesUtils.putInt(context, Constants.GUIDE_IMG_SHOW_TIMES, showTimes);
        }
    }


    @OnClick({R.id.img_logo, R.id.logo_bg})
    protected void onClickLogo() {
        // Both bound click targets, the logo and its background, end up here.
        EventBus.getDefault().post(Constants.MSG_CLICK_LOGO);
    }

    public void setContainerBackground(SimpleDraweeView backgroundDraweeView) {
        this.bacgroundDraweeView = backgroundDraweeView;
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {
        shimmerFrameLayout.startShimmerAnimation();
    }

    @Override
    public void onPause() {
        // onResume does not show the guide again, so once hidden here it stays hidden until the
        // view is constructed again.
        imgGuidePlugin.setVisibility(GONE);
    }

    public void onDestroy() {

    }
}
