/*
 * Manages lock screen plugins with two lists: a vertical list of every plugin from PlugInManager,
 * and a horizontal list of applied plugins whose items can be dragged. When at least one plugin is
 * applied, the fragment shows the applied list and an operation hint; once the hint has been
 * closed twice it stays hidden. The all-plugins adapter gets a footer ad view and an apply
 * listener, and the applied adapter gets a remove listener. Apply, remove and move messages on the
 * EventBus refresh both lists, restart LockerService and reload the plugin views.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.AdsFlashView;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.plugin.AdapterPlugin;
import com.brinedor.lock.screen.plugin.AdapterPluginApplying;
import com.brinedor.lock.screen.plugin.PlugInManager;
import com.brinedor.lock.screen.plugin.recycleviewhelper.ItemTouchHelperCallback;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PluginFragment extends Fragment {

    public static PluginFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("tag", "PluginFragment");
        PluginFragment fragment = new PluginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recycler_view_plugins)
    protected RecyclerView viewPlugins;

    @BindView(R.id.recycler_view_plugin_used)
    protected RecyclerView viewApplyingPlugins;

    @BindView(R.id.layout_hint)
    protected FrameLayout layoutHint;

    @BindView(R.id.tv_operate_hint)
    protected TextView tvOperateHint;

    @BindView(R.id.tv_select_hint)
    protected TextView tvSelectHint;

    @BindView(R.id.img_close_hint)
    protected ImageView imgCloseHint;

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Both adapters are created in onCreateView. onPluginEvent notifies them directly, so an event
     * arriving before the first onCreateView would find them null.
     */
    private AdapterPlugin pluginAdapter;
    private AdapterPluginApplying applyingAdapter;
    private String logTag = PluginFragment.class.getName();
    private ItemTouchHelper itemTouchHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.v(logTag, logTag + "  onCreate");
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v(logTag, logTag + "  onCreateView");
        View view = inflater.inflate(R.layout.view_plugin_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // With no applied plugins this block is skipped, and the select hint, applied list and
        // hint layout keep the visibility set in the layout resource.
        if (PlugInManager.getInstance().getAppliedPlugins(getActivity()).size() > 0) {
            tvSelectHint.setVisibility(View.GONE);
            viewApplyingPlugins.setVisibility(View.VISIBLE);

            int usedHintTime = PreferencesUtils.getInt(getContext(), Constants.PLUGIN_HINTED_TIME, 0);
            // Counts how many times the hint was closed. The first close stores 1 and the second
            // stores 2, so from the next onCreateView on, the whole hint layout is GONE.
            if (usedHintTime >= 2) {
                layoutHint.setVisibility(View.GONE);
            } else {
                tvOperateHint.setVisibility(View.VISIBLE);
                imgCloseHint.setVisibility(View.VISIBLE);
            }
        }

        // ---------------------初始化插件列表---------------------
        pluginAdapter = new AdapterPlugin(getActivity(), PlugInManager.getInstance().getAllPlugins(getActivity()));
        // Taps on a plugin go to PluginApplyListener, which is given the fragment itself.
        pluginAdapter.setClickListener(new PluginApplyListener(this));

        viewPlugins.setAdapter(pluginAdapter);
        viewPlugins.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        //-------------初始化插件使用中列表-----------------
        applyingAdapter = new AdapterPluginApplying(getActivity(), PlugInManager.getInstance().getAppliedPlugins(getActivity()));
        viewApplyingPlugins.setAdapter(applyingAdapter);
        viewApplyingPlugins.setHasFixedSize(true);
        viewApplyingPlugins.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The remove listener is attached after the adapter is set on the view, and the applied
        // list also gets an ItemTouchHelper built from the same adapter.
        applyingAdapter.setRemoveListener(new PluginRemoveListener(this));

        //-------------Recycle View增加拖拽功能-----------------
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(applyingAdapter,getContext());
        // attachToRecyclerView is needed before any drag gesture on the applied list has an
        // effect.
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(viewApplyingPlugins);

        //-------------增加底部广告-----------------
        AdsFlashView adsFlashView= new AdsFlashView(getContext());
        // The ad list is fetched from the server base named by the lockerbox.ads.server system
        // property. When the property is unset, the built-in default base is used, with
        // /selfads/selfads.json appended either way.
        adsFlashView.initAdapter(System.getProperty("lockerbox.ads.server", "http://ads.example") + "/selfads/selfads.json");
        // The footer goes on the all-plugins adapter, so the ad appears below the full plugin
        // list.
        pluginAdapter.setFooterView(adsFlashView);
        return view;
    }

    @Override
    public void onDestroyView() {
        LogUtils.v(logTag, logTag + "  onDestroyView");
        super.onDestroyView();
        // After this call the bound views are null, while the adapters and the EventBus
        // registration stay alive until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        LogUtils.v(logTag, logTag + "  onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPluginEvent(String msg) {
        // Any string other than the applied, removed and moved messages is ignored.
        if (msg.equals(Constants.MSG_PLUGIN_APPLIED) ||
                msg.equals(Constants.MSG_PLUGIN_REMOVED) ||
                msg.equals(Constants.MSG_PLUGIN_MOVED)) {
            // The applied list is refreshed first. The service restart and plugin view reload
            // follow, and the all-plugins list is refreshed last so its state reflects the reload.
            applyingAdapter.notifyDataSetChanged();
            LockerService.startLockerService(getActivity());
            PlugInManager.getInstance().reloadPluginViews(getActivity());
            pluginAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each close raises the stored count by one and hides the hint at once. The count only decides
     * visibility on later onCreateView calls.
     */
    @OnClick(R.id.img_close_hint)
    protected void onClickCloseImg() {
        int usedHintTime = PreferencesUtils.getInt(getContext(), Constants.PLUGIN_HINTED_TIME, 0) + 1;
        PreferencesUtils.putInt(getContext(), Constants.PLUGIN_HINTED_TIME, usedHintTime);
        layoutHint.setVisibility(View.GONE);
    }


}
