package com.brinedor.lock.screen.locker.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.WallpaperBlurManager;
import com.brinedor.lock.screen.locker.bottomtool.BottomToolView;
import com.brinedor.lock.screen.locker.custom.ThemeManager2;
import com.brinedor.lock.screen.theme.ThemeViewFactory;
import com.brinedor.lock.screen.plugin.PlugInManager;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.blur.BlurringView;
import com.welvolio.lockerboxlib.plugin.PluginLifecycle;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lock window's content: the wallpaper, a ViewPager whose pages are the main page (under it the
 * current theme's decorations), the applied plug-ins' views and the password page (chosen by
 * PWD_TYPE), and the toolbox drawer at the bottom.
 */
public class LockerContainer extends RelativeLayout implements BottomToolView.BottomToolClickListener {

    SimpleDraweeView backgroundView;
    RelativeLayout layout_to_blur;
    ViewPager viewPager;
    FrameLayout lyMemoryTip;
    TextView txtMemoryNumber;
    RelativeLayout lyBottom;
    RelativeLayout lyMask;
    BlurringView bottomBlurringView;
    BottomToolView bottomToolView;
    BlurringView topBlurringView;
    FrameLayout lockTopView;

    private Unbinder unbinder;
    private ViewLockMain viewLockMain;
    private final List<View> pages = new ArrayList<>();
    private int currentPage = 0;
    private boolean toolboxOpened = false;

    public LockerContainer(Context context) {
        super(context);
        init(context);
    }

    public LockerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_locker_container, this, true);
        unbinder = ButterKnife.bind(this);

        WallpaperBlurManager.getInstance().applyWallpaperTo(backgroundView);
        bottomBlurringView.setBlurredView(layout_to_blur);
        topBlurringView.setBlurredView(layout_to_blur);
        bottomToolView.setBottomToolClickListener(this);
        lyMask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTitleLayout();
            }
        });

        viewLockMain = new ViewLockMain(context);
        viewLockMain.setContainerBackground(backgroundView);
        View themeView = ThemeViewFactory.createThemeView(context,
                ThemeManager2.getInstance().getCurrentTheme(context), getResources().getDisplayMetrics().widthPixels);
        if (themeView != null) {
            viewLockMain.addView(themeView, 0);
        }
        pages.add(viewLockMain);
        pages.addAll(PlugInManager.getInstance().getPluginViews(context));
        pages.add(createPasswordView(context));

        viewPager.setAdapter(new LockerPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
        viewLockMain.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * The password page for the saved type; with no password it is an empty page that unlocks
     * when reached.
     */
    private View createPasswordView(Context context) {
        String type = PreferencesUtils.getString(Constants.PWD_TYPE, Constants.PWD_TYPE_NONE, context);
        if (type.equals(Constants.PWD_TYPE_PIN)) {
            return new ViewPasswordPin(context);
        } else if (type.equals(Constants.PWD_TYPE_PATTERN)) {
            return new ViewPasswordPattern(context);
        } else if (type.equals(Constants.PWD_TYPE_CUSTOM) || type.equals(Constants.PWD_TYPE_THEME)) {
            return new ViewPasswordCustom(context);
        }
        return new ViewPasswordNone(context);
    }

    private boolean isPasswordPage(int position) {
        return position == pages.size() - 1;
    }

    /**
     * Pauses the page left and resumes the page shown; the password page has the blurred wallpaper.
     */
    final void onPageChanged(int position) {
        if (pages.get(currentPage) instanceof PluginLifecycle) {
            ((PluginLifecycle) pages.get(currentPage)).onPause();
        }
        if (pages.get(position) instanceof PluginLifecycle) {
            ((PluginLifecycle) pages.get(position)).onResume();
        }
        if (isPasswordPage(position) != isPasswordPage(currentPage)) {
            if (isPasswordPage(position)) {
                WallpaperBlurManager.getInstance().applyBlurTo(backgroundView);
            } else {
                WallpaperBlurManager.getInstance().applyWallpaperTo(backgroundView);
            }
        }
        currentPage = position;
        if (isPasswordPage(position) && pages.get(position) instanceof ViewPasswordNone) {
            EventBus.getDefault().post(Constants.ACTION_UNLOCK);
        }
    }

    /**
     * A cancelled password input goes back to the main page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals(Constants.MSG_PWD_CANCEL)) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Opens or closes the toolbox drawer: closed, only its title shows above the bottom edge.
     */
    @Override
    public void onClickTitleLayout() {
        toolboxOpened = !toolboxOpened;
        View title = bottomToolView.findViewById(R.id.toolbox_title_container);
        float closedOffset = lyBottom.getHeight() - (title != null ? title.getHeight() : 0);
        lyBottom.animate().translationY(toolboxOpened ? 0 : closedOffset).setDuration(200).start();
        lyMask.setVisibility(toolboxOpened ? VISIBLE : GONE);
    }

    /**
     * A quick-start app was opened: go to the password page, which unlocks at once when there is no
     * password.
     */
    @Override
    public void unlockView() {
        viewPager.setCurrentItem(pages.size() - 1);
    }

    /**
     * Shows the memory freed (in MB) for two seconds.
     */
    @Override
    public void onClearMemory(long freeMemory, long totalMemory) {
        if (txtMemoryNumber == null) return;  // the lock window closed (unbound) before the clean ended
        txtMemoryNumber.setText(Math.max(0, totalMemory - freeMemory) + "MB");
        lyMemoryTip.setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lyMemoryTip != null) {
                    lyMemoryTip.setVisibility(GONE);
                }
            }
        }, 2000);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed && !toolboxOpened) {
            View title = bottomToolView.findViewById(R.id.toolbox_title_container);
            lyBottom.setTranslationY(lyBottom.getHeight() - (title != null ? title.getHeight() : 0));
        }
    }

    /**
     * Called when the lock window is removed: pauses the shown page and lets the plug-in views go,
     * so the next lock window can take them again.
     */
    public void onDestroy() {
        if (pages.get(currentPage) instanceof PluginLifecycle) {
            ((PluginLifecycle) pages.get(currentPage)).onPause();
        }
        viewLockMain.onDestroy();
        EventBus.getDefault().unregister(this);
        viewPager.removeAllViews();
        unbinder.unbind();
    }

    private class LockerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
