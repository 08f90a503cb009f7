/*
 * Renders each view in the fragment's composeViews into a 160 by 160 PNG under savePath, then
 * dismisses the activity's progress indicator. If PasswordStyleManager reports its resources
 * ready, it opens PasswordDetailActivity for the current style with request code 101 and logs the
 * custom password through FlurryUtils.
 */
package com.brinedor.lock.screen.locker.custom;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.brinedor.lock.screen.utils.FlurryUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

class SaveNumberImagesTask implements Runnable {
    final CustomPasswordFragement fragment;
    final  String savePath;

    SaveNumberImagesTask(CustomPasswordFragement fragment, String savePath) {
        this.fragment = fragment;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        for (int i = 0; i < this.fragment.composeViews.size(); ++i) {
            ImageItemView composeView = (ImageItemView)this.fragment.composeViews.get(i);

            Bitmap composeBitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(composeBitmap);
            // The canvas is scaled so the view fills the bitmap; a 320 by 240 view gives sx 0.5
            // and sy about 0.667, stretching views that are not square.
            float sx = (float)160 / (float)composeView.getWidth();
            float sy = (float)160 / (float)composeView.getHeight();

            canvas.scale(sx, sy);
            composeView.drawOverlays(canvas);

            String numberFileName = "";
            // Indexes 0 to 8 name files num_1 to num_9, and index 9 names num_0.
            if (i < 9) {
                numberFileName = "num_" + String.valueOf(i + 1) + ".png";
            } else if (i == 9) {
                numberFileName = "num_" + "0" + ".png";
            }

            String fullPath = this.savePath + "/" + numberFileName;
            File file = new File(fullPath);
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                composeBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The bitmap is recycled whether or not the write succeeded, so only one 160 by 160
            // buffer is held at a time; write errors are printed and the loop goes on.
            if(!composeBitmap.isRecycled()) {
                composeBitmap.recycle();
            }
        }

        this.fragment.activity.dismissProgress();


        if(PasswordStyleManager.getInstance().isResourcesReady()) {
            PasswordDetailActivity.start(this.fragment.activity,this.fragment.activity.getStyleId(),false,101);

            FlurryUtils.logDiyPassword(this.fragment.activity.getStyleId());
        }
    }
}
