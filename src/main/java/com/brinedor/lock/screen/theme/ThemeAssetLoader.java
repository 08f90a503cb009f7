package com.brinedor.lock.screen.theme;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/** Loads theme images from the assets. */
public class ThemeAssetLoader {

	/** Null when the asset is missing. */
	public static Drawable loadAssetDrawable(Context context, String assetPath) {
		InputStream in = null;
		try {
			in = context.getAssets().open(assetPath);
			return Drawable.createFromStream(in, assetPath);
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
