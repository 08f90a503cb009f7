/*
 * Lets the user choose which installed launcher apps are tracked, and keeps the choice in
 * preferences under Constants.TAG_NOTIFICATION_APP as package names joined by semicolons. onCreate
 * binds the views first; loadInstalledApps then fills selectedPackages and the shared
 * Constants.appInfos, which setupSortView and setupGridAdapter both read. Every selection change,
 * whether from the sorted list or from a grid bubble, goes through toggleApp, which updates the
 * AppInfo flag, the package list, the saved preference and both count labels. The animating flag,
 * set by the two animation listeners, makes the panel's open and close clicks ignore taps while a
 * slide is running.
 */
package com.brinedor.lock.screen.notice.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.quickstart.AppGrouper;
import com.brinedor.lock.screen.quickstart.AppInfo;
import com.brinedor.lock.screen.quickstart.AppListAdapter;
import com.brinedor.lock.screen.quickstart.ListSortAppsView;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAppActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.rel_has_select)
    protected RelativeLayout relSelectApp;

    @BindView(R.id.lock_mask_view)
    protected FrameLayout lyMask;

    @BindView(R.id.txt_number)
    protected TextView txtNumber;
    @BindView(R.id.txt_number2)
    protected TextView txtNumberShrink;

    @BindView(R.id.lin_number2)
    protected RelativeLayout linNumberShrink;
    @BindView(R.id.lin_number)
    protected RelativeLayout linNumber;


    @BindView(R.id.gridview)
    protected GridView gridView;
    @BindView(R.id.foto_sort_customize_pane_content)
    protected ListSortAppsView sortAppsCustomizeView;



    /**
     * Shared with the listener classes. It is true from an animation's start to its end, so
     * ExpandClickListener, LinNumberClickListener and MaskClickListener skip clicks and cannot
     * start an overlapping slide.
     */
    boolean animating = false;

    /**
     * Package names currently chosen, in insertion order. They are seeded from preferences in
     * loadInstalledApps, kept in step with the AppInfo selected flags by toggleApp, and this is
     * the list that gets saved.
     */
    private ArrayList<String> selectedPackages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_app);



        // Must come before every later call: the listeners, the sort view and the grid all use the
        // bound view fields, which stay null until binding.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));

        // loadInstalledApps must run first. It fills Constants.appInfos and selectedPackages
        // before setupListeners prints the count and before the sort view and the grid read the
        // list.
        loadInstalledApps();
        setupListeners();
        setupSortView();
        setupGridAdapter();

        // Broadcasts Constants.LoadAppPackageComplete once the app list is loaded and both views
        // are filled.
        Intent intent = new Intent();
        intent.setAction(Constants.LoadAppPackageComplete);
        sendBroadcast(intent);
    }

    private void setupListeners(){
        String has_choose = getResources().getString(R.string.have_chose);
        // The have_chose text holds a literal N that is replaced by the count; with 3 packages
        // chosen, every N becomes 3.
        String numText = has_choose.replace("N", String.valueOf(selectedPackages.size()));
        txtNumber.setText(numText);
        txtNumberShrink.setText(numText);

        linNumberShrink.setOnClickListener(new ExpandClickListener(this));
        linNumber.setOnClickListener(new LinNumberClickListener(this));
        lyMask.setOnClickListener(new MaskClickListener(this));
    }

   /**
    * Starts the push-down-out animation on the panel; HidePanelAnimationListener restores the
    * count bar and hides the mask when it finishes.
    */
   final void hideSelectedPanel(){
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
        animation.setAnimationListener(new HidePanelAnimationListener(this));
        relSelectApp.setVisibility(View.GONE);
        relSelectApp.startAnimation(animation);
    }

    /**
     * Grid of chosen apps only. It is created in setupGridAdapter and refreshed through updateApps
     * by ExpandClickListener and BubbleClickListener.
     */
    SelectAppAdapter adapter;

    private void setupGridAdapter() {
        // The adapter copies only the entries whose selected flag is set, so it must be built
        // after loadInstalledApps has marked them.
        adapter = new SelectAppAdapter(this, this, Constants.appInfos);
        gridView.setAdapter(adapter);
    }

    private void setupSortView(){
        // Clicks in the sorted list go through AppSelectionListener to toggleApp.
        sortAppsCustomizeView.setClickViewLisener(new AppSelectionListener(this));
        AppListAdapter appListAdatper = sortAppsCustomizeView.getAppListAdatper();
        if (appListAdatper != null) {
            // Groups the shared app list by a character key through AppGrouper. Recent apps go
            // under the '%' key only when at least one was found, so an empty recent list adds no
            // group.
            HashMap<Character, List<AppInfo>> stringListHashMap = (HashMap) AppGrouper.groupByInitial(Constants.appInfos);
            List<AppInfo> recentApps = getRecentApps(this,Constants.appInfos);
            if (recentApps != null && recentApps.size() > 0) {
                stringListHashMap.put('%',recentApps);
            }

            appListAdatper.updateData(stringListHashMap);

        }
    }

    /**
     * Flips one app's selection and saves the result. Deselecting removes the first
     * case-insensitive match from selectedPackages. Selecting adds the package only when an exact
     * match is absent, so repeated picks never create duplicates.
     */
    void toggleApp(AppInfo appInfo) {
        if (appInfo.isSelected()) {
            appInfo.setSelected(false);
            FlurryUtils.logNotificationApp("remove", appInfo.getLabel());
            for (int i = 0; i < selectedPackages.size(); i++) {
                if (selectedPackages.get(i).equalsIgnoreCase(appInfo.getPackageName())) {
                    selectedPackages.remove(i);
                    break;
                }
            }

        } else {
            appInfo.setSelected(true);
            FlurryUtils.logNotificationApp("add", appInfo.getLabel());
            if (!selectedPackages.contains(appInfo.getPackageName())) {
                selectedPackages.add(appInfo.getPackageName());
            }
        }

        // Rebuilds the saved value from scratch and skips packages that
        // PhoneCommonUtils.isInstalled rejects; chosen packages a and b are saved as "a;b;", with
        // a trailing separator.
        String s3 = "";
        for (int i1 = 0; i1 < selectedPackages.size(); i1++) {
            if (PhoneCommonUtils.isInstalled(this,selectedPackages.get(i1))) {
                s3 = s3 + selectedPackages.get(i1) + ";";
            }

        }


        PreferencesUtils.putString(getApplication(), Constants.TAG_NOTIFICATION_APP, s3);
        // Below API level 18, an extra UPDATE_APP_STATE broadcast announces the change.
        if (Build.VERSION.SDK_INT < 18) {
            Intent  intent = new Intent("UPDATE_APP_STATE");
            sendBroadcast(intent);
        }
        // Refreshes both count labels with the same substitution used in setupListeners.
        String has_choose = getResources().getString(R.string.have_chose);
        String numText = has_choose.replace("N", String.valueOf(selectedPackages.size()));
        txtNumber.setText(numText);
        txtNumberShrink.setText(numText);
    }


    /**
     * 获取用户最近使用的APP列表
     */
    public static List<AppInfo> getRecentApps(Context context, List<AppInfo> infos) {
        // Checks up to 8 recent tasks from ActivityManager.getRecentTasks against infos by package
        // name and skips this app's own package. Each task adds only the first matching AppInfo,
        // so the result follows task order, and it is empty when infos is null.
        List<AppInfo> recentList = new ArrayList<>();

        if (infos != null) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Activity.ACTIVITY_SERVICE);
            List<ActivityManager.RecentTaskInfo> rtis = am.getRecentTasks(
                    8, 0);
            for (int i = 0; i < rtis.size(); i++) {
                String packageName = rtis.get(i).baseIntent.getComponent()
                        .getPackageName();
                if (!packageName.equals(context.getPackageName())) {
                    for (int j = 0; j < infos.size(); j++) {
                        AppInfo info = infos.get(j);
                        if (packageName.equals(info.getPackageName())) {
                            recentList.add(info);
                            break;
                        }
                    }
                }
            }

        }

        return recentList;
    }


    /**
     * Works in two phases. It first restores selectedPackages from the saved preference, then
     * refills the shared Constants.appInfos with AppInfo entries for launcher activities, marking
     * those whose package was saved.
     */
    public void loadInstalledApps() {

        // A missing preference defaults to "", which splits into one empty string that the empty
        // check skips; split also drops the trailing empty piece left by the final separator.
        // Packages that are no longer installed are dropped.
        String[] packageNames = PreferencesUtils.getString(Constants.TAG_NOTIFICATION_APP,"",getApplication()).split(";");
        for (int i1 = 0; i1 < packageNames.length; i1++) {
            String s6 = packageNames[i1];
            if (!s6.equals("")) {
                if (PhoneCommonUtils.isInstalled(this,s6)) {
                    selectedPackages.add(s6);
                }
            }
        }

        // Reuses the shared list when it exists and clears it, so entries from an earlier load are
        // not kept; anything holding the same list sees it emptied and refilled.
        if (Constants.appInfos == null) {
            Constants.appInfos = new ArrayList<AppInfo>();
        }else {
            Constants.appInfos.clear();
        }
        PackageManager packageManager = getPackageManager();
        // MAIN with the LAUNCHER category matches every activity shown in the launcher, which can
        // mean several per package.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resInfos = packageManager.queryIntentActivities(mainIntent, 0);
        if (Constants.appInfos != null) {
            for (ResolveInfo ri : resInfos) {
                String packageName = ri.activityInfo.packageName;
                String label = ri.loadLabel(packageManager).toString();
                // Entries with an empty package name or label are skipped.
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(label)) {

                    AppInfo info = new AppInfo();
                    info.setPackageName(packageName);
                    info.setLabel(label);

                    // Case-insensitive match against saved packages, the same comparison toggleApp
                    // uses when deselecting.
                    for (int i = 0; i < selectedPackages.size(); i++) {
                        if (selectedPackages.get(i).equalsIgnoreCase(packageName)) {
                            info.setSelected(true);
                            break;
                        }
                    }
                    // Keeps only the first launcher activity of each package, found by exact
                    // package match; a package with two launcher icons adds one entry, labelled by
                    // whichever activity the query returned first.
                    boolean has = false;
                    for (int i = 0, size = Constants.appInfos.size(); i < size; i++) {
                        if (Constants.appInfos.get(i).getPackageName().equals(packageName)) {
                            has = true;
                            break;
                        }
                    }

                    if (!has) {
                        Constants.appInfos.add(info);
                    }
                }
            }
        }
    }


}
