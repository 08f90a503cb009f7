package com.brinedor.lock.screen.theme.views;

import android.graphics.Typeface;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.utils.FontUtils;

/** Loads a font of the assets by name (fonts/&lt;name&gt;.ttf) in the given style. */
class TypefaceLoader {

	static Typeface loadTypeface(String name, int style) {
		Typeface base = FontUtils.getFontTypefaceByName(LockerBoxApplication.getAppContext(), "fonts/" + name + ".ttf");
		return Typeface.create(base, style);
	}
}
