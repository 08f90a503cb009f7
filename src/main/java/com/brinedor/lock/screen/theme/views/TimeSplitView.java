/*
 * Draws two filled circles stacked in the view's centre column, white until setViewColor changes
 * the paint and repaints.
 */
package com.brinedor.lock.screen.theme.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The two dots between hours and minutes of a flip clock. */
public class TimeSplitView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TimeSplitView(Context context) {
		super(context);
		paint.setColor(0xFFFFFFFF);
	}

	public void setViewColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The radius is half the shorter side, so in a 10 by 60 view the dots have radius 5, at y
		// 20 and y 40.
		float r = Math.min(getWidth(), getHeight()) / 2f;
		float cx = getWidth() / 2f;
		canvas.drawCircle(cx, getHeight() / 3f, r, paint);
		canvas.drawCircle(cx, getHeight() * 2f / 3f, r, paint);
	}
}
