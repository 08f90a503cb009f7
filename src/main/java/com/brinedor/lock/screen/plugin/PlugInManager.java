/*
 * Keeps the plugin catalog and the user's applied plugins in static lists, reached through a
 * lazily created singleton. getAllPlugins builds the weather, snake game and calendar catalog
 * once. getAppliedPlugins fills the applied list once from a semicolon-separated id string in
 * preferences. applyPlugin, removePlugin and swapPlugins change that list in place and write the
 * whole id string back. getPluginViews creates and caches one view per applied plugin, and
 * reloadPluginViews empties that cache so the views are rebuilt from the current applied list.
 */
package com.brinedor.lock.screen.plugin;

import android.content.Context;
import android.view.View;

import com.brinedor.calendarlib.CalendarPlugin;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.brinedor.snakegame.SnakeGamePlugin;
import com.welvolio.lockerboxlib.plugin.Plugin;
import com.welvolio.lockerboxlib.plugin.PluginLifecycle;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.pluginweatherlib.WeatherPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlugInManager {


    private static String TAG = "PlugInManager";


    /**
     * Created on first getInstance; the manager holds no per-instance fields, because every list
     * here is static.
     */
    private static PlugInManager instance = null;

    /**
     * Cache filled by getPluginViews; an empty list means the views must be built again.
     */
    private static List<View> pluginViews = new ArrayList<>();

    /**
     * Built once and reused, so the Plugin objects are shared with appliedPlugins and both lists
     * see the same applied flags.
     */
    private static List<Plugin> allPlugins = null;


    /**
     * Null until first loaded from preferences; the mutating methods update this list in place.
     */
    private static List<Plugin> appliedPlugins = null;


    public static PlugInManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from creating two instances.
        if (instance == null) {
            synchronized (PlugInManager.class) {
                if (instance == null) {
                    instance = new PlugInManager();
                }
            }
        }
        return instance;
    }


    /**
     * 获取所有添加的插件列表，包括已应用的和未应用的插件
     */
    public List<Plugin> getAllPlugins(Context context ) {


        // Only the first caller's context is used to construct the plugins; later calls return the
        // cached list whatever context they pass.
        if (allPlugins != null ) {
            return allPlugins;
        }else{

            allPlugins = new ArrayList<>();

            allPlugins.add(new WeatherPlugin(context));

            allPlugins.add(new SnakeGamePlugin(context));

            allPlugins.add(new CalendarPlugin(context));

        }

        return allPlugins;
    }


    /**
     * Limit that isFull compares the applied count against.
     */
    private static int maxPlugins = 4;

    public int getMaxPlugins() {
        return maxPlugins;
    }


    /**
     * 获取已应用的插件列表
     */
    public List<Plugin> getAppliedPlugins(Context context) {
        if (appliedPlugins != null ) {
            return appliedPlugins;
        }

        appliedPlugins = new ArrayList<>();

        String allApplyingPlugins = PreferencesUtils.getString(Constants.TAG_APPLYING_PLUGINS,"",context);

        // A value of length one or less is treated as no plugins. The empty list is still cached,
        // so later calls do not read preferences again.
        if ( "".equals(allApplyingPlugins) || allApplyingPlugins.length() <= 1){
            return appliedPlugins;
        }

        // The value is ids each followed by ";", so "a;b;" splits to "a" and "b" and that order
        // becomes the applied order. Ids not found in the catalog are dropped.
        String[] pluginName = allApplyingPlugins.split(";");

        // The outer loop runs over the stored ids, so the stored order is kept. Each match sets
        // the plugin's applied flag and logs its name through FlurryUtils. A repeated id, as in
        // "a;a;", adds the same Plugin twice.
        for (String name : pluginName){
            for (Plugin plugin : getAllPlugins(context)){
                if ( plugin.id.equals(name) ) {
                    plugin.applied = true;
                    FlurryUtils.logPlugin(plugin.name);
                    appliedPlugins.add(plugin);
                }

            }
        }


        return appliedPlugins;
    }


    /**
     * 添加新应用的插件，应用后插件默认排在列表的末尾。
     * 应用后修改Plugin实体列表appliedPlugins并将新列表持久化保存，保存位置sharePreferences
     *
     * @param plugin 新应用的插件
     * @return 成功应用插件以后返回true, 插件已经应用或保存插件过程中出错返回false
     */
    public boolean applyPlugin(Plugin plugin,Context context ) {
        try {
            // Loads the stored list first, so the new plugin is appended after the persisted ones
            // rather than to a fresh empty list.
            if (appliedPlugins == null ){
                getAppliedPlugins(context);
            }
            // contains relies on Plugin's equals. An already applied plugin returns false and
            // leaves both the list and preferences unchanged.
            if (appliedPlugins.contains(plugin)){
                return false;
            }else{
                plugin.applied = true;
                appliedPlugins.add(plugin);
            }

            // Rebuilds the whole value in the format getAppliedPlugins splits: applied ids a and b
            // give "a;b;".
            String allApplyingPlugins = "";

            for (int i=0; i < appliedPlugins.size(); i++){
                allApplyingPlugins +=  appliedPlugins.get(i).id + ";";
            }

            PreferencesUtils.putString(context,Constants.TAG_APPLYING_PLUGINS,allApplyingPlugins);

            return true;
        }catch (Exception ne){
            return false;
        }

    }


    /**
     * 移除已应用的插件
     * 移除后修改Plugin实体列表appliedPlugins并将新列表持久化保存，保存位置sharePreferences
     *
     * @param index 要移除的插件在已应用插件中的下标
     * @return 成功移除插件以后返回true, 下标超出已应用插件数量或保存插件过程中出错返回false
     */
    public boolean removePlugin(int index,Context context ) {
        try {
            // Does not load from preferences, so nothing is removed if the applied list was never
            // loaded. A negative index throws in get and is caught as false.
            if ( appliedPlugins == null  || appliedPlugins.size() <= index){
                return false;
            }


            // The entry is removed only when its id matches a catalog plugin, and that plugin's
            // applied flag is cleared at the same time.
            for (int i = 0; i < allPlugins.size(); i++) {
                if ( allPlugins.get(i).id.equals( appliedPlugins.get(index).id) ){
                    allPlugins.get(i).applied = false;
                    appliedPlugins.remove(index);
                    break;
                }
            }

            // Writes the remaining ids back, so the stored order always mirrors appliedPlugins.
            String allApplyingPlugins = "";

            for (int i=0; i < appliedPlugins.size(); i++){
                allApplyingPlugins +=  appliedPlugins.get(i).id + ";";
            }

            PreferencesUtils.putString(context,Constants.TAG_APPLYING_PLUGINS, allApplyingPlugins);


            return true;
        }catch (Exception ne){
            return false;
        }

    }


    /**
     * 交换两个已应用插件的顺序
     * 交换后修改Plugin实体列表appliedPlugins并将新列表持久化保存，保存位置sharePreferences
     *
     * @param aIndex 需要交换顺序的第一个下标
     * @param bIndex 需要交换顺序的第二个下标
     * @return 成功交换顺序以后返回true, 下标超出已应用插件数量或保存插件过程中出错返回false
     */
    public boolean swapPlugins(int aIndex, int bIndex, Context context ) {
        try {
            // Like removePlugin, this works only on an already loaded list. Equal indexes pass the
            // check, leave the order as it is and still rewrite preferences.
            if (appliedPlugins == null  || appliedPlugins.size() <= aIndex || appliedPlugins.size() <= bIndex ) {
                return false;
            }

            // Swapping 0 and 2 in [a, b, c] gives [c, b, a], which is stored as "c;b;a;".
            Collections.swap(appliedPlugins,aIndex,bIndex);
            String allApplyingPlugins = "";

            for (int i = 0; i < appliedPlugins.size(); i++) {
                allApplyingPlugins += appliedPlugins.get(i).id + ";";
            }

            PreferencesUtils.putString(context, Constants.TAG_APPLYING_PLUGINS, allApplyingPlugins);
            return true;
        } catch (Exception ne){
            return false;
        }

    }


    /** 获取已添加的插件的视图
     */
    public List<View> getPluginViews( Context context) {
        // Cached views are returned as they are; an empty cache falls through and is built below.
        if (pluginViews != null && pluginViews.size() > 0) {
            LogUtils.v(TAG," getPluginViews views = " + pluginViews );
            return pluginViews;
        }


        LogUtils.v(TAG," getPluginViews views = " + pluginViews );

        if (appliedPlugins == null ) {
            getAppliedPlugins(context);

        }

        if (appliedPlugins == null || appliedPlugins.size() <= 0) {
            return pluginViews ;
        }


        // Views follow the applied order. Views implementing PluginLifecycle receive onCreate only
        // after every view has been created.
        for (int i =0 ; i < appliedPlugins.size(); i++){
            Plugin plugin = appliedPlugins.get(i);
            pluginViews.add( plugin.createView(context)) ;
        }


        for (int i = 0; i < pluginViews.size() ; i++){
            if (pluginViews.get(i) instanceof PluginLifecycle){
                ((PluginLifecycle)pluginViews.get(i)).onCreate();
            }
        }



        return pluginViews;
    }


    /**
     * Clears the shared list in place, so callers still holding the previously returned list see
     * it refilled with views built from the current applied list.
     */
    public void reloadPluginViews( Context context) {
        pluginViews.clear();
        getPluginViews(context);
    }














    /**
     * 判断是否还可以添加插件
     *
     * @return 已应用的插件数量等于最大值返回true. 否则返回false
     */
    public boolean isFull() {
        // Reports not full while the applied list has not been loaded yet.
        if (appliedPlugins == null){
            return false;
        }

        return appliedPlugins.size() == maxPlugins;
    }

}
