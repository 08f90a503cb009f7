package com.brinedor.lock.screen.theme.views;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One sticker, text or date element placed on a composed wallpaper. originBounds is its place in
 * the layout's design units, bounds its own (0, 0, width, height) rect that touches are tested in.
 */
public class BubbleModel {

	public Matrix rotateMatrix = new Matrix();
	public Matrix scaleMatrix = new Matrix();
	public Bitmap bitmap;
	public Bitmap maskBitmap;
	public RectF bounds = new RectF();
	public RectF originBounds = new RectF();
	public RectF rotatedBounds;
	public RectF textRect;
	public int bgColor;
	public float pivotX;
	public float pivotY;
	public int zIndex;
	public int type;
	public int textAlign;
	public float fontSize;
	public String fontName;
	public int textSize;
	public int textLength;
	public String text;
	public float alpha = 1.0f;
	public int textColor;
	public int textStyle;
	public float lineSpacing;
	public float letterSpacing;
	public int horizontalAlign;
	public int verticalAlign;
	public int maxLines;
	public float scale = 1.0f;
	public int flag;
	public boolean refreshOnLayout;
	public boolean editable;
	public boolean visible = true;
	public boolean clickable;
	public boolean outlineEnabled;
	public boolean shadowEnabled;
	public boolean showText = true;
	public boolean flipX;
	public boolean flipY;

	/** The rotation, then the scale. */
	public Matrix getMatrix() {
		Matrix m = new Matrix(rotateMatrix);
		m.postConcat(scaleMatrix);
		return m;
	}

	public boolean isValid() {
		return visible && originBounds != null && !originBounds.isEmpty();
	}
}
