/*
 * Downloads a weather animation archive, unpacks it into app storage and records in preferences
 * that animation files are present. requestWeatherAnimation uses the static requesting flag so
 * that one download runs at a time: the flag is set before scheduling and cleared only when the
 * download completes or fails. The task fetches through FileDownloader into a temporary zip in the
 * cache directory; on completion it unzips to getAnimationPath, sets the preference, deletes the
 * temp file and posts MSG_WEATHER_ANIMATION_UPDATED on the EventBus.
 */
package com.welvolio.pluginweatherlib.utils;

import android.content.Context;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;
import com.welvolio.lockerboxlib.utils.ZipFileUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class AnimationUtils {
    static String TAG = "AnimationUtils";

    /**
     * Stays false until an unzip has succeeded at least once.
     */
    public static boolean hasWeatherAnimation(Context context) {
        boolean updated = PreferencesUtils.getBoolean(Constants.TAG_WEATHER_ANIMATION_UPDATED, false, context);
        return updated;
    }

    /**
     * Shared by all calls and cleared from the download callbacks.
     */
    static boolean requesting = false;

    public static void requestWeatherAnimation(Context context, String strUri) {
        // A call made while a request is in flight is dropped, not queued, and its address is not
        // used.
        if (requesting == false) {
            requesting = true;
            // A new Timer with zero delay runs the task once on its own background thread.
            new Timer().schedule(new RequestAnimationTask(context, strUri), 0l);
        }
    }

    static class RequestAnimationTask extends TimerTask {
        Context context = null;
        private String strUri = "";

        String downloadTmpPath;

        public RequestAnimationTask(Context context, String strUri) {
            this.context = context;
            this.strUri = strUri;
            // Every request uses the same temporary path, which one-at-a-time requests allow.
            this.downloadTmpPath = context.getCacheDir() + "/PluginWeather.zip";
        }

        @Override
        public void run() {
            LogUtils.v(TAG, "try to request animation file from :: " + strUri);
            FileDownloader.getImpl().create(strUri).setPath(downloadTmpPath).setListener(new FileDownloadListener() {
                @Override
                protected void pending(BaseDownloadTask task, int soFar, int total) {
                    // Still requesting until completed or error, so one download runs at a time.
                    LogUtils.v(TAG, "animation download pending :: " + soFar + " / " + total);
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFar, int total) {
                    LogUtils.v(TAG, "animation download progress :: " + soFar + " / " + total);
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    File temFile = null;
                    try {
                        LogUtils.v(TAG, "downloadTmpPath  = " + downloadTmpPath);
                        temFile = new File(downloadTmpPath);
                        // If unzipping throws, the catch below runs: the preference stays
                        // unchanged and the temporary file is not deleted.
                        ZipFileUtils.upZipFile(temFile, getAnimationPath(context));
                        PreferencesUtils.putBoolean(Constants.TAG_WEATHER_ANIMATION_UPDATED, true, context);
                        temFile.delete();
                        EventBus.getDefault().post(Constants.MSG_WEATHER_ANIMATION_UPDATED);
                        // Only completed and error clear the flag; pause and warn callbacks leave
                        // it set.
                        requesting = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        requesting = false;
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFar, int total) {
                    LogUtils.v(TAG, "animation download paused :: " + soFar + " / " + total);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    e.printStackTrace();
                    requesting = false;
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    LogUtils.v(TAG, "animation download warn :: " + task.toString());
                }
            }).start();
        }
    }

    /**
     * Same directory under internal files storage on every call, ending in a slash.
     */
    public static String getAnimationPath(Context context) {
        LogUtils.v(TAG, "weather animation path = " + context.getFilesDir() + "/PluginWeather/Animation/");

        return context.getFilesDir() + "/PluginWeather/Animation/";
    }
}
