/*
 * Static helpers for a theme file area built on a lazily created FileCache named "theme", whose
 * directory is the root for every relative path here. Paths are built as root + "/" + name, and
 * the existence, bitmap and serialized-object helpers all reach files through that root. A bitmap
 * is read from assets, from a theme folder or from a plain path, chosen by the path's prefix and
 * whether a folder is given. A version check compares a theme's minimum version with the app
 * version and shows a toast when the app is too old.
 */
package com.brinedor.lock.screen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.utils.file.FileCache;
import com.brinedor.lock.screen.utils.file.ObjectSerializer;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ThemeFileUtils {

    private static final String TAG = "ThemeFileUtils";
    /**
     * Shared by every static method and created on first use by getFileCache; it stays null while
     * creation keeps failing.
     */
    private static FileCache fileCache = null;

    public static String getRootPath() {
        if (getFileCache() != null) {
            return getFileCache().getFileCacheAbsoutePath();
        }
        // With no cache the root is "", so getFileFullPath("a") gives "/a".
        return "";
    }

    public static String getFileFullPath(String fileFolderPath) {
        if (!TextUtils.isEmpty(fileFolderPath)) {
            // With root R, "t1/bg.png" gives "R/t1/bg.png"; the argument is always treated as
            // relative to the root.
            return getRootPath() + "/" + fileFolderPath;
        }
        return null;
    }


    public static FileCache getFileCache() {
        if (fileCache == null) {
            try {
                // An exception here leaves fileCache null, so the next call tries to create it
                // again.
                fileCache = new FileCache(LockerBoxApplication.getAppContext(), "theme");
            } catch (Exception e) {
            }

        }

        return fileCache;
    }

    public static boolean fileExist(String path) {
        boolean rv = false;
        if (!TextUtils.isEmpty(path)) {
        	File f = new File(path);
        	// A directory at the path gives false here, unlike judgeFileExist.
        	if(f.exists() && f.isFile()) {
        		rv = true;
        	}
        }
        return rv;
    }

    public static boolean fileExistByName(String fileName) {
    	boolean rv = false;
        if (!TextUtils.isEmpty(fileName)) {
        	String fullName = getFileFullPath(fileName);
        	rv = fileExist(fullName);
        }
        return rv;

    }

    //---------------------------------------------------
    //save and read obj data to cache

    public static void saveSerializableDataToFile(Object data, String key) {
        try {
        	if(data != null && !TextUtils.isEmpty(key)) {
        		FileCache ff = getFileCache();
        		if( ff != null){
        			// Null data, an empty key or a missing cache stores nothing, and any exception
        			// from put is caught, so the method returns normally either way.
        			ff.put(key, data, new ObjectSerializer());
        		}
        	}
        } catch (Exception e) {

        }
    }

    public static Object readSerializableDataFromFile(String key) {

        try {
        	if(!TextUtils.isEmpty(key)) {
        		FileCache ff = getFileCache();
        		if( ff != null){
        			// Null is returned for an empty key, a missing cache or any exception thrown
        			// by get.
        			return ff.get(key, new ObjectSerializer());
        		}
        	}
        } catch (Exception e) {
        }

        return null;
    }

    public static Bitmap getBitmapByFilePath(String path) {
    	Bitmap b = null;
    	File f = new File(path);
    	BufferedInputStream inputStream = null;

    	try {
    		if(f.exists()) {
    			inputStream = new BufferedInputStream(new FileInputStream(f));
    			// decodeStream gives null when the bytes are not a decodable image, and a missing
    			// file also leaves b null.
    			b = BitmapFactory.decodeStream(inputStream);
    		}
    	} catch(FileNotFoundException e) {
    		e.printStackTrace();
    	} catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		// The stream is closed in finally so it is released whether decoding succeeds or
    		// throws.
    		if(inputStream != null)
    			try {
    				inputStream.close();
    			} catch(IOException e) {

    			}
    	}

    	return b;
    }

    public static Bitmap getBitmapByThemeFolderAndFilePath(Context context, String themeFolderName, String bitmapPath) {

    	Bitmap b = null;
    	if(!TextUtils.isEmpty(bitmapPath)) {
    		if(bitmapPath.startsWith("assets://")) {
    			b = FileUtils.getBitmapByAssetPath(context, bitmapPath.replace("assets://", ""));
    		} else if(!TextUtils.isEmpty(themeFolderName)) {
    			// Folder "t1" with "img/bg.png" resolves to root + "/t1/img/bg.png" inside the
    			// theme cache.
    			String filePath = getFileFullPath(themeFolderName + "/" + bitmapPath);
    			b = getBitmapByFilePath(filePath);
    		} else {
    			// Without a folder the path is used as given, not joined to the cache root.
    			b = FileUtils.getBitmapByFilePath(bitmapPath);
    		}
    	}

    	return b;
    }

    
    /**
     * The checked path is root, then the name from ThemeInfo.toFolderName for themeId, then the
     * magId folder.
     */
    public static boolean judgeMagFileExist(Context context,ThemeInfo info) {
    	// getFileCache() is used here without a null check. The folder name comes from magId,
    	// e.g. 12 gives "instamag_style_12". exists() is true for a directory too.
    	String rootPath = ThemeFileUtils.getFileCache().getFileCacheAbsoutePath()+"/"+ThemeInfo.toFolderName(info.themeId);
    	String folderPath = rootPath+"/"+String.format("instamag_style_%s", info.magId+"");
    	
    	File f = new File(folderPath);
    	boolean fileExist = f.exists();
    	
    	return fileExist;
    	
    }

    public static boolean judgeFileExist(String filePath) {

        // True for directories as well as files, unlike fileExist.
        return new File(filePath).exists();
    }

    /**
     * 检查本地版本是否低于最小版本
     *
     * @param target
     * @param mContext
     * @return 如果低于为true 否则false
     */
    public static boolean checkInfoVersionLimit(ThemeInfo target,
                                                Context mContext) {
        boolean isLessVersion = false;

        if (target != null) {

            // Null target, empty minVersion, null app version and any exception from the check all
            // leave the result false.
            String tempAPPVer = PhoneCommonUtils.getAppVer(mContext);

            if (target.minVersion != null && target.minVersion.length() > 0
                    && tempAPPVer != null) {
                Log.v(TAG, "ThemeFileUtils downloadResInfo version:"
                        + target.minVersion);
                Log.v(TAG, "ThemeFileUtils client version:" + tempAPPVer);
                // 判断是否可以下载，版本是否满足
                try {
                    // minVersion goes first and the app version second; a false result means the
                    // app is older than the theme needs.
                    boolean canShow = PhoneCommonUtils.checkVersionIsLatest(
                            target.minVersion, tempAPPVer);
                    if (!canShow) {
                        // 终端版本过低，需要更新才能使用此主题
                        Toast.makeText(
                                mContext,
                                mContext.getResources().getString(
                                        R.string.online_update_alert),
                                Toast.LENGTH_SHORT).show();
                        isLessVersion = true;
                    }
                } catch (Exception e) {
                    FrabricUtils.logException(e);
                }
            }
        }

        return isLessVersion;
    }
}
