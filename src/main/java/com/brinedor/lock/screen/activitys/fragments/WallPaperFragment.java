/*
 * Shows wallpaper categories as tabs over a paging view, and swaps a loading view for the detail
 * view once a wallpaper has been chosen. onCreateView binds the views and has the pager move the
 * tab indicator, while WallPaperTabListener receives tab selections. It also sets a
 * WallPaperDetailAdapter that reports back through CategoryClickListener, then adds one tab per
 * category resource entry. The fragment stays on the default EventBus from onCreate to onDestroy,
 * which outlasts the bound views, so onWallPaperEvent can arrive after onDestroyView.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.WallPaperChildViewPager;
import com.brinedor.lock.screen.wallpaper.CategoryClickListener;
import com.brinedor.lock.screen.wallpaper.adapter.WallPaperDetailAdapter;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallPaperFragment extends Fragment implements CategoryClickListener {

    private Handler handler;
    private Timer timer;

    private String logTag = WallPaperFragment.class.getName();
    private Unbinder unbinder;

    WallPaperDetailAdapter adapter;
    int[] categoryTags;
    @BindView(R.id.view_pager_tab)
    protected TabLayout mTabLayout;

    @BindView(R.id.viewPager)
    protected WallPaperChildViewPager mViewPager;

    //LOADING VIEW
    @BindView(R.id.net_loading_view)
    protected RelativeLayout mWallPaperLoadingView;

    @BindView(R.id.wallpaper_detail_show)
    protected LinearLayout mWallPaperDetailView;

    public static WallPaperFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("tag", "WallPaperFragment");
        WallPaperFragment fragment = new WallPaperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.v(logTag, logTag + "  onCreate");
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. EventBus rejects registering a class with no
        // @Subscribe method; onWallPaperEvent fills that role here.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v(logTag, logTag + "  onCreateView");
        View view = inflater.inflate(R.layout.view_wallpaper_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        handler = new Handler(new WallPaperLoadingHandler(this));

        timer = new Timer();

        categoryTags = getActivity().getResources().getIntArray(R.array.categoryTags);

        // Moves the tab indicator as the pages are swiped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new WallPaperTabListener(this));

        adapter = new WallPaperDetailAdapter(getActivity(), this);
        mViewPager.setAdapter(adapter);

        setupTabs();

        return view;
    }

    @Override
    public void onDestroyView() {
        LogUtils.v(logTag, logTag + "  onDestroyView");
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        LogUtils.v(logTag, logTag + "  onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds one tab per entry of R.array.category, each labelled with that entry's string.
     */
    private void setupTabs() {
        TypedArray ta = getResources().obtainTypedArray(R.array.category);
        int count = ta.length();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.newTab().setCustomView(R.layout.wallpaper_item_tab);

            if (i == ta.length()) {
                ((TextView) tab.getCustomView()).setText(R.string.tab_collection);
            } else {
                ((TextView) tab.getCustomView()).setText(ta.getString(i));
            }

            // The first tab gets 14dp text in the selected colour, so it starts out looking
            // selected.
            if (i == 0) {
                TextView tabTitle = (TextView) tab.getCustomView();

                //获得TextView控件

                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tabTitle.setTextColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.wallpaper_tab_selected_color));
            }

            mTabLayout.addTab(tab);
        }

        // TypedArray instances are pooled and must be recycled once read.
        ta.recycle();
    }

    //处理Event事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWallPaperEvent(String msg) {
        // Other strings are ignored. The null check covers events delivered after onDestroyView
        // has nulled the bound views.
        if (msg.equals("make_wallpaper_msg") && mWallPaperDetailView != null) {
            // Only a non-empty user_choose_wallpaper preference reveals the detail view; otherwise
            // the loading view stays up.
            if (!PreferencesUtils.getString("user_choose_wallpaper", "", getActivity()).equals("")) {
                showContent();
            }
        }
    }

    /**
     * Has no null guard, so it must only be called while the views are bound.
     */
    public void showContent() {
        mWallPaperDetailView.setVisibility(View.VISIBLE);
        mWallPaperLoadingView.setVisibility(View.GONE);
    }
}
