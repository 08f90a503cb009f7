/*
 * Shows a two-column grid of themes, filled first from ThemeManager's local list and then from an
 * online list read from ACache or downloaded over HTTP. onCreate registers Receiver for theme
 * broadcasts, and onCreateView binds the views, builds the adapter over the shared themes list and
 * calls loadThemes. With no network, loadThemes registers NetWorkReceiver and shows the network
 * banner; a later connectivity broadcast calls loadThemes again while needLoad is true.
 * ThemeListResponseHandler is given the fragment to handle the downloaded reply. The network
 * receiver is removed in onDestroyView and the theme receiver in onDestroy, matching the view's
 * and the fragment's lifetimes.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.AdapterTheme;
import com.brinedor.lock.screen.theme.ParseThemeInfoUtils;
import com.brinedor.lock.screen.theme.ThemeManager;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.ACache;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.NetWorkUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 主题界面
 */

public class ThemeFragment extends Fragment {

    /**
     * Package-visible because NetWorkReceiver reads it for its own log lines.
     */
    String logTag = ThemeFragment.class.getName();
    private Unbinder unbinder;
    @BindView(R.id.theme_list_view)
    protected RecyclerView recyclerViewTheme;
    @BindView(R.id.network_layout)
    protected RelativeLayout netWorkLayout;
    private LinearLayout spacerLayout;

    /**
     * Created in setupThemeList and refreshed by addThemesFromJson and by Receiver.
     */
    AdapterTheme adapter;
    /**
     * The same list object is handed to AdapterTheme and edited in place by
     * Receiver, so it is never reassigned.
     */
    ArrayList<ThemeInfo> themes = new ArrayList<>();
    /**
     * Registered in onCreate for the theme use, delete, download-success and locker-open actions,
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver themeReceiver;
    /**
     * Created in every onCreateView but registered only by loadThemes when offline;
     * networkReceiverRegistered records that so onDestroyView unregisters it only when it was
     * registered, and only once.
     */
    BroadcastReceiver networkReceiver;
    boolean networkReceiverRegistered = false;
    /**
     * Fetched on the first loadThemes call and reused afterwards.
     */
    ACache cache;
    /**
     * Set true whenever loadThemes finds no network; NetWorkReceiver reloads only while it is true
     * and then clears it, so a burst of connectivity broadcasts triggers one load.
     */
    boolean needLoad = true;

    /**
     * Builds the fragment with a "tag" argument that holds its name.
     */
    public static ThemeFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("tag", "ThemeFragment");
        ThemeFragment fragment = new ThemeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.v(logTag, logTag + "  onCreate");
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy(), which only runs when themeReceiver is non-null.
        registerThemeReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v(logTag, logTag + "  onCreateView");
        View view = inflater.inflate(R.layout.view_themes_fragment, container, false);
        // Must come before setupThemeList and loadThemes, which use recyclerViewTheme and
        // netWorkLayout.
        unbinder = ButterKnife.bind(this, view);

        // Has to exist before loadThemes, which may register it.
        networkReceiver = new NetWorkReceiver(this);

        setupThemeList();

        loadThemes();

