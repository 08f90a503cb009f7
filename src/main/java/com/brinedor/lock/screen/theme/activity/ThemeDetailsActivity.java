/*
 * Shows a theme's two preview images, taken from the ThemeInfo passed in the launching intent, and
 * lets the user apply the theme. The use-it button goes through useTheme: a composable theme
 * (themeType 0) that ThemeManager already holds opens the photo selector with its image count, and
 * any other composable theme is downloaded first. During a download ThemeDetailsDownloadListener
 * drives the progress dialog and reopens the selector on success. A Receiver registered on the
 * application context for the theme-use broadcast offers a password-style dialog when the stored
 * mode is not 1 and turns the locker back on if it was off.
 */
package com.brinedor.lock.screen.theme.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.OnlineThemeDownloadManager;
import com.brinedor.lock.screen.theme.ParseThemeInfoUtils;
import com.brinedor.lock.screen.theme.ThemeCacheHelper;
import com.brinedor.lock.screen.theme.ThemeManager;
import com.brinedor.lock.screen.theme.dialog.DialogPasswordStyle;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.NetWorkUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

public class ThemeDetailsActivity extends AppCompatActivity {

    /**
     * Also used by ThemeDetailsDownloadListener for its log lines.
     */
    String logTag = "ThemeDetailsActivity";
    private Toolbar toolbar;

    /**
     * Package-visible so ThemeDetailsDownloadListener can relabel it after a download.
     */
    Button useItButton;

    private LinearLayout previewContainer;
    private SimpleDraweeView frontPreview;
    private SimpleDraweeView backPreview;
    /**
     * Must be supplied in the intent; setupPreviews and useTheme dereference it without a null
     * check.
     */
    private ThemeInfo themeInfo;

