package com.brinedor.lock.screen.ads;

import android.graphics.Bitmap;

/**
 * Hands each decoded bitmap to the adapter's drawCover, which changes it in place.
 */
class CoverPostprocessor extends com.facebook.imagepipeline.l.a_2 {
    final FbSelfAdsPagerAdapter adapter;
    CoverPostprocessor(FbSelfAdsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String a() {
        return "redMeshPostprocessor";
    }

    @Override
    public void a(Bitmap bitmap) {
        adapter.drawCover(bitmap);
    }
}
