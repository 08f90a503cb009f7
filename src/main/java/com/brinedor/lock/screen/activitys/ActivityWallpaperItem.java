/*
 * Full-screen preview of one wallpaper, passed in as a parcelable extra, with a progress control
 * that first downloads the image and then offers to apply it. onCreate must run bindListeners,
 * initDatabase and setupData in that order, because setupData reads the preferences and DAO that
 * the first two create. A stored, downloaded copy whose file still exists is shown from disk.
 * Otherwise a preview loads from the network, and the progress control starts a download through
 * an OkHttp client that reports progress. Applying opens ActivityWallPaperSetChoose with request
 * code 1001, and its result type selects applyWallpaper, SetWallpaperTask, or both.
 */
package com.brinedor.lock.screen.activitys;

import static com.welvolio.lockerboxlib.utils.PhoneCommonUtils.dip2px;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.SimpleTarget;
import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.DialogSetWallPaperNotify;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.custom.AppConstants;
import com.brinedor.lock.screen.locker.custom.WallpaperBlur;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.wallpaper.OnPreviewTapListener;
import com.brinedor.lock.screen.wallpaper.PreviewImageView;
import com.brinedor.lock.screen.wallpaper.ProgressView;
import com.brinedor.lock.screen.wallpaper.dao.ImageModel;
import com.brinedor.lock.screen.wallpaper.dao.ImageModelDao;
import com.brinedor.lock.screen.wallpaper.dao.ImageModelDaoMaster;
import com.brinedor.lock.screen.wallpaper.database.WallpaperDatabase;
import com.brinedor.lock.screen.wallpaper.model.Wallpaper;
import com.brinedor.lock.screen.wallpaper.utils.DensityUtils;
import com.brinedor.lock.screen.wallpaper.utils.FileSizeUtils;
import com.brinedor.lock.screen.wallpaper.utils.ImageUrlUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.OkHttpClient;

public class ActivityWallpaperItem extends Activity implements View.OnClickListener, OnPreviewTapListener {

    @BindView(R.id.rl_top)
    protected RelativeLayout mTopLayout;

    @BindView(R.id.imageView)
    protected PreviewImageView mImageView;

    @BindView(R.id.tv_resolution_title)
    protected TextView mResolutionTV;

    @BindView(R.id.tv_resolution_detail)
    protected TextView mResolutionView;

    @BindView(R.id.tv_size_title)
    protected TextView mFileSizeTV;

    @BindView(R.id.tv_size_detail)
    protected TextView mFileSizeView;

    @BindView(R.id.progressview)
    protected ProgressView mProgressview;

    @BindView(R.id.button_diy_theme)
    protected Button btnMake;

    @BindView(R.id.loading_view)
    protected ProgressBar mLoadingView;

    @BindView(R.id.error_view)
    protected Button mErrorView;

    @BindView(R.id.iv_back)
    protected ImageView mBackView;

    @BindView(R.id.iv_preload)
    protected ImageView mPreloadView;

    @BindView(R.id.rl_action)
    protected RelativeLayout mActionLayout;

    @BindView(R.id.rl_guide_download)
    protected RelativeLayout mGuideLayout;

    @BindView(R.id.tv_notice_download)
    protected TextView mTvNoticeDownload;

    ImageModel imageModel;

    private ImageModelDaoMaster databaseHelper;
    ImageModelDao imageModelDao;
    DialogSetWallPaperNotify notifyDialog;
    int unusedCounter;
    String previewUrl;
    ObjectAnimator hideActionAnimator;
    ObjectAnimator showActionAnimator;
    ObjectAnimator topLayoutAnimator;
    private SharedPreferences preferences;
    /**
     * Number of visits that show the download guide; the count is kept under show_guide_num in the
     * wallpaper_item_view preferences.
     */
    private final int guideLimit = 2;
    String imageUrl;
    /**
     * Checked before the set-wallpaper action; while it is false, taps on the progress control in
     * that state are ignored.
     */
    boolean downloadEnabled = true;
    Handler handler = new Handler(new DownloadProgressHandler(this));
    Bitmap currentBitmap;
    /**
     * Local path of the downloaded image, empty until setupData finds an existing file.
     * saveToGallery returns early while it is empty, and applyWallpaper stores and broadcasts it.
     */
    String composedPath = "";
    /**
     * Kept as fields so the same target instances are reused across loads. downloadTarget receives
     * the bitmap when the set-wallpaper action finds no currentBitmap.
     */
    private SimpleTarget downloadTarget = new WallpaperLoadCallback(this,Integer.MIN_VALUE,Integer.MIN_VALUE);

