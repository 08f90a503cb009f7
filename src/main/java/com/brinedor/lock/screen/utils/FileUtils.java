/*
 * Static helpers for the lock screen's file work: playing the lock and unlock sounds from assets,
 * copying files and assets onto storage, unzipping a copied asset, decoding bitmaps from assets,
 * paths or content URIs, saving images to DCIM/Camera (or to an app-private directory when
 * external storage is not mounted) and turning asset paths into URIs. The methods share no mutable
 * state. copyAssertAndZipFile builds on copyAssertDataToSD, and saveFileToCamera passes its new
 * file to scanPhotos so the gallery can list it. Errors inside the I/O steps are caught and
 * printed rather than thrown.
 */
package com.brinedor.lock.screen.utils;

import com.welvolio.lockerboxlib.utils.ZipFileUtils;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.brinedor.lock.screen.LockerBoxApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	public static final String TAG = "FileUtils";

	/**
	 * Two prefixes for the same asset location: callers' paths use the first, and the URIs
	 * returned by getAssetUriFromPath use the second.
	 */
	private static final String ASSETFILEHEAD = "assets://";
	private static final String FRESCOASSETHEAD = "asset:///";

	/**
	 * Asset-relative paths of the two sounds. startMediaplayerFromAssets compares its argument to
	 * these constants by reference, so callers pass these fields themselves.
	 */
	public static final String lockSound = "voice/lock.ogg";
	public static final String unlockSound = "voice/unlock.ogg";

	/**
	 * Plays one sound asset through a new MediaPlayer, opened from the asset's file descriptor
	 * with its start offset and length, because the asset sits inside the package file. Any string
	 * other than the lockSound or unlockSound fields leaves afd null, so setDataSource throws and
	 * the failure only reaches the log.
	 */
	public static void startMediaplayerFromAssets(Context cxt,
			String filePathName) {
		final MediaPlayer mMediaPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor afd = null;
			if (filePathName == lockSound) {
				afd = cxt.getAssets().openFd(lockSound);
			} else if (filePathName == unlockSound) {
				afd = cxt.getAssets().openFd(unlockSound);
			}
			mMediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			mMediaPlayer.prepare();
			mMediaPlayer.start();
			// Once playback ends, the listener resets and releases this call's player so its
			// native resources are freed.
			mMediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							mMediaPlayer.reset();
							mMediaPlayer.release();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, "FileUtilserror: " + e.getMessage(), e);
		}
	}

	/**
	 * Copies src to the path dst in 1444-byte chunks. Returns true when the loop finishes, and
	 * also when src does not exist (nothing is written then). Returns false only when opening,
	 * reading or writing throws.
	 */
	public static boolean copyFile(File src,String dst){
		int bytesum = 0;
		int byteread = 0;
		InputStream inStream = null;
		FileOutputStream fs = null;
		try{
			File srcFile = src;
			if(srcFile.exists()){
				inStream = new FileInputStream(src);
				fs = new FileOutputStream(dst);
				byte[] buffer  = new byte[1444];
				while( (byteread=inStream.read(buffer)) != -1){
					bytesum += byteread;
					fs.write(buffer,0,byteread);
				}
				inStream.close();
			}
			return true;

		}catch(Exception e){
			e.printStackTrace();
		}finally {
			// Cleanup flushes the output and closes the input. Closing an input that the try block
			// already closed has no further effect.
			try {
				if(fs != null){
					fs.flush();
				}
				if(inStream != null){
					inStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Copies the asset at assertPath to targetPath in 1024-byte chunks, first creating the target
	 * file if it is missing. Returns true only after the whole asset is written. If createNewFile
	 * throws, the method returns false before any stream is opened.
	 */
	public static boolean copyAssertDataToSD(Context micontext, String assertPath, String targetPath){
		boolean bresult = false;
		OutputStream output = null;
		InputStream input = null;
		try {
			File filePath = new File(targetPath);
			if (!filePath.exists()) {
				try {
					filePath.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					return bresult;
				}
			}
			output = new FileOutputStream(targetPath);
			input = micontext.getAssets().open(assertPath);
			byte[] buffer = new byte[1024];
			int kk = input.read(buffer);
			while (kk > 0) {
				output.write(buffer, 0, kk);
				kk = input.read(buffer);
			}
			bresult = true;

		} catch (Exception e) {
			e.printStackTrace();

		}finally{
			// Flushing before the close pushes any buffered bytes into the file. The input is
			// closed before the output.
			try {
				if (output != null) {
					output.flush();
				}
				if (input != null) {
					input.close();
				}
				if(output != null){
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		File file = new File(targetPath);
		if (bresult && file.exists()) {
			bresult = true;
		}
		return bresult;
	}

	/**
	 * Copies the asset to targetPath, unzips it into unzipPath, then deletes the copied archive.
	 * Returns false if the copy fails or the unzip throws. After an unzip failure the archive
	 * stays at targetPath.
	 */
	public static boolean copyAssertAndZipFile(Context micontext, String assertPath, String targetPath, String unzipPath){
		boolean bresult = false;
		bresult = copyAssertDataToSD(micontext, assertPath, targetPath);
		File file = null;
		if (bresult) {
			try {
				file = new File(targetPath);
				ZipFileUtils.upZipFile(file, unzipPath);
				bresult = true;
			} catch (Exception e) {
				bresult = false;
			}

			// 删除文件
			if (bresult && file.exists()) {
				file.delete();
			}
		}
		return bresult;
	}

	/**
	 * Decodes a bitmap from the asset at strPath. Returns null for a null or empty path, when the
	 * asset cannot be opened, or when BitmapFactory cannot decode the stream.
	 */
	public static Bitmap getBitmapByAssetPath(Context context, String strPath) {
		if (strPath == null || strPath.length() == 0)
			return null;

		Bitmap bmp = null;
		InputStream is = null;
		AssetManager as = context.getAssets();
		try {
			is = as.open(strPath);
			if (is != null) {
				bmp = BitmapFactory.decodeStream(is);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (is != null)
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		return bmp;
	}

	/**
	 * Decodes the file at filePath into a bitmap. Returns null when the file is missing, when
	 * decoding throws, or when memory runs out.
	 */
	public static Bitmap getBitmapByFilePath(String filePath) {
		Bitmap bmp = null;
		File sourceFile = new File(filePath);
		BufferedInputStream bufInput = null;
		try {
			if (sourceFile.exists()) {
				bufInput = new BufferedInputStream(new FileInputStream(
						sourceFile));
				try {
					bmp = BitmapFactory.decodeStream(bufInput);
				} catch (OutOfMemoryError ndk_oom) {
					bmp = null;
					System.gc();
				} catch (Exception decodeError) {
					// a failed decode just yields no bitmap
				}
			}

		} catch (FileNotFoundException fne) {
			fne.printStackTrace();
		} catch (Exception ne) {
			ne.printStackTrace();

		} finally {
			if (bufInput != null) {
				try {
					bufInput.close();
				} catch (IOException e) {
					bufInput = null;
				}
			}
		}

		return bmp;
	}

	public static Bitmap getBitmapByUri(Uri imageUri, Context mContext) {
		Bitmap bitmap = null;
		InputStream input = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			input = mContext.getContentResolver().openInputStream(imageUri);
			bitmap = BitmapFactory.decodeStream(input, null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Throwable t) {
				}
			}
		}
		return bitmap;
	}

	/**
	 * Writes the bitmap to a new file named "img" plus the current time in milliseconds plus
	 * ".jpg". The file goes in DCIM/Camera when external storage is mounted, otherwise in the
	 * app-private LockScreen directory. The File is returned whether or not the write succeeded.
	 */
	public static File savePhoto(Bitmap bitmap) {
		boolean bHaveSdcard = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			bHaveSdcard = true;
		}
		Log.v(TAG, "FileUtilsbHaveSdcard :" + bHaveSdcard);
		String mediaStorageDir = null;
		if (bHaveSdcard) {
			mediaStorageDir = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).toString()
					+ "/Camera/";
			File tmpFile = new File(mediaStorageDir);
			if (!tmpFile.exists()) {
				tmpFile.mkdirs();
			}
		} else {
			mediaStorageDir = LockerBoxApplication.getAppContext()
					.getDir("LockScreen", Context.MODE_PRIVATE)
					.getAbsolutePath();
			File tmpFile = new File(mediaStorageDir);
			if (!tmpFile.exists()) {
				tmpFile.mkdirs();
			}
		}
		String strName = "img" + java.lang.System.currentTimeMillis() + ".jpg";
		File mediaFile = new File(mediaStorageDir, strName);
		Log.v(TAG, "FileUtilsmediaStorageDir :" + mediaFile);
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(mediaFile);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
			fout.flush();
			fout.close();
		} catch (Exception e) {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		return mediaFile;
	}

	/**
	 * Copies sourceFile into a new time-named file, in DCIM/Camera or, when external storage is
	 * not mounted, in the app-private Read directory. It then asks the media scanner to index the
	 * copy. Returns false only when the copy throws, so a missing source still returns true.
	 */
	public static boolean saveFileToCamera(File sourceFile) {
		FileInputStream input = null;
		FileOutputStream fs = null;
		boolean bresult = true;
		boolean bHaveSdcard = false;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			bHaveSdcard = true;
		}
		Log.v(TAG, "FileUtilsbHaveSdcard :" + bHaveSdcard);
		String mediaStorageDir = null;
		if (bHaveSdcard) {
			mediaStorageDir = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DCIM).toString()
					+ "/Camera/";
			File tmpFile = new File(mediaStorageDir);
			if (!tmpFile.exists()) {
				tmpFile.mkdirs();
			}
		} else {
			mediaStorageDir = LockerBoxApplication.getAppContext()
					.getDir("Read", Context.MODE_PRIVATE)
					.getAbsolutePath();
			File tmpFile = new File(mediaStorageDir);
			if (!tmpFile.exists()) {
				tmpFile.mkdirs();
			}
		}
		String strName = "img" + java.lang.System.currentTimeMillis() + ".jpg";
		File mediaFile = new File(mediaStorageDir, strName);
		Log.v(TAG, "FileUtilsmediaStorageDir :" + mediaFile);

		try {
			if (sourceFile.exists()) {
				input = new FileInputStream(sourceFile);
				fs = new FileOutputStream(mediaFile);
				byte[] buffer = new byte[1444];
				int byteread = 0;
				int bytesum = 0;
				while ((byteread = input.read(buffer)) != -1) {
					bytesum += byteread;
					fs.write(buffer, 0, byteread);
				}
				input.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			bresult = false;
		} finally {
			try {
				if (fs != null) {
					fs.flush();
				}
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The scan runs only after a copy that did not throw, so the gallery lists the new file.
		if (bresult) {
			scanPhotos(mediaFile.getAbsolutePath(),
					LockerBoxApplication.getAppContext());
		}
		return bresult;
	}

	/**
	 * 扫描图片，在图库中显示
	 */
	public static void scanPhotos(String filePath, final Context context) {
		try {
				// scanFile works asynchronously and the empty callback ignores its result, so this
				// call returns before the file is indexed.
				MediaScannerConnection.scanFile(context,
						new String[] { filePath }, null,
						new MediaScannerConnection.OnScanCompletedListener() {

							@Override
							public void onScanCompleted(String path, Uri uri) {

							}
						});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Uri getAssetUriFromPath(String path) {
		if (path.startsWith(ASSETFILEHEAD)) {
			int size = path.length();
			return Uri.parse(FRESCOASSETHEAD
					+ path.substring(ASSETFILEHEAD.length(), size));
		} else {
			return Uri.parse(path);
		}
	}

	
}
