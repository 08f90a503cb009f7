/*
 * Fresco postprocessor that hands each decoded ad cover bitmap to the owning adapter's drawCover,
 * which paints over it in place before display.
 */
package com.brinedor.lock.screen.ads;

import android.graphics.Bitmap;

class CoverPostprocessor extends com.facebook.imagepipeline.request.BasePostprocessor {
    final FbSelfAdsPagerAdapter adapter;
    CoverPostprocessor(FbSelfAdsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getName() {
        return "redMeshPostprocessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        adapter.drawCover(bitmap);
    }
}
