/*
 * Resolves paths under a shared theme cache directory and decodes bitmaps from that cache, from
 * app assets or from plain files. getFileCache lazily builds one static FileCache for the "theme"
 * subfolder, and every path helper derives its base directory from it. loadBitmap is the main
 * entry: it picks the source from the shape of its arguments and hands off to decodeBitmap or to
 * FileSizeUtils.
 */
package com.brinedor.lock.screen.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.brinedor.lock.screen.utils.file.FileCache;
import com.brinedor.lock.screen.wallpaper.utils.FileSizeUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ThemeCacheHelper {
	/**
	 * Created on first use by getFileCache and then shared by every caller in the process; it
	 * stays null while construction keeps failing.
	 */
	private static FileCache fileCache = null;

	public static String getCacheDirPath(Context context) {
		// When the cache cannot be built, this yields an empty string, so callers get relative
		// paths such as "/x" rather than an exception.
		return getFileCache(context) != null ? getFileCache(context)
				.getFileCacheAbsoutePath() : "";
	}

	public static String getCacheFilePath(String prefix, Context context) {
		// For example, prefix "foo/bg.png" gives "<cacheDir>/foo/bg.png"; a null or empty prefix
		// returns null instead of the bare directory.
		return !TextUtils.isEmpty(prefix) ? getCacheDirPath(context) + "/"
				+ prefix : null;
	}

	/** The folder of a theme in the cache. */
	public static File getThemeDir(String folderName, Context context) {
		return new File(getCacheDirPath(context), folderName);
	}

	public static FileCache getFileCache(Context context) {
		if (fileCache == null) {
			// A failing constructor is swallowed and null is returned, so the next call tries
			// again.
			try {
				fileCache = new FileCache(context, "theme");
			} catch (Exception e) {
			}
		}
		return fileCache;
	}

	public static Bitmap decodeBitmap(String path) {
		Bitmap b = null;
		// The path must be non-null, because the File is built before the try block.
		File f = new File(path);
		try {
			if (!f.exists()) {
				return null;
			}
			BufferedInputStream o = new BufferedInputStream(new FileInputStream(f));
			try {
				// Any decode failure leaves b null; the finally block closes the stream on both
				// paths.
				b = BitmapFactory.decodeStream(o);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (o != null) {
					try {
						o.close();
					} catch (IOException e) {
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}
	
	
	public static Bitmap loadBitmap(Context context, String path, String filename){
		Bitmap background =null;
		if (!TextUtils.isEmpty(filename)) {
			if (filename.startsWith("assets://")) {
				background = FileSizeUtils.decodeAssetBitmap(context, filename.replace("assets://", ""));
			} else if (!TextUtils.isEmpty(path)) {
				// A non-empty path is a folder inside the theme cache, so "foo" plus "bg.png"
				// reads "<cacheDir>/foo/bg.png"; with no path, filename is treated as a full file
				// path.
				String p  = ThemeCacheHelper.getCacheFilePath(path +"/"+filename, context);
				background = ThemeCacheHelper.decodeBitmap(p);
			} else {
				background = FileSizeUtils.decodeFileBitmap(filename);
			}
		}

		return background;
	}

}