    private SimpleTarget loadTarget = new WallpaperLoadLogCallback(this,Integer.MIN_VALUE,Integer.MIN_VALUE);
    private SimpleTarget previewTarget = new PreloadCallback(this,Integer.MIN_VALUE,Integer.MIN_VALUE);
    /**
     * True while the top and action bars are moved off screen; toggleActionBar flips it after each
     * toggle.
     */
    private boolean panelHidden = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_item);

        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Without the current_choose_wallpaper extra, imageModel stays null, and setupData uses it
        // directly, so callers must supply the extra.
        if (intent != null) {
            Wallpaper wallpaper = (Wallpaper) intent.getParcelableExtra("current_choose_wallpaper");
            if (wallpaper != null) {
                imageModel = ImageModel.fromWallpaper(wallpaper);
            }
        }

        bindListeners();
        initDatabase();
        setupData();
    }

    private void showPreview(Bitmap bitmap) {
        // A non-null bitmap goes straight into the preload view. A null, which setupData always
        // passes, starts a network load of a preview sized by ImageUrlUtils.
        if (bitmap != null) {
            //first show local preview
            mPreloadView.setImageBitmap(bitmap);
        } else {
            //else download online preload
            int width = ImageUrlUtils.getPreviewWidth(this);
            int height = ImageUrlUtils.getPreviewHeight(this);
            previewUrl = ImageUrlUtils.buildPreviewUrl(imageModel.getUrl(), width, height);
            Glide.with(this)
                    .load(previewUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(previewTarget);
        }
    }

    private void loadFullImage() {
        // Neither the disk nor the memory cache is used for the full-size bitmap, so each call
        // decodes it again and Glide's caches do not retain large images.
        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(loadTarget);
    }

    private void setupData() {
        showPreview(null);
        // The stored record, looked up by the passed wallpaper's id, replaces the parcel's model,
        // so download state and path carry over between visits. With no record, the parcel's model
        // is kept.
        ImageModel im = imageModelDao.load(imageModel.getId());
        if (im != null) {
            imageModel = im;
        }

        if (imageModel.getDownload()) {
            String path = imageModel.getPath();
            if (!TextUtils.isEmpty(path)) {
                File f = new File(path);
                // Only an existing file counts. A record marked downloaded whose file is gone
                // skips this block, leaving imageUrl unset so the remote URL is built below.
                if (f.exists()) {
                    composedPath = path;
                    mGuideLayout.setVisibility(View.GONE);
                    mProgressview.setSetWallPaperFlag(true);
                    mProgressview.markComplete();
                    mImageView.setTouching(true);
                    imageModel.setPath(composedPath);
                    // imageUrl now points to the local file; both loadFullImage and the empty
                    // check below depend on that.
                    imageUrl = path;
                    mFileSizeView.setText(FileSizeUtils.formatSize(f.length()));
                    loadFullImage();

                }
            }
            btnMake.setVisibility(View.VISIBLE);
            layoutViews();
        } else {
            btnMake.setVisibility(View.GONE);
            imageUrl = "";
            currentBitmap = null;
            // Guide rule: a count of 0 shows the guide and stores 1, a count of 1 shows it and
            // stores 2, and 2 or more hides it. The guide thus appears on the first two visits of
            // a wallpaper that is not downloaded.
            int showGuideCount = preferences.getInt("show_guide_num", 0);
            if (showGuideCount < guideLimit) {
                mGuideLayout.setVisibility(View.VISIBLE);
                // commit writes synchronously, so the incremented count is stored before the
                // screen continues.
                preferences.edit().putInt("show_guide_num", ++showGuideCount).commit();
            } else {
                mGuideLayout.setVisibility(View.GONE);
            }

            mProgressview.setSetWallPaperFlag(false);
            mProgressview.reset();
            mImageView.setTouching(false);
        }

        if (imageModel.getSize() > 0) {
            mFileSizeView.setText(FileSizeUtils.formatSize(imageModel.getSize()));
        }

        // Reached when nothing usable is on disk. The remote URL asks for twice the screen width:
        // a 1080x1920 screen requests 2160 by 1920, the same figures shown in the resolution text.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = imageModel.getUrl();
            imageUrl = ImageUrlUtils.buildImageUrl(imageUrl, DensityUtils.getScreenWidth(this) * 2, DensityUtils.getScreenHeight(this));
        }

    }

    /**
     * Replaces the layout params of the info texts, progress control and button with dp-based
     * sizes and margins. It is called only for a downloaded wallpaper, where btnMake is visible
     * and placed below the progress control.
     */
    final void layoutViews() {
        RelativeLayout.LayoutParams resolutionTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        resolutionTitleParams.setMargins(dip2px(this, 15f), dip2px(this, 15f), 0, 0);
        mResolutionTV.setLayoutParams(resolutionTitleParams);

        RelativeLayout.LayoutParams fileSizeTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        fileSizeTitleParams.setMargins(dip2px(this, 15f), dip2px(this, 15f), dip2px(this, 15f), 0);
        fileSizeTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        mFileSizeTV.setLayoutParams(fileSizeTitleParams);

        RelativeLayout.LayoutParams fileSizeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        fileSizeParams.setMargins(0, dip2px(this, 9f), dip2px(this, 15f), 0);
        fileSizeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fileSizeParams.addRule(RelativeLayout.BELOW, R.id.tv_size_title);
        mFileSizeView.setLayoutParams(fileSizeParams);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                dip2px(this, 230f),
                dip2px(this, 32f));
        progressParams.setMargins(0, dip2px(this, 12f), 0, 0);
        progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        mProgressview.setLayoutParams(progressParams);

        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
                dip2px(this, 230f),
                dip2px(this, 30f));
        btnParams.setMargins(0, dip2px(this, 9f), 0, 0);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.addRule(RelativeLayout.BELOW, R.id.progressview);

        btnMake.setLayoutParams(btnParams);
    }

    private void initDatabase() {
        WallpaperDatabase.init();
        databaseHelper = WallpaperDatabase.getDaoMaster(this);
        // imageModelDao is set only when a DaoMaster is returned, and setupData's lookup needs it.
        if (databaseHelper != null)
            imageModelDao = databaseHelper.createSession().getImageModelDao();
    }

    private void bindListeners() {
        btnMake.setOnClickListener(new WallpaperEventClickListener(this));
        // The resolution shown uses the same doubled width as the download URL built in setupData.
        mResolutionView.setText(DensityUtils.getScreenWidth(this) * 2 + " X " + DensityUtils.getScreenHeight(this));
        mImageView.setOnTapListener(this);
        mImageView.setScreenHeight(DensityUtils.getDisplayHeight(this));
        mPreloadView.setOnClickListener(this);
        mProgressview.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        mErrorView.setOnClickListener(this);
        mGuideLayout.setOnClickListener(this);
        mTvNoticeDownload.setOnClickListener(this);
        mActionLayout.addOnLayoutChangeListener(new ActionLayoutChangeListener(this));
        // Made visible here; setupData then hides it when the file is local or the guide limit is
        // reached.
        mGuideLayout.setVisibility(View.VISIBLE);
        preferences = getSharedPreferences("wallpaper_item_view", Context.MODE_PRIVATE);
    }

    final void createAnimators() {
        // Heights are read when this runs, so it must come after layout, which is why
        // toggleActionBar creates the animators lazily. Hide moves the action layout down by its
        // own height, and show brings it back from there to 0, each over 240 ms.
        int height = mActionLayout.getHeight();
        hideActionAnimator = ObjectAnimator.ofFloat(mActionLayout, "translationY", height);
        hideActionAnimator.setDuration(240);
        hideActionAnimator.setInterpolator(new AccelerateInterpolator());
        showActionAnimator = ObjectAnimator.ofFloat(mActionLayout, "translationY", height, 0f);
        showActionAnimator.setDuration(240);
        showActionAnimator.setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_guide_download) {
            mGuideLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.progressview) {
            // The control's state is read from its displayed text. The default label starts a
            // download without the loading view, and the set-wallpaper label leads to the chooser.
            if (mProgressview.getDisplayText().equals(getResources().getString(R.string.download_button_default))) {
                mProgressview.setProgress(0D);
                download(false);
            } else if (mProgressview.getDisplayText().equals(getResources().getString(R.string.download_button_setwallpaper))) {
                if (!downloadEnabled) return;
                // With no bitmap in memory, the image is loaded again into downloadTarget,
                // bypassing both caches, before the chooser can open.
                if (currentBitmap != null) {
                    openChooser();
                } else {
                    Glide.with(this).load(this.imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(downloadTarget);
                }
            }
        } else if (v.getId() == R.id.iv_back) {
            mImageView.stopLoopAnimation();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so closing the chooser by an outside touch changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                handleResult(data);
                break;
            default:
                break;
        }
    }

    private void handleResult(Intent data) {
        if (data != null) {
            // A missing extra defaults to 2. Type 1 calls applyWallpaper(true); type 3 calls
            // applyWallpaper(false) and then SetWallpaperTask with false; type 2 runs only
            // SetWallpaperTask with true.
            int type = data.getIntExtra("set_wallpaper_type", 2);
            switch (type) {
                case 1:
                    applyWallpaper(true);
                    break;
                case 3:
                    applyWallpaper(false);
                    startSaveTask(false);
                    break;
                case 2:
                    startSaveTask(true);
                    break;
                default:
                    break;
            }
        }
    }

    private void applyWallpaper(boolean justTheme) {
        // Sets the composed flag and stores composedPath under two keys, then announces the change
        // through EventBus and two app-wide broadcasts.
        PreferencesUtils.putBoolean(Constants.ComposedWallPaper, true, this);
        PreferencesUtils.putString(this, Constants.ComposedWallPaperPath, composedPath);
        PreferencesUtils.putString(this, "user_choose_wallpaper", composedPath);
        EventBus.getDefault().post(Constants.MSG_WALLPAPER_UPDATED);

        Intent intent = new Intent("AlbumsComposeFinished");
        intent.putExtra("AlbumsComposeBitmap", composedPath);
        LockerBoxApplication.getAppContext().sendBroadcast(intent);

        Intent wallpaperIntent = new Intent(AppConstants.NOTICE_THEME_USE);
        LockerBoxApplication.getAppContext().sendBroadcast(wallpaperIntent);

        LockerService.startLockerService(this);
        // The notice dialog cannot be dismissed by an outside tap. The asynchronous blur of
        // composedPath starts after it is shown, and its callback receives justTheme.
        notifyDialog = new DialogSetWallPaperNotify(this);
        notifyDialog.setCanceledOnTouchOutside(false);
        notifyDialog.show();


        WallpaperBlur.blurWallpaperAsync(composedPath, 28, new WallpaperSetCallback(this, justTheme));
    }

    private void startSaveTask(boolean justToPhone) {
        new SetWallpaperTask(this, justToPhone).execute();
    }

    public void openChooser() {
        // Request code 1001 is the only one onActivityResult handles.
        startActivityForResult(new Intent(this, ActivityWallPaperSetChoose.class), 1001);
    }

    @Override
    public void onSingleTap() {
        // Taps toggle the bars only when the progress control reports the wallpaper as ready,
        // which setupData sets for a local file.
        if (mProgressview.getSetWallPaperFlag()) {
            toggleActionBar();
        }
    }

    final void toggleActionBar() {
        if (hideActionAnimator == null) {
            createAnimators();
        }
        if (topLayoutAnimator == null) {
            createTopAnimator();
        }
        // When showing, setScaleEnabled(false) returns a delay, and the show animation task is
        // posted after it. When hiding, both bars slide out at once and scaling is enabled.
        if (panelHidden) {
            int delay = mImageView.setScaleEnabled(false);
            mImageView.postDelayed(new ShowWallpaperAnimationTask(this), delay);
        } else {
            hideActionAnimator.start();
            topLayoutAnimator.start();
            mImageView.setScaleEnabled(true);
            mImageView.refreshAnimation();
        }
        panelHidden = !panelHidden;
    }

    private void createTopAnimator() {
        int height = mTopLayout.getHeight();
        // Moves the top layout up by its own height; like createAnimators it needs a laid-out
        // view, so it too is created lazily.
        topLayoutAnimator = ObjectAnimator.ofFloat(mTopLayout, "translationY", -height);
        topLayoutAnimator.setDuration(240);
        topLayoutAnimator.setInterpolator(new AccelerateInterpolator());
    }

    final void download(boolean showLoadingView) {
        mErrorView.setVisibility(View.INVISIBLE);
        if (showLoadingView) {
            mLoadingView.setVisibility(View.VISIBLE);
        }

        DownloadProgressListener downloadProgressListener = new DownloadProgressListener(this);
        // A new client is built on each call and registered on the process-wide Glide instance, so
        // later GlideUrl network loads in the app also use it. The network interceptor feeds
        // progress to the listener.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new ProgressInterceptor(this, downloadProgressListener))
                .retryOnConnectionFailure(true)
                .build();
        Glide.get(this)
                .register(GlideUrl.class, InputStream.class,
                        new OkHttpUrlLoader.Factory(client));
        // Both caches are skipped so the bytes come from the network and pass through the progress
        // interceptor; the callback also receives showLoadingView.
        Glide.with(this).load(this.imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new WallpaperPreloadCallback(this, Integer.MIN_VALUE, Integer.MIN_VALUE, showLoadingView));
    }


    final void saveToGallery() {
        // Nothing is saved without a composed path. The gallery title is name_id.jpg, a missing
        // file is only printed, and the scan broadcast is sent either way.
        if (composedPath == null || composedPath.equals("")) {
            return;
        }

        try {
            MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), composedPath, imageModel.getName() + "_" + imageModel.getId() + ".jpg",
                    null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Broadcast the Media Scanner Intent to cause it to immediately scan
        // that one file
        getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(composedPath))));
    }

    final void startBackgroundSave() {
        // Saves only when a bitmap is held and the model is not already marked as downloaded, so
        // the same wallpaper is not saved twice here.
        if (currentBitmap == null || imageModel.getDownload()) return;
        new SaveWallpaperTask(this).execute();
    }

}
