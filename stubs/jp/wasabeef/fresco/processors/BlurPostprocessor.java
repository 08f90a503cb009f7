/*
 * Stand-in for jp.wasabeef:fresco-processors' BlurPostprocessor, which no registry here serves.
 * It keeps the (Context, radius) constructor the app calls and blurs with Fresco's own
 * IterativeBoxBlurPostProcessor.
 */
package jp.wasabeef.fresco.processors;

import android.content.Context;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

public class BlurPostprocessor extends IterativeBoxBlurPostProcessor {

    public BlurPostprocessor(Context context, int radius) {
        super(radius);
    }
}
