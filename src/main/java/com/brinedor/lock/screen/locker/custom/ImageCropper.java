/*
 * The setters must be called before execute, because doInBackground reads the fields on a worker
 * thread; the arguments given to execute are not read. Each photo's index is published before it
 * loads, and onProgressUpdate passes it to the listener on the main thread. onPostExecute then
 * hands over the loaded bitmaps together with requestCode.
 */
package com.brinedor.lock.screen.locker.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.utils.FrabricUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the picked photos in the background, each scaled down so its longer side is at most
 * maxPixel, and hands them to the listener in the order given. A photo that cannot be read is
 * skipped.
 */
public class ImageCropper extends AsyncTask<ArrayList, Integer, ArrayList<Bitmap>> {
    private ArrayList<Uri> sourceUris = new ArrayList<>();
    private int maxPixel = 960;
    private ImagePickCallback listener;
    private int requestCode;

    public void setSourceUris(ArrayList<Uri> uris) {
        this.sourceUris = uris;
    }

    public void setMaxPixel(int maxPixel) {
        this.maxPixel = maxPixel;
    }

    public void setListener(ImagePickCallback listener) {
        this.listener = listener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(ArrayList... params) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (int i = 0; i < sourceUris.size(); i++) {
            // The index is sent before loading, so the listener hears i when photo i starts and
            // not when it finishes.
            publishProgress(i);
            Bitmap bitmap = loadScaled(sourceUris.get(i));
            if (bitmap != null) {
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }

    private Bitmap loadScaled(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only pass reads the image size without decoding the pixels.
            options.inJustDecodeBounds = true;
            InputStream in = LockerBoxApplication.getAppContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // The sample size doubles while the sampled longer side stays at least maxPixel. For a
            // 4000-pixel side and 960: 2000 and 1000 pass, 500 fails, so inSampleSize is 4 and the
            // decoded side is about 1000.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxPixel) {
                options.inSampleSize *= 2;
            }
            // The first stream was used up by the bounds pass, so the full decode opens the URI
            // again.
            options.inJustDecodeBounds = false;
            in = LockerBoxApplication.getAppContext().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Sampling only goes down in powers of two, so an exact scale finishes the job; 1000
            // pixels gets ratio 0.96 and becomes 960.
            if (longer > maxPixel) {
                float ratio = (float) maxPixel / longer;
                // Math.max keeps a very thin image from scaling to a zero size, which
                // createScaledBitmap rejects.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * ratio)),
                        Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
            }
            return bitmap;
        } catch (Exception e) {
            FrabricUtils.logException(e);
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onIndexChanged(values[0]);
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> bitmaps) {
        if (listener != null) {
            listener.onBitmapsLoaded(bitmaps, requestCode);
        }
    }
}
