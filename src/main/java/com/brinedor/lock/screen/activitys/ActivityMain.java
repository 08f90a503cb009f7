/*
 * Main screen with a navigation drawer and four top tabs (theme, wallpaper, plugin, password)
 * whose fragments share one container. onCreate creates the fragments or, after recreation, looks
 * them up by class-name tag. It shows the theme tab, starts the red-dot push manager, asks for
 * overlay permission on API 23 and up, and shows the activation dialog while ACTIVE_LOCKER is
 * false. Tab clicks go to onClick, which restyles the tab strip and calls switchTab. switchTab
 * picks a slide direction, and the two switch methods hide the old fragment and add or show the
 * new one. Drawer items open other screens.
 */
package com.brinedor.lock.screen.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.fragments.PasswordFragment;
import com.brinedor.lock.screen.activitys.fragments.PluginFragment;
import com.brinedor.lock.screen.activitys.fragments.ThemeFragment;
import com.brinedor.lock.screen.activitys.fragments.WallPaperFragment;
import com.brinedor.lock.screen.activitys.views.DialogActivate;
import com.brinedor.lock.screen.activitys.views.DialogActivateSuccess;
import com.brinedor.lock.screen.localpush.PushManager;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

public class ActivityMain extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private String logTag = ActivityMain.class.getSimpleName();

    @BindView(R.id.drawer_layout_main)
    protected DrawerLayout mDrawerLayout;

    @BindView(R.id.nav_view_main)
    protected NavigationView mNavigationView;

    @BindView(R.id.toolbar_main)
    protected Toolbar mToolbar;

    @BindView(R.id.theme_image)
    protected ImageView themeItemImageView;

    @BindView(R.id.theme_title)
    protected TextView themeItemTextView;


    @BindView(R.id.wallpaper_image)
    protected ImageView wallpaperItemImageView;

    @BindView(R.id.wallpaper_title)
    protected TextView wallpaperItemTextView;

    @BindView(R.id.plugin_image)
    protected ImageView pluginItemImageView;

    @BindView(R.id.plugin_title)
    protected TextView pluginItemTextView;

    @BindView(R.id.password_image)
    protected ImageView passwordItemImageView;

    @BindView(R.id.password_title)
    protected TextView passwordItemTextView;

    protected Context appContext;

    /**
     * Indexed in tab order: 0 theme, 1 wallpaper, 2 plugin, 3 password; switchTab and onClick rely
     * on these indexes.
     */
    protected Fragment[] fragments = new Fragment[4];

    /**
     * Last fragment shown; the switch methods compare against it to skip a transaction for a
     * fragment already on screen.
     */
    protected Fragment currentFragment = null;

    /**
     * Index of the highlighted tab; it is not saved across recreation, so it restarts at 0,
     * matching the theme fragment shown by onCreate.
     */
    private int currentTabIndex = 0;

    protected android.support.v4.app.FragmentManager fragmentManager ;

    /**
     * Request code passed with the overlay settings screen so its result can be told apart.
     */
    private int overlayRequestCode = 1;
    DialogActivateSuccess activateSuccessDialog;
    /**
     * Built once by showActivateDialog and reused on later calls.
     */
    DialogActivate activateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_main);

        // Binding fills the annotated view fields; every use of them below must come after it.
        ButterKnife.bind(this);


        appContext = getApplicationContext();
        fragmentManager = getSupportFragmentManager();

        // The title starts as the theme tab's, matching the tab shown first; onClick replaces it
        // on each tab change.
        mToolbar.setTitle(R.string.tab_theme);
        setSupportActionBar(mToolbar);

        // Drawer Tool
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle is registered as a drawer listener, and syncState sets its icon to the
        // drawer's current open or closed state.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        mNavigationView.setNavigationItemSelectedListener(this);
        ColorStateList colorStateList = ContextCompat.getColorStateList(appContext,R.color.nav_title);
        mNavigationView.setItemTextColor(colorStateList);

        //----- Init Fragment Show
        if (savedInstanceState == null) {
            // First launch: fresh instances with none added yet; showInitialFragment adds the
            // theme one.
            fragments[0] = ThemeFragment.newInstance();
            fragments[1] = WallPaperFragment.newInstance();
            fragments[2] = PluginFragment.newInstance();
            fragments[3] = PasswordFragment.newInstance();
        } else {
            // After recreation the fragment manager restores added fragments; these tags are the
            // class names passed to add, so a restored tab is found and not duplicated.
            fragments[0] = fragmentManager.findFragmentByTag(ThemeFragment.class.getName());
            fragments[1] = fragmentManager.findFragmentByTag(WallPaperFragment.class.getName());
            fragments[2] = fragmentManager.findFragmentByTag(PluginFragment.class.getName());
            fragments[3] = fragmentManager.findFragmentByTag(PasswordFragment.class.getName());
            // Tabs never opened before the recreation were never added, so they start anew.
            if (fragments[1] == null) fragments[1] = WallPaperFragment.newInstance();
            if (fragments[2] == null) fragments[2] = PluginFragment.newInstance();
            if (fragments[3] == null) fragments[3] = PasswordFragment.newInstance();
        }
        showInitialFragment(fragments[0]);

        //----- Init The Red Dot Push Manager
        PushManager.instance().initRedDotPush(getApplication());

        //----- Request OverlayPermission
        if (Build.VERSION.SDK_INT >= 23){
            // Only when the permission is not yet granted does this open the system settings page
            // for this package.
            requestOverlayPermission();
        }

        // A missing preference reads as false, so the activation dialog appears on every creation
        // of this activity until ACTIVE_LOCKER is stored as true.
        if(!PreferencesUtils.getBoolean(Constants.ACTIVE_LOCKER,false,getApplication()))
        {
            showActivateDialog();
        }


    }

    // Handle Top Tap Item Action
    @OnClick({R.id.theme_item, R.id.wallpaper_item, R.id.plugin_item, R.id.password_item})
    public void onClick(View view) {

        // Must run before currentTabIndex is updated: it reads the old index to restore that tab
        // to its normal style.
        resetTabIcons();

        switch (view.getId()) {
            case R.id.theme_item:
                themeItemImageView.setImageResource(R.drawable.ic_theme_click);
                themeItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                themeItemTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_selected_text));
                // switchTab gets the old index before it is overwritten; clicking the tab already
                // selected restyles it but switches nothing, since equal indexes are skipped.
                switchTab(currentTabIndex, 0);
                currentTabIndex = 0;
                mToolbar.setTitle(getResources().getString(R.string.tab_theme));
                FlurryUtils.logTab(appContext.getString(R.string.flurry_tab_theme));
                break;

            case R.id.wallpaper_item:
                wallpaperItemImageView.setImageResource(R.drawable.ic_wallpaper_click);
                wallpaperItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                wallpaperItemTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_selected_text));
                switchTab(currentTabIndex, 1);
                currentTabIndex = 1;
                mToolbar.setTitle(getResources().getString(R.string.tab_wallpaper));
                FlurryUtils.logTab(appContext.getString(R.string.flurry_tab_wallpaper));
                break;

            case R.id.plugin_item:
                pluginItemImageView.setImageResource(R.drawable.ic_plugin_click);
                pluginItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                pluginItemTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_selected_text));
                switchTab(currentTabIndex, 2);
                currentTabIndex = 2;
                mToolbar.setTitle(getResources().getString(R.string.tab_plugin));
                FlurryUtils.logTab(appContext.getString(R.string.flurry_tab_plugin));
                break;

            case R.id.password_item:
                passwordItemImageView.setImageResource(R.drawable.ic_password_click);
                passwordItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                passwordItemTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_selected_text));
                switchTab(currentTabIndex, 3);
                currentTabIndex = 3;
                mToolbar.setTitle(getResources().getString(R.string.tab_password));
                FlurryUtils.logTab(appContext.getString(R.string.flurry_tab_password));
                break;
            default:
                break;
        }
    }


    private void resetTabIcons() {
        // Only the tab at currentTabIndex is reverted to its normal icon, 11dip text and
        // unselected color; the selected tab uses 13dip and the selected color.
        switch (currentTabIndex) {
            case 0:
                themeItemImageView.setImageResource(R.drawable.ic_theme_normal);
                themeItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                themeItemTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_unselected_text));
                break;
            case 1:
                wallpaperItemImageView.setImageResource(R.drawable.ic_wallpaper_normal);
                wallpaperItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                wallpaperItemTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_unselected_text));
                break;
            case 2:
                pluginItemImageView.setImageResource(R.drawable.ic_plugin_normal);
                pluginItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                pluginItemTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_unselected_text));
                break;
            case 3:
                passwordItemImageView.setImageResource(R.drawable.ic_password_normal);
                passwordItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                passwordItemTextView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.tab_unselected_text));
                break;
        }
    }

    /**
     * 需要overlay 权限
     */
    private void requestOverlayPermission() {
        // Settings.canDrawOverlays exists from API 23, so the version is checked again here.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if(!Settings.canDrawOverlays(appContext)){
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // The package: URI makes the settings screen open on this app's own entry.
                intent.setData(Uri.parse("package:" + appContext.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
                startActivityForResult(intent, overlayRequestCode);
            }
        }
    }

    private void showActivateDialog() {
        // The dialog and its two button listeners are built once; later calls only show the same
        // instance again.
        if (activateDialog == null) {
            DialogActivate.Builder builder = new DialogActivate.Builder(ActivityMain.this);
            builder.setNegativeButtonClickListener(new MainDismissClickListener(this));

            builder.setPositiveButtonClickListener(new MainActivateClickListener(this));
            activateDialog = builder.create();
        }

        activateDialog.show();
    }

    // Handle Left Nav Bar Item Action
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // Each case starts its own screen; an id with no case starts nothing but still closes the
        // drawer.
        Intent intent = null;
        switch (menuItem.getItemId()) {
            case R.id.nav_about:
                intent = new Intent(appContext,ActivityAbout.class);
                startActivity(intent);
                break;
            case R.id.nav_feedback:
                intent = new Intent(appContext,ActivityFeedback.class);
                startActivity(intent);
                break;
            case R.id.nav_privacy:
                // Internal screens are addressed by class with the application context; the
                // privacy entry instead hands a web address to any app that can view it.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://www.lockerapp.example/privacy.html"));
                startActivity(intent);
                break;
            case R.id.nav_setting:
                intent = new Intent(appContext,ActivitySetting.class);
                startActivity(intent);
                break;
            case R.id.nav_help:
                intent = new Intent(appContext,HelpActivity.class);
                startActivity(intent);
                break;
        }
        mDrawerLayout.closeDrawer(8388611);
        // Returning true lets the NavigationView show the item as selected.
        return true;
    }


    // Fragment : Switch And Show Initial
    private void switchTab(int fromTabIndex, int toTabIndex) {

        // Indexes outside 0..3, or equal ones, leave the screen as it is.
        if (fromTabIndex >= 0 && toTabIndex >= 0 && fromTabIndex < fragments.length && toTabIndex < fragments.length && fromTabIndex != toTabIndex) {

            Fragment fromFragment = fragments[fromTabIndex];
            Fragment toFragment = fragments[toTabIndex];

            // Moving to a lower index, e.g. 2 to 0, calls switchFragmentForward with the
            // slide-in-from-left animations; a higher index, e.g. 0 to 3, calls
            // switchFragmentBackward, sliding in from the right.
            if (fromTabIndex > toTabIndex) {
                switchFragmentForward(fromFragment, toFragment);
            } else {
                switchFragmentBackward(fromFragment, toFragment);
            }

        }
    }

    private void switchFragmentForward(Fragment from, Fragment to) {

        if (currentFragment != to) {
            // currentFragment is updated before commit; commit only schedules the transaction,
            // which runs later on the main thread.
            currentFragment = to;

            // Custom animations are set before hide, add and show, since they apply only to
            // operations added after the call.
            android.support.v4.app.FragmentTransaction transaction =
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

            // A fragment never shown is added under its class-name tag, the same tag onCreate uses
            // to find it after recreation; an added one is only shown.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.frame_content, to, to.getClass().getName()).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    private void switchFragmentBackward(Fragment from, Fragment to) {
        // Same steps as switchFragmentForward, with the animations mirrored.
        if (currentFragment != to) {
            currentFragment = to;

            android.support.v4.app.FragmentTransaction transaction =
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.frame_content, to, to.getClass().getName()).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    private void showInitialFragment(Fragment fragment) {
        // Uses fade animations instead of the slides used by tab switches.
        android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, R.anim.fade_out);
        // After a recreation the restored tabs are still added: only the first one stays shown.
        for (Fragment f : fragments) if (f != fragment && f.isAdded()) transaction.hide(f);
        (fragment.isAdded() ? transaction.show(fragment) : transaction.add(R.id.frame_content, fragment, fragment.getClass().getName())).commit();
        // Recording the shown fragment lets the first tab switch hide it and lets later requests
        // for the same fragment be skipped.
        currentFragment = fragment;
    }




}
