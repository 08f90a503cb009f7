/*
 * Background task that writes the activity's current bitmap as a JPEG into the save directory and
 * records the file on the image model. onPreExecute marks the model as downloaded first.
 * doInBackground returns true on success, false on any exception, or null when no save directory
 * is found. onPostExecute saves the model and updates the UI on true, and on false or null clears
 * the download flag and resets the progress view.
 */
package com.brinedor.lock.screen.activitys;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.brinedor.lock.screen.wallpaper.utils.BaseAsyncTask;
import com.brinedor.lock.screen.wallpaper.utils.FileSizeUtils;

import java.io.File;
import java.io.FileOutputStream;

class SaveWallpaperTask extends BaseAsyncTask<Void,Void,Boolean> {
  final ActivityWallpaperItem target;

  SaveWallpaperTask(ActivityWallpaperItem target) {
    this.target = target;
  }

  @Override
  protected void onPreExecute() {
    target.imageModel.setDownload(Boolean.valueOf(true));
  }

  @Override
  protected Boolean doInBackground(Void[] params) {
    boolean state = true;
    FileOutputStream out = null;
    try {
      String destDir = FileSizeUtils.getSaveDir();
      if (TextUtils.isEmpty(destDir)) {
        // Null instead of false; onPostExecute's null check sends it down the same failure path.
        return null;
      }
      File destFile = new File(destDir);
      // The mkdirs result is not checked; if the directory is still missing, the FileOutputStream
      // constructor throws and the task returns false.
      if (!destFile.exists()) {
        destFile.mkdirs();
      }
      // The file name is name_id.jpg. composedPath holds the same path, built as a string.
      File outputImage = new File(destFile,
          target.imageModel.getName() + "_" + target.imageModel.getId() + ".jpg");
      target.composedPath = destDir + "/" + target.imageModel.getName() + "_"
          + target.imageModel.getId() + ".jpg";
      out = new FileOutputStream(outputImage);
      // Quality 85 out of 100. An exception here, including one from currentBitmap not being set,
      // is caught below and makes the result false.
      target.currentBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
      target.imageModel.setPath(outputImage.getAbsolutePath());
    } catch (Exception e) {
      state = false;
      e.printStackTrace();
    } finally {
      // Errors from close are ignored, so they never change the result already decided.
      if (out != null) {
        try {
          out.close();
        } catch (Exception e) {

        }
      }
    }
    return state;
  }

  @Override
  protected void onPostExecute(Boolean result) {
    // Order matters: the model with its new path is saved before the success UI, then the views
    // are laid out and the image is copied to the gallery.
    if (result != null && result) {
      target.imageModelDao.insertOrReplace(target.imageModel);
      target.mProgressview.setSuccess(true);
      target.btnMake.setVisibility(View.VISIBLE);
      target.layoutViews();
      target.saveToGallery();
    } else {
      target.imageModel.setDownload(Boolean.valueOf(false));
      target.mProgressview.setSuccess(false);
      target.mProgressview.reset();
    }
  }
}