    private HorizontalScrollView scrollView;
    /**
     * Registered on the application context, so it outlives this activity unless onDestroy
     * unregisters it.
     */
    private BroadcastReceiver receiver;
    /**
     * Built lazily by Receiver on the first theme-use broadcast and reused; both dialog button
     * listeners dismiss it through this field.
     */
    DialogPasswordStyle passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_theme_details);

        useItButton = (Button) findViewById(R.id.use_it);
        useItButton.setOnClickListener(new UseThemeClickListener(this));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ThemeDetailsCloseListener(this));

        // Read before setupPreviews, which needs the theme's id, URLs and fromType.
        themeInfo = (ThemeInfo) getIntent().getSerializableExtra("ThemeInfo");

        // Must follow the lookup of useItButton, because setupPreviews sets the button's label.
        setupPreviews();

        receiver = new Receiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_NOTICE_THEME_USE);
        // Uses the application context, not the activity, so registration is tied to the process;
        // onDestroy reverses it.
        getApplicationContext().registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the empty catch absorbs that.
                getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
            // Cleared so a repeated onDestroy skips unregistering.
            receiver = null;
        }
    }

    /**
     * Attempts to load the front and back views for this theme.
     */
    private void setupPreviews() {
        // Preview size: screen height minus 200dp, with a 9:16 aspect ratio.
        scrollView = (HorizontalScrollView) findViewById(R.id.scrollview);
        previewContainer = (LinearLayout) findViewById(R.id.linearLayout);
        int imageHeight = getApplicationContext().getResources().getDisplayMetrics().heightPixels - PhoneCommonUtils.dip2px(getApplicationContext(), 200.0F);
        // Example: on a 1920 px tall screen where dip2px gives 600 px for 200 dp, imageHeight is
        // 1320 and imageWidth is (1320 / 16) * 9 = 742.5, cast to 742.
        int imageWidth = (int) ((imageHeight / 16f) * 9f);
        // A theme not yet installed shows previews straight from its remote URLs, and the button
        // offers a download.
        if (!ThemeManager.getInstance(getApplicationContext()).containsTheme(themeInfo.themeId)) {
            frontPreview = new SimpleDraweeView(getApplicationContext());
            frontPreview.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
            frontPreview.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(frontPreview, themeInfo.iconUrl);
            previewContainer.addView(frontPreview);
            backPreview = new SimpleDraweeView(getApplicationContext());
            backPreview.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
            backPreview.setScaleType(ImageView.ScaleType.FIT_XY);
            loadImage(backPreview, themeInfo.passwordUrl);
            previewContainer.addView(backPreview);

            useItButton.setText(getResources().getString(R.string.download));
        } else {
            // An installed theme loads previews from its local cache folder, or from the APK
            // assets when fromType is 1.
            frontPreview = new SimpleDraweeView(getApplicationContext());
            try {

                String frontPreviewPath = "";
                String backPreviewPath = "";
                // Both URLs must be non-empty; otherwise the paths stay empty, no preview is added
                // and the button still reads make.
                if (!TextUtils.isEmpty(themeInfo.iconUrl) && !TextUtils.isEmpty(themeInfo.passwordUrl)) {
                    // Forms a file URI of the cache folder for the theme id followed by the icon
                    // file name.
                    frontPreviewPath = "file:///" + ThemeCacheHelper.getCacheFilePath(ThemeInfo.toFolderName(themeInfo.themeId), getApplicationContext()) + "/" + themeInfo.iconUrl;
                    backPreviewPath = "file:///" + ThemeCacheHelper.getCacheFilePath(ThemeInfo.toFolderName(themeInfo.themeId), getApplicationContext()) + "/" + themeInfo.passwordUrl;
                    if (themeInfo.fromType == 1) {
                        frontPreviewPath = themeInfo.iconUrl.replaceAll("assets://", "asset:///");
                        backPreviewPath = themeInfo.passwordUrl.replaceAll("assets://", "asset:///");
                        LogUtils.v(logTag, "passwordUrl = " + backPreviewPath);
                    }
                }


                if (!TextUtils.isEmpty(frontPreviewPath) && !TextUtils.isEmpty(backPreviewPath)) {
                    loadImage(frontPreview, frontPreviewPath);
                    frontPreview.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
                    frontPreview.setScaleType(ImageView.ScaleType.FIT_XY);
                    previewContainer.addView(frontPreview);


                    backPreview = new SimpleDraweeView(this);
                    loadImage(backPreview, backPreviewPath);
                    backPreview.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
                    backPreview.setScaleType(ImageView.ScaleType.FIT_XY);
                    previewContainer.addView(backPreview);

                }

                useItButton.setText(getResources().getString(R.string.make));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Skips null views and null or empty URLs, so a missing image leaves the view without a
     * request.
     */
    private void loadImage(SimpleDraweeView imageView, String url) {
        if (imageView != null
                && url != null && url.length() > 0) {
            imageView.setImageURI(url);
        }
    }

    /**
     * Only themeType 0 is handled; any other type returns without effect.
     */
    final void useTheme() {
        if (themeInfo.themeType == 0) {
            /**
             * Handle composable themes.
             */
            if (ThemeManager.getInstance(getApplicationContext()).containsTheme(themeInfo.themeId)) {
                /**
                 * If we already downloaded it, we're good!
                 */
                openPhotoSelector();
            } else {
                /**
                 * Otherwise let's go get that first.
                 */
                downloadTheme();
            }
        }
    }

    /**
     * Asset themes (fromType 1) already carry their full info; others are parsed from conf.json in
     * the cached theme folder to get the compose info. If parsing gives null or no compose info,
     * no activity is started.
     */
    final void openPhotoSelector() {
        ThemeInfo composableThemeInfo = null;

        if (themeInfo.fromType == 1) {
            composableThemeInfo = themeInfo;
        } else {
            String themeJsonPath = ThemeCacheHelper.getCacheFilePath(ThemeInfo.toFolderName(themeInfo.themeId) + "/" + "conf.json", getApplicationContext());
            composableThemeInfo = ParseThemeInfoUtils.parseThemeInfoFromFile(themeJsonPath);
        }

        if (composableThemeInfo != null && composableThemeInfo.getComposeInfo() != null) {

            Intent localIntent = new Intent(this, AlbumsPhotoSelectorActivity.class);
            // The selector gets the number of images the composition needs and the theme id.
            localIntent.putExtra("SelectedComposeInfoImageCount", composableThemeInfo.getComposeInfo().imageCount);
            localIntent.putExtra("SelectedThemeInfoId", composableThemeInfo.themeId);
            startActivity(localIntent);
        }
    }

    /**
     * Offline, nothing starts and no message is shown; online, ThemeDetailsDownloadListener
     * handles progress and completion.
     */
    private void downloadTheme() {
        if (NetWorkUtils.isNetWorkConnected(getApplicationContext())) {
            OnlineThemeDownloadManager.getInstance().downloadTheme(themeInfo, new ThemeDetailsDownloadListener(ThemeDetailsActivity.this), getApplicationContext());
        }
    }

    /**
     * The one progress dialog shared by showProgress and hideProgress; null after a successful
     * hide.
     */
    private ProgressDialog progressDialog;

    /**
     * A call while a dialog is showing is ignored, no dialog is shown once the activity is
     * finishing, and creation errors are swallowed.
     */
    protected void showProgress(String message) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            if (!isFinishing()) {
                try {
                    progressDialog = ProgressDialog.show(ThemeDetailsActivity.this, "", message);
                    progressDialog.setOnCancelListener(new ThemeDetailsCancelListener(this));
                    progressDialog.setCancelable(true);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Dismisses and clears the dialog, but leaves it alone when the activity is finishing.
     */
    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!isFinishing()) {
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Built in onCreate with the enclosing activity, so activity and ThemeDetailsActivity.this are
     * the same instance.
     */
    public class Receiver extends BroadcastReceiver {
        final ThemeDetailsActivity activity;

        public Receiver(ThemeDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals(Constants.ACTION_NOTICE_THEME_USE)) {
                try {

                    // The mode defaults to 0 when unset; any value other than 1 brings up the
                    // password-style dialog.
                    int currentPasswordMode = PreferencesUtils.getInt(context, Constants.CurrentPasswordMode, 0);
                    if (currentPasswordMode != 1) {
                        // Built once and reused on later broadcasts.
                        if (activity.passwordDialog == null) {
                            DialogPasswordStyle.Builder builder = new DialogPasswordStyle.Builder(ThemeDetailsActivity.this);
                            builder.setNegativeListener(new ReceiverDismissListener(this));
                            builder.setPositiveListener(new ReceiverPasswordSetupListener(this));
                            activity.passwordDialog = builder.create();
                        }
                        activity.passwordDialog.show();

                    }

                    // The locker defaults to enabled; if it was off, a broadcast whose action is
                    // the key itself is sent and the flag is stored as true again.
                    boolean lockerEnabled = PreferencesUtils.getBoolean(Constants.LOCKER_OPEN_KEY, true, activity.getApplicationContext());
                    if (!lockerEnabled) {
                        context.sendBroadcast(new Intent(Constants.LOCKER_OPEN_KEY));
                        PreferencesUtils.putBoolean(Constants.LOCKER_OPEN_KEY, true, activity.getApplicationContext());
                    }

                } catch (Exception e) {
                    // A failure is printed and the receiver returns normally; an exception in the
                    // dialog step skips the locker step.
                    e.printStackTrace();
                }

            }
        }
    }
}
