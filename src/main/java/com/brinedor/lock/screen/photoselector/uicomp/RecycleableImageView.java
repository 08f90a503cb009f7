/*
 * Shows grid thumbnails that are decoded on a pool thread and owned by the view. loadUri records
 * the wanted URI and clears the image, a ThumbnailTask decodes a downsampled bitmap, and
 * onThumbnailLoaded applies it only if that URI is still the current one. Because setImageDrawable
 * recycles the previously owned bitmap, each replacement of the image frees the old thumbnail,
 * including the clearing done in loadUri.
 */
package com.brinedor.lock.screen.photoselector.uicomp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * ImageView that recycles the bitmap it loaded itself once another image replaces it. loadUri
 * decodes a small copy of the photo off the main thread.
 */
public class RecycleableImageView extends ImageView {

    /**
     * Longest side wanted for a grid thumbnail, in pixels (before the power-of-2 sampling).
     */
    private static final int THUMB_SIZE = 240;

    private Bitmap ownBitmap;

    private Uri uri;

    public RecycleableImageView(Context context) {
        super(context);
    }

    public void loadUri(Uri u) {
        // Rebinding the same URI, or null twice, keeps the current image and starts no decode.
        if (u == null ? uri == null : u.equals(uri)) {
            return;
        }
        uri = u;
        setImageDrawable(null);
        if (u != null) {
            new ThumbnailTask(this, u).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Bitmap old = ownBitmap;
        super.setImageDrawable(drawable);
        ownBitmap = null;
        // The old bitmap is kept only when the new drawable wraps that same bitmap, as when it is
        // set again.
        if (old != null && !(drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == old)) {
            old.recycle();
        }
    }

    void onThumbnailLoaded(Uri u, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The cell may have been bound to another photo meanwhile.
        if (!u.equals(uri)) {
            bitmap.recycle();
            return;
        }
        setImageBitmap(bitmap);
        // Set after setImageBitmap, whose call into setImageDrawable has just reset ownBitmap and
        // recycled any earlier thumbnail.
        ownBitmap = bitmap;
    }

    static Bitmap decodeThumbnail(Context context, Uri u) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(u);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // The sample halves the image while both sides stay at least THUMB_SIZE after halving.
            // A 1000x800 photo gives 2 (500x400) and then stops, since 250x200 falls below 240 in
            // height.
            while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(u);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    static class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

        final RecycleableImageView view;
        final Uri uri;
        final Context context;

        ThumbnailTask(RecycleableImageView view, Uri uri) {
            this.view = view;
            this.uri = uri;
            this.context = view.getContext().getApplicationContext();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return decodeThumbnail(context, uri);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            view.onThumbnailLoaded(uri, bitmap);
        }
    }
}
