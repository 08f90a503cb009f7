/*
 * Process-wide setup that Android runs before the app's activities, services and receivers are
 * created. It stores the application context in a static field and fetches the ThemeManager2
 * singleton. It then configures Fresco with downsampling and FileDownloader with a custom
 * connection creator, and calls the FrabricUtils and FlurryUtils initializers. It starts
 * LockerService, initializes the notification monitor and records the device heap class. Other
 * code reads this shared state through the static getters, so the values are valid only after
 * onCreate has run. On a low-memory callback it empties the in-memory image caches of both Fresco
 * and Glide.
 */
package com.brinedor.lock.screen;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.notice.utils.NotificationMonitorUtils;
import com.brinedor.lock.screen.locker.custom.ThemeManager2;
import com.brinedor.lock.screen.utils.FlurryUtils;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.liulishuo.filedownloader.FileDownloader;

public class LockerBoxApplication extends Application {

    /**
     * Set in onCreate once the application context is there: ThemeManager2 reads its asset themes
     * through getAppContext().
     */
    public static ThemeManager2 themeManager;

    /**
     * Null until onCreate runs; it is assigned before the other initializers so that any of them
     * calling getAppContext see it.
     */
    private static Context appContext;
    private String logTag = LockerBoxApplication.class.getSimpleName();

    public static int memoryClass = 0;
    public static boolean lowMemoryDevice = false;
    public static boolean lowMemoryOverride = false;

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = this.getApplicationContext();
        themeManager = ThemeManager2.getInstance();


        // Initialize Butterknife
        ButterKnife.setDebug(false);

        //init image pipeline
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(appContext).setDownsampleEnabled(true).build());

        // Initialize Download
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new OkHttpClientFactory(this).customMake()).commit();  // replace the connection at the library

        //init Frabric analysis
        FrabricUtils.initFrabric(this);

        //init Flurry
        FlurryUtils.initFlurry(this);

        //start locker service when application create
        LockerService.startLockerService(appContext);

        //check notification monitor
        NotificationMonitorUtils.initNotificationMonitor(appContext);

        //get memory info
        ActivityManager activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
        memoryClass = activityManager.getMemoryClass();
        // True when the heap class from getMemoryClass, in megabytes, is 32 or less: 32 gives
        // true, 48 gives false.
        lowMemoryDevice = (activityManager.getMemoryClass() <= 32);

    }

    public static Context getAppContext(){
        return appContext;
    }

    public static boolean isLowMemoryDevice(){
        return lowMemoryDevice;
    }

    /**
     * Masks screenLayout down to its size bits, so only the small bucket returns true; normal,
     * large, xlarge and undefined all return false.
     */
    public static boolean isSmallScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }


    @Override
    public void onLowMemory(){
        super.onLowMemory();

        // Only memory caches are cleared; the on-disk caches of both libraries stay.
        Fresco.getImagePipeline().clearMemoryCaches();
        //Clear Bitmap in Glide
        Glide.get(getAppContext()).clearMemory();//清除内存缓存

    }
}
