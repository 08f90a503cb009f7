/*
 * Lets the user pick apps from the installed launcher apps and saves the picks to preferences as a
 * semicolon-separated list of package names. onCreate binds the views and posts
 * QuickStartLoadAppsRunnable to the UI thread. loadAppInfos reads the saved list and rebuilds the
 * shared Constants.appInfos from launcher activities, and the setup methods show that list in a
 * grid and in a sorted pane. toggleAppSelection keeps four things in step: each AppInfo's selected
 * flag, the selectedPackages list, the saved string and the two count labels. Once five apps are
 * chosen, no more are added.
 */
package com.brinedor.lock.screen.activitys;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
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

public class QuickStartSelectAppActivity extends AppCompatActivity {

    @BindView(R.id.foto_sort_customize_pane_content)
    protected ListSortAppsView sortAppsCustomizeView;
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
    AppGridAdapter appAdapter;
    boolean dirty = false;
    /**
     * Package names of the chosen apps, in the order they were picked. loadAppInfos appends the
     * saved ones and toggleAppSelection adds or removes entries. Its size feeds the count labels
     * and the five-app cap.
     */
    private ArrayList<String> selectedPackages = new ArrayList<>();
    boolean returnToLocker = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity_quick_start_select_app);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new QuickStartFinishClickListener(this));
        runOnUiThread(new QuickStartLoadAppsRunnable(this));
    }

    final void setupCountViews() {
        // The have_chose string holds a literal N that is replaced with the count; for example,
        // three chosen apps turn "N" into "3". The same text goes into both the normal and the
        // shrunk label.
        String strCount = getResources().getString(R.string.have_chose).replace("N", String.valueOf(selectedPackages.size()));
        txtNumber.setText(strCount);
        txtNumberShrink.setText(strCount);
        linNumberShrink.setOnClickListener(new QuickStartShowAppsClickListener(this));
        linNumber.setOnClickListener(new QuickStartAppListClickListener(this));
        lyMask.setOnClickListener(new QuickStartAppListRefreshClickListener(this));
    }

    final void hideSelectedPane() {
        final Animation shrinkAnim = AnimationUtils.loadAnimation(this, R.anim.push_down_out);
        shrinkAnim.setAnimationListener(new QuickStartHideAnimationListener(this));
        relSelectApp.setVisibility(View.GONE);
        relSelectApp.startAnimation(shrinkAnim);
    }

    final void setupGridAdapter() {
        // The adapter is built on the shared Constants.appInfos, so it shows whatever loadAppInfos
        // last put there.
        appAdapter = new AppGridAdapter(this, this, Constants.appInfos);
        gridView.setAdapter(appAdapter);
    }

    final void setupSortPane() {
        sortAppsCustomizeView.setClickViewLisener(new QuickStartAppChangeListener(this));
        AppListAdapter adapter = sortAppsCustomizeView.getAppListAdatper();
        // The pane is filled only if the sort view already has an adapter. Apps are grouped by
        // initial, and recent apps go under their own '%' key only when there is at least one.
        if (adapter != null) {
            HashMap firstCharApps = AppGrouper.groupByInitial(Constants.appInfos);
            List<AppInfo> recentApps = getRecentApps(this, Constants.appInfos);
            if (recentApps != null && recentApps.size() > 0) {
                // '%' groups the recently used apps
                firstCharApps.put('%', recentApps);
            }
            adapter.updateData(firstCharApps);
        }
    }

    void toggleAppSelection(AppInfo app) {
        int count;
        // Deselecting removes the first package that matches, ignoring case. Selecting adds the
        // package only when that exact string is not already present, so this path never adds a
        // duplicate.
        if (app.isSelected()) {
            app.setSelected(false);
            FlurryUtils.logQuickStartApp("remove", app.getLabel());
            for (int i = 0; i < selectedPackages.size(); i++) {
                String string = selectedPackages.get(i);
                if (string.equalsIgnoreCase(app.getPackageName())) {
                    selectedPackages.remove(i);
                    break;
                }
            }
        } else {
            // With five packages already chosen, the size is 5, which is greater than 4, so a
            // sixth tap shows a toast and returns before any flag changes. With four chosen, the
            // tap goes through and the count becomes five.
            if (selectedPackages.size() > 4) {
                Toast.makeText(this, R.string.most_number_quick_start, Toast.LENGTH_SHORT).show();
                return;
            }
            app.setSelected(true);
            if (!selectedPackages.contains(app.getPackageName())) {
                selectedPackages.add(app.getPackageName());
                FlurryUtils.logQuickStartApp("add", app.getLabel());
            }
        }

        // Only installed packages are saved, each followed by ';', e.g. "a.b;c.d;". The count
        // label below still uses the full size of selectedPackages.
        String realData = "";
        for (int i = 0; i < selectedPackages.size(); i++) {
            String pkgName = selectedPackages.get(i);
            if (PhoneCommonUtils.isInstalled(this, pkgName)) {
                realData += selectedPackages.get(i) + ";";
            }
        }
        PreferencesUtils.putString(getApplicationContext(), Constants.TAG_QUICKSTART_APPS, realData);
        count = selectedPackages.size();
        String strCount = this.getResources().getString(R.string.have_chose).replace("N", String.valueOf(count));

        txtNumber.setText(strCount);
        txtNumberShrink.setText(strCount);
    }

    /**
     * Returns the AppInfo entries whose packages appear among up to eight recent tasks, in
     * recent-task order, skipping this app's own package. A null appInfos gives an empty list. A
     * package that appears in several tasks is added once per task.
     */
    public static List<AppInfo> getRecentApps(Context context, List<AppInfo> appInfos) {
        List<AppInfo> appInfos1 = new ArrayList<>();
        if(appInfos != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RecentTaskInfo> taskInfos = am.getRecentTasks(8, 0);
            for(int i = 0; i < taskInfos.size(); ++i) {
                ActivityManager.RecentTaskInfo info = taskInfos.get(i);
                String pkgName = info.baseIntent.getComponent().getPackageName();
                if(!pkgName.equals(context.getPackageName())) {
                    for(int k = 0; k < appInfos.size(); ++k) {
                        AppInfo appInfo = appInfos.get(k);
                        if(pkgName.equals(appInfo.getPackageName())) {
                            appInfos1.add(appInfo);
                            break;
                        }
                    }
                }
            }
        }
        return appInfos1;
    }

    public void loadAppInfos() {
        String str = PreferencesUtils.getString(Constants.TAG_QUICKSTART_APPS, "", getApplicationContext());
        // split drops trailing empty strings, so "a;b;" gives ["a","b"]. An empty saved value
        // gives one empty string, which the check below skips.
        String[] tags = str.split(";");

        for (String s : tags) {
            if (!s.equals("") && PhoneCommonUtils.isInstalled(this, s)) {
                selectedPackages.add(s);
            }
        }
        // Constants.appInfos is a shared static list. It is created on first use, and after that
        // it is cleared and refilled here.
        if (Constants.appInfos == null) {
            Constants.appInfos = new ArrayList<>();
        } else {
            Constants.appInfos.clear();
        }
        final PackageManager pm = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Gives one entry per launcher activity. An app with several launcher activities is added
        // only once, because the loop below skips a package that is already in the list. Entries
        // with an empty package name or label are left out, and the selected flag is set by a
        // case-insensitive match against the saved packages.
        final List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);
        if (Constants.appInfos != null) {
            for (ResolveInfo info : apps) {
                String pkg = info.activityInfo.packageName;
                String name = info.loadLabel(pm).toString();
                if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(name)) {
                    AppInfo app = new AppInfo();
                    app.setPackageName(pkg);
                    app.setLabel(name);
                    for (int i = 0; i < selectedPackages.size(); i++) {
                        String pkgName = selectedPackages.get(i);
                        if (pkgName.equalsIgnoreCase(pkg)) {
                            app.setSelected(true);
                            break;
                        }
                    }
                    boolean existed = false;
                    int count = Constants.appInfos.size();
                    for (int i = 0; i < count; i++) {
                        AppInfo tmp = Constants.appInfos.get(i);
                        if (tmp.getPackageName().equals(pkg)) {
                            existed = true;
                            break;
                        }
                    }
                    if (!existed) {
                        Constants.appInfos.add(app);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In overridePendingTransition, the entering screen holds while this one fades out.
        // returnToLocker is reset before the service call, so the locker is requested only once.
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
        if (returnToLocker) {
            try {
                returnToLocker = false;
                LockerService.startServiceWithAction(this, Constants.ACTION_SHOW_LOCKER, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
