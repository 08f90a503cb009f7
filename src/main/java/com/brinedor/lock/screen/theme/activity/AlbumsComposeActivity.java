/*
 * Hosts a fragment that composes the user's selected photos into a themed image, and saves the
 * result as the wallpaper. Photo URI strings and the theme id come from saved state or from the
 * launching intent, and AlbumsComposeFragement reads them back through the public getters. The
 * theme is loaded lazily by getThemeInfo. Save and type-edit actions both ask that fragment to
 * save its result, and saveWallpaper writes the PNG, records its path in preferences and posts an
 * event. While the activity is started, it also reads the device's last known location into the
 * application's theme manager and removes its location listener on stop and on destroy.
 */
package com.brinedor.lock.screen.theme.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.custom.FullscreenActivity;
import com.brinedor.lock.screen.locker.custom.WallPaperBlurView;
import com.brinedor.lock.screen.locker.compose.ComposeInfo;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.theme.ParseThemeInfoUtils;
import com.brinedor.lock.screen.theme.ThemeCacheHelper;
import com.brinedor.lock.screen.theme.ThemeManager;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.brinedor.lock.screen.utils.TParseThemeInfoUtils;
import com.brinedor.lock.screen.utils.file.FileCache;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AlbumsComposeActivity extends FullscreenActivity {

    String logTag = "AlbumComposeActivity";

    /**
     * Null until getThemeInfo loads it; getComposeInfo relies on this to tell whether loading has
     * happened.
     */
    private ThemeInfo themeInfo;
    /**
     * Defaults to 1 when neither saved state nor the intent supplies an id.
     */
    private int themeInfoId;
    private ProgressDialog progressDialog;
    private ActivityMarker composeHelper = null;
    /**
     * URI strings of the photos picked in the selector; they are saved in onSaveInstanceState so
     * they survive recreation.
     */
    private ArrayList<String> selectedImageUris = null;
    /**
     * Bitmaps handed over through setBitmaps; each one not yet recycled is recycled in onDestroy.
     */
    private ArrayList<Bitmap> bitmaps = null;

    protected Handler handler = new Handler();

    private FrameLayout saveBtn;
    private FrameLayout cancelBtn;
    private Button editTypeBtn;
    FrameLayout maskLayout;
    /**
     * When true, onDestroy starts the locker service with the show-locker action.
     */
    private boolean fromBox = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.albums_compose_activity);
        WallPaperBlurView blurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
        blurView.loadBlurBackground();

        Log.v(logTag, logTag + "onCreate");
        // Saved state is checked first, so a recreated activity keeps its selection and theme
        // rather than rereading the intent.
        if (savedInstanceState != null) {
            selectedImageUris = savedInstanceState.getStringArrayList("SelectedImageUriStrings");
            themeInfoId = savedInstanceState.getInt("SelectedThemeInfoId", 1);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                selectedImageUris = intent.getStringArrayListExtra("SelectedImageUriStrings");
                themeInfoId = intent.getIntExtra("SelectedThemeInfoId", 1);
                // Reading the flag only when present leaves the false default for launches that do
                // not set it.
                if (intent.hasExtra("IsFromBox")) {
                    fromBox = intent.getBooleanExtra("IsFromBox", false);
                }
            }
        }
        maskLayout = (FrameLayout) findViewById(R.id.ly_mask);
        maskLayout.setOnTouchListener(new HideOnTouchListener(this));

        // The fragment goes into the materials container, which is where onSaveClicked and
        // OnTypeEditClicked look it up.
        AlbumsComposeFragement contentFragment = new AlbumsComposeFragement();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.materials_contrainer, contentFragment)
                .commit();

        editTypeBtn = (Button) findViewById(R.id.edit_type_btn);
        cancelBtn = ((FrameLayout) findViewById(R.id.btn_cancel));
        saveBtn = ((FrameLayout) findViewById(R.id.btn_save));
        saveBtn.setVisibility(View.INVISIBLE);
        cancelBtn.setOnClickListener(new AlbumsComposeClickListener(this));
        saveBtn.setOnClickListener(new AlbumsComposeOptionClickListener(this));

    }

    /**
     * Looks the theme up by id, then replaces the result with a config parsed from disk. For
     * fromType 1 and id 5, that reads the asset "theme_5/conf.json". Any other case, including a
     * failed lookup, reads conf.json from the theme's cache folder. A null parse result leaves the
     * field null, so the next call tries again.
     */
    public ThemeInfo getThemeInfo() {

        if (themeInfo == null) {
            themeInfo = ThemeManager
                    .getInstance(getApplicationContext())
                    .getThemeById(themeInfoId);
            if (themeInfo != null && themeInfo.fromType == 1) {
                themeInfo = TParseThemeInfoUtils.parseThemeInfoFromAssertFile("theme_" + themeInfoId + "/conf.json");
            } else {
                themeInfo = TParseThemeInfoUtils.parseThemeInfoFromFile(ThemeCacheHelper.getCacheFilePath(ThemeInfo.toFolderName(themeInfoId) + "/conf.json", getApplicationContext()));
            }

        }

        return themeInfo;

    }

    @Override
    protected void onResume() {
        Log.v(logTag, logTag + " onResume");
        super.onResume();
        // onSaveClicked disables a Button view it receives; this re-enables the save control when
        // the activity returns to the foreground.
        if (saveBtn != null) {
            saveBtn.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        if (fromBox) {
            LockerService.startServiceWithAction(getApplicationContext(), Constants.ACTION_SHOW_LOCKER, true);
        }

        // Recycles each live bitmap and removes it through the iterator, so the list ends empty
        // without a ConcurrentModificationException.
        if (bitmaps != null) {
            Iterator<Bitmap> iterator = bitmaps.iterator();
            while (iterator.hasNext()) {
                Bitmap eachBitmap = iterator.next();
                if (eachBitmap != null && !eachBitmap.isRecycled()){
                    Log.v(logTag, logTag + " onDestroy recycle bitmap");
                    eachBitmap.recycle();
                }
                iterator.remove();
            }
        }
        // Also done in onStop; repeating it here makes sure the listener is dropped even if onStop
        // was skipped.
        removeLocationUpdates();
        super.onDestroy();
        Log.v(logTag, logTag + "onDestroy");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(logTag, logTag + " onStart");

        // Location lookup is skipped entirely while the application's low-memory override is set.
        if (!LockerBoxApplication.lowMemoryOverride) {
            requestLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v(logTag, logTag + " onStop");
        removeLocationUpdates();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("SelectedImageUriStrings", selectedImageUris);
        outState.putInt("SelectedThemeInfoId", themeInfoId);
    }

    protected void showProgress(final String message) {
        // A new dialog is created only when none is showing and the activity is not finishing. It
        // can be cancelled with back but not by touching outside.
        if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
            try {
                progressDialog = ProgressDialog.show(this, "", message);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new AlbumsComposeCancelListener(this));
                progressDialog.setCancelable(true);
            } catch (Exception e) {
                FrabricUtils.logException(e);
            }
        }
    }

    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            try {
                progressDialog.dismiss();
                // Clearing the reference lets the next showProgress build a fresh dialog.
                progressDialog = null;
            } catch (Exception e) {
                FrabricUtils.logException(e);
            }
        }
    }

    /**
     * Returns the lazily filled themeInfo's compose data or a default ComposeInfo; it does not
     * trigger loading itself.
     */
    public ComposeInfo getComposeInfo() {
        // Never triggers loading. Until getThemeInfo has filled themeInfo, a default ComposeInfo
        // is returned.
        return (themeInfo != null) ? getThemeInfo().getComposeInfo() : (new ComposeInfo());
    }

    /**
     * Returns the activity's own list, so changes made by a caller are seen here.
     */
    public List<String> getSelectedImageUris() {
        return selectedImageUris;
    }

    /**
     * The old list is only emptied, not recycled; onDestroy recycles just the bitmaps in the list
     * held at that point.
     */
    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        if (this.bitmaps != null) {
            this.bitmaps.clear();
        }
        this.bitmaps = bitmaps;
    }

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void showMask() {
        maskLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the mask before asking the hosted fragment to save; nothing happens if the container
     * holds another fragment type.
     */
    public void OnTypeEditClicked(View view) {
        maskLayout.setVisibility(View.INVISIBLE);
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
        if (contentFragment instanceof AlbumsComposeFragement) {
            ((AlbumsComposeFragement) contentFragment).saveResultImage();
        }
    }

    public void setEditButtonVisible(boolean isVisible) {
        if (editTypeBtn != null) {
            if (isVisible) {
                editTypeBtn.setVisibility(View.VISIBLE);
            } else {
                editTypeBtn.setVisibility(View.INVISIBLE);
            }

        }
    }

    void onCancelClicked(View view) {
        closeActivity();
    }

    /**
     * Disabling a Button view blocks repeated taps from starting another save until onResume
     * re-enables it.
     */
    void onSaveClicked(View view) {
        if (view instanceof Button) {
            ((Button) view).setEnabled(false);
        }

        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
        if (contentFragment instanceof AlbumsComposeFragement) {
            ((AlbumsComposeFragement) contentFragment).saveResultImage();
        }
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event finishes the activity; auto-repeat events from a held
                // key go to the default handling.
                if (event.getRepeatCount() == 0) {
                    closeActivity();
                    consume = true;
                } else {
                    consume = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                consume = super.onKeyDown(keyCode, event);
                break;
        }

        return consume;
    }

    ////////////////////////////////////////////////////////////
    ///////   Location Fetch Begin                     /////////


    public final LocationListener locationListener = new AlbumsComposeLocationListener(this);
    /**
     * Static, so it is shared by all instances; it is created on the first requestLocation call.
     */
    public static LocationManager locationManager;

    /**
     * Clears earlier registrations, then takes the last known GPS and network fixes; getLocation
     * may register for fresh updates as a side effect. When both fixes exist, the better one is
     * chosen. Latitude and longitude go to the application-wide theme manager, and nothing is
     * stored when neither provider has a fix.
     */
    private void requestLocation() {
        Log.v("InstaMagApplication", "InstaMagApplication" + " : " + "requestLocation");
        if (locationManager == null)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }

        Location bestLocation = null;
        Location gpsLocation = getLocation(LocationManager.GPS_PROVIDER);
        Location networkLocation = getLocation(LocationManager.NETWORK_PROVIDER);

        //根据两个位置信息，获取一个较好的位置信息
        if (gpsLocation != null && networkLocation != null) {
            bestLocation = chooseBetterLocation(gpsLocation, networkLocation);
            LockerBoxApplication.themeManager.setLatitude(bestLocation.getLatitude());
            LockerBoxApplication.themeManager.setLongitude(bestLocation.getLongitude());
        } else if (gpsLocation != null) {
            LockerBoxApplication.themeManager.setLatitude(gpsLocation.getLatitude());
            LockerBoxApplication.themeManager.setLongitude(gpsLocation.getLongitude());
        } else if (networkLocation != null) {
            LockerBoxApplication.themeManager.setLatitude(networkLocation.getLatitude());
            LockerBoxApplication.themeManager.setLongitude(networkLocation.getLongitude());
        }
    }

    public void removeLocationUpdates() {
        if (locationManager != null) {
            Log.v("InstaMagApplication", "InstaMagApplication" + " : " + "removeGPSLisenter");
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Disabled providers return null without registering anything. Updates (every 10000 ms or 10
     * m) are requested when there is no cached fix, always for the network provider, and for GPS
     * only when its fix is older than three days.
     */
    private Location getLocation(String provider) {
        Location location = null;
        if (locationManager.isProviderEnabled(provider)) {
            Log.v("InstaMagApplication", "InstaMagApplication" + " : " + "requestLocationUpdates");
            location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                if (provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                    // 1000*60*60*24*3 = 259,200,000 ms, which still fits in an int.
                    if (((new Date(System.currentTimeMillis()).getTime() - new Date(location.getTime()).getTime()) > 1000 * 60 * 60 * 24 * 3)) {
                        locationManager.requestLocationUpdates(provider, 10000, 10,
                                locationListener);
                    }
                } else {
                    locationManager.requestLocationUpdates(provider, 10000, 10,
                            locationListener);
                }

            } else {
                locationManager.requestLocationUpdates(provider, 10000, 10,
                        locationListener);
            }
        }
        return location;
    }

    /**
     * 120,000 ms; fixes whose times differ by more than this are judged on time alone.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;

    /**
     * 获取较好的位置信息
     *
     * @param location1 位置信息1
     * @param location2 位置信息2
     */
    protected Location chooseBetterLocation(Location location1, Location location2) {
        if (location2 != null) {
            // Check whether the new location fix is newer or older
            long timeDelta = location1.getTime() - location2.getTime();
            boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
            boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
            boolean isNewer = timeDelta > 0;

            if (isSignificantlyNewer) {
                return location1;
                // If the new location is more than two minutes older, it must be worse
            } else if (isSignificantlyOlder) {
                return location2;
            }

            // Check whether the new location fix is more or less accurate
            int accuracyDelta = (int) (location1.getAccuracy() - location2.getAccuracy());
            boolean isLessAccurate = accuracyDelta > 0;
            boolean isMoreAccurate = accuracyDelta < 0;
            boolean isSignificantlyLessAccurate = accuracyDelta > 200;

            // Check if the old and new location are from the same provider
            boolean isFromSameProvider = isSameProvider(location1.getProvider(),
                    location2.getProvider());

            // Determine location quality using a combination of timeliness and accuracy
            if (isMoreAccurate) {
                return location1;
            } else if (isNewer && !isLessAccurate) {
                return location1;
            } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                return location1;
            }
            return location2;
        }
        return location1;
    }

    /**
     * Checks whether two providers are the same
     */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }


    /**
     * Writes the bitmap as "wallpaper.png" in the theme cache folder, replacing any earlier file.
     * It then stores that path under the "user_choose_wallpaper" preference and posts
     * "make_wallpaper_msg" on the default EventBus. It recycles the bitmap, so callers must not
     * use it afterwards, and it returns the absolute path.
     */
    public String saveWallpaper(final Bitmap photo) {
        File file = null;

        FileCache man = ThemeCacheHelper.getFileCache(getApplication());
        String path = man.getFileCacheAbsoutePath();
        String filePath = path + "/wallpaper.png";
        
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 80 has no effect on the output.
            photo.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            FrabricUtils.logException(e);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path is stored and the event is posted after the write attempt, whatever its
        // outcome.
        PreferencesUtils.putString(getApplicationContext(), "user_choose_wallpaper", filePath);
        org.greenrobot.eventbus.EventBus.getDefault().post("make_wallpaper_msg");
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
        }
        return file.getAbsolutePath();
    }


}
