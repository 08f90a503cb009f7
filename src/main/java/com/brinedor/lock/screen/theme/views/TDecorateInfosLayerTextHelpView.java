/*
 * Keeps its own copy of the rects it is given and repaints whenever they change; each rect gets a
 * faint white fill with a white dashed outline on top.
 */
package com.brinedor.lock.screen.theme.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks the texts of a composed wallpaper that can be edited: a dashed frame round each target
 * rect, in the decoration layer's coordinates. Null or no rects draw nothing.
 */
public class TDecorateInfosLayerTextHelpView extends View {

	/**
	 * Filled from the caller's list, so later changes to that list reach this view only through
	 * another setTargetRects call.
	 */
	private final List<Rect> targetRects = new ArrayList<Rect>();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TDecorateInfosLayerTextHelpView(Context context) {
		super(context);
		init();
	}

	public TDecorateInfosLayerTextHelpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(3);
		framePaint.setColor(Color.WHITE);
		// Dashes are 12 px long with 8 px gaps, starting at phase 0.
		framePaint.setPathEffect(new DashPathEffect(new float[] { 12, 8 }, 0));
		// Alpha 60 of 255 is about a quarter opaque, so what lies under each rect stays visible.
		fillPaint.setColor(Color.argb(60, 255, 255, 255));
	}

	public void setTargetRects(List<Rect> rects) {
		targetRects.clear();
		if (rects != null) {
			targetRects.addAll(rects);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Rect rect : targetRects) {
			// The fill is drawn first so the dashed frame lands on top of it.
			canvas.drawRect(rect, fillPaint);
			canvas.drawRect(rect, framePaint);
		}
	}
}