        // Two themes per row.
        recyclerViewTheme.setLayoutManager(new GridLayoutManager(getContext(), 2));//设置一行几列
        return view;
    }

    @Override
    public void onStart() {
        LogUtils.v(logTag, logTag + "  onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.v(logTag, logTag + "  onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.v(logTag, logTag + "  onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtils.v(logTag, logTag + "  onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        LogUtils.v(logTag, logTag + "  onDestroyView");
        super.onDestroyView();
        // Guarded because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (networkReceiverRegistered) {
            getActivity().unregisterReceiver(networkReceiver);
            networkReceiverRegistered = false;
        }
        // After this the bound views are null, so nothing here may touch recyclerViewTheme or
        // netWorkLayout.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        LogUtils.v(logTag, logTag + "  onDestroy");
        super.onDestroy();
        // themeReceiver is assigned in onCreate, so it is non-null whenever onCreate has run.
        if (themeReceiver != null) {
            getActivity().unregisterReceiver(themeReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void registerThemeReceiver() {
        themeReceiver = new Receiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.ACTION_NOTICE_THEME_USE);
        filter.addAction(Constants.ACTION_NOTICE_THEME_DELETE);
        filter.addAction(Constants.ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS);
        filter.addAction(Constants.LOCKER_OPEN_KEY);
        getActivity().registerReceiver(themeReceiver, filter);
    }

    private void setupThemeList() {
        // themes outlives the view, so it is cleared first; without this a recreated view would
        // repeat every entry.
        themes.clear();
        ArrayList<ThemeInfo> list = ThemeManager.getInstance(getActivity()).getThemes();
        // A null or empty local list leaves themes empty, and online themes can still be added
        // later.
        if (list != null && list.size() > 0) {
            themes.addAll(list);
        }

        // Starts at zero height; updateNetworkLayout switches it between 0 and 56dp along with the
        // network banner.
        spacerLayout = new LinearLayout(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, 0);
        spacerLayout.setLayoutParams(params);
        spacerLayout.setEnabled(false);

        LinearLayout spacerLayout3 = new LinearLayout(getActivity());
        int dp59 = PhoneCommonUtils.dip2px(getActivity(), 10.0f);
        AbsListView.LayoutParams params2 = new AbsListView.LayoutParams(-1, dp59);
        spacerLayout3.setLayoutParams(params2);
        spacerLayout3.setEnabled(false);

        adapter = new AdapterTheme(getActivity(), themes);
        adapter.setListener(new ThemeClickListener(this));
        recyclerViewTheme.setAdapter(adapter);
    }

    // Uses the cached theme list if possible, otherwise waits for a network or requests it from the server
    final void loadThemes() {
        if (cache == null) {
            cache = ACache.get(getActivity());
        }
        // If the cached JSON yields no themes, needRequest stays true and the code falls through
        // to the network path as if nothing were cached.
        JSONObject jsonObject = cache.getAsJSONObject(Constants.ACACHE_THEME_ONLINELIB_JSON_TAG);
        boolean needRequest = true;
        if (jsonObject != null) {
            LogUtils.v(logTag, logTag + "get data from Cache");
            if (addThemesFromJson(jsonObject)) {
                needRequest = false;
            }
        }
        if (needRequest) {
            // Offline: no request is made; NetWorkReceiver is registered so the next connected
            // broadcast calls loadThemes again.
            if (!NetWorkUtils.isNetWorkConnected(getActivity())) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
                filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                getActivity().registerReceiver(networkReceiver, filter);
                networkReceiverRegistered = true;
                updateNetworkLayout(netWorkLayout, true);
                this.needLoad = true;
            } else {
                // Announces that a theme list download is starting before the request goes out.
                Intent intent = new Intent(Constants.ACTION_NOTICE_THEME_LIST_START_DOWNLOAD);
                getActivity().sendBroadcast(intent);
                LogUtils.v(logTag, logTag + "get data from server");
                String requestURL = ParseThemeInfoUtils.getThemeListUrl();
                LogUtils.v(logTag, logTag + "requestURL" + requestURL);
                com.loopj.android.http.AsyncHttpClient httpClient = new com.loopj.android.http.AsyncHttpClient();
                // 20 seconds, given in milliseconds.
                httpClient.setTimeout(20 * 1000);
                // The request runs asynchronously; the handler gets the fragment so it can act on
                // the reply.
                httpClient.get(requestURL, null, new ThemeListResponseHandler(this));
            }
        }
    }

    /**
     * Parses the online list against the current themes and puts any resulting entries ahead of
     * the local ones, then refreshes the adapter; returns whether anything was added. Example:
     * local [A, B] plus parsed [X, Y] gives [X, Y, A, B] and true, while a null or empty parse
     * leaves [A, B] and returns false.
     */
    boolean addThemesFromJson(JSONObject jsonObject) {
        boolean result = false;
        ArrayList<ThemeInfo> newThemes = ParseThemeInfoUtils.parseThemeList(themes, jsonObject, getActivity());
        if (newThemes != null && newThemes.size() > 0) {
            themes.addAll(0, newThemes);
            adapter.setThemes(themes);
            result = true;
        }
        return result;
    }

    /**
     * On show, makes the banner visible and sets the spacer to 56dp. On hide, the spacer shrinks
     * to 0 only once the fragment's own netWorkLayout is GONE, which holds at once when that field
     * is the one passed in.
     */
    void updateNetworkLayout(RelativeLayout netWorkLayout, boolean show) {
        if (show) {
            netWorkLayout.setVisibility(View.VISIBLE);
            // The cast holds because setupThemeList gave the spacer AbsListView.LayoutParams.
            AbsListView.LayoutParams params2 = (AbsListView.LayoutParams) spacerLayout.getLayoutParams();
            params2.height = PhoneCommonUtils.dip2px(getActivity(), 56.0f);
            spacerLayout.setLayoutParams(params2);
        } else {
            netWorkLayout.setVisibility(View.GONE);
            if (this.netWorkLayout.getVisibility() == View.GONE) {
                AbsListView.LayoutParams params2 = (AbsListView.LayoutParams) spacerLayout.getLayoutParams();
                params2.height = 0;
                spacerLayout.setLayoutParams(params2);
            }
        }
    }

    /**
     * Registered only by loadThemes while offline. It matches two Wi-Fi actions and
     * CONNECTIVITY_ACTION but acts only on the last one.
     */
    public static class NetWorkReceiver extends BroadcastReceiver {

        final ThemeFragment fragment;

        public NetWorkReceiver(ThemeFragment fragment) {
            this.fragment = fragment;

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    || action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    || action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    if (NetWorkUtils.isNetWorkConnected(context)) {
                        LogUtils.v(this.fragment.logTag, this.fragment.logTag + "  有网络连接");
                        if (this.fragment.needLoad) {
                            this.fragment.loadThemes();
                        }
                        // Cleared even when the load was skipped, so later connected broadcasts do
                        // nothing until an offline loadThemes sets it again.
                        this.fragment.needLoad = false;

                    } else {
                        LogUtils.e(this.fragment.logTag, this.fragment.logTag + "  无网络连接");
                    }
                }
            }
        }
    }

    /**
     * Keeps the grid in step with theme broadcasts: on use it redraws, and on download success it
     * swaps the list entry that has the same themeId for ThemeManager's fresh copy and resets the
     * adapter.
     */
    public static class Receiver extends BroadcastReceiver {
        final ThemeFragment fragment;

        public Receiver(ThemeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Constants.ACTION_NOTICE_THEME_USE)) {
                this.fragment.adapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(Constants.ACTION_NOTICE_THEME_DOWNLOAD_SUCCESS)) {
                if (intent.hasExtra(Constants.EXTRA_THEME_ID)) {
                    // The -1 default together with the > 0 check below skips a missing or
                    // non-positive id.
                    int themeId = intent.getIntExtra(Constants.EXTRA_THEME_ID, -1);
                    if (themeId > 0) {
                        ThemeInfo themeInfo = ThemeManager.getInstance(context).getThemeById(themeId);
                        if (themeInfo != null) {
                            for (int i = 0; i < this.fragment.themes.size(); i++) {
                                if (this.fragment.themes.get(i).themeId == themeInfo.themeId) {
                                    this.fragment.themes.set(i, themeInfo);
                                    this.fragment.adapter.setThemes(this.fragment.themes);
                                    // Stops at the first match, so each themeId is treated as
                                    // appearing once in the list.
                                    return;
                                }
                            }
                        }
                    }
                    // Reached when the id is invalid, unknown to ThemeManager or absent from the
                    // list: the grid redraws and the list is left unchanged.
                    this.fragment.adapter.notifyDataSetChanged();
                }
            } else if (intent.getAction().equals(Constants.ACTION_NOTICE_THEME_DELETE)) {
            }
        }
    }
}
