package com.brinedor.lock.screen.theme.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.brinedor.lock.screen.locker.pattern.DensityUtils;

/**
 * Draws a text or date element of a compose layout: the model's bitmap, if any, under its text,
 * laid out in the element's scaled bounds. While it is being edited a frame is drawn around it.
 */
public class EditableTextView extends BaseRender {

	private String text;
	private boolean editing;
	private TextPaint textPaint;
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public EditableTextView(BubbleModel model) {
		super(model);
		text = model.text != null ? model.text : "";
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2);
		framePaint.setColor(Color.WHITE);
	}

	public String getText() {
		return text;
	}

	/** The new text is kept in the model too, so a rebuilt layer shows it. */
	public void setText(String text) {
		this.text = text != null ? text : "";
		getModel().text = this.text;
	}

	public void beginEdit() {
		editing = true;
	}

	public void endEdit() {
		editing = false;
	}

	public boolean isEditing() {
		return editing;
	}

	private TextPaint getTextPaint() {
		if (textPaint == null) {
			BubbleModel model = getModel();
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			// Colours of the layouts carry no alpha when opaque black is meant.
			textPaint.setColor(model.textColor == 0 ? Color.BLACK : model.textColor);
			if (model.fontName != null && model.fontName.length() > 0) {
				textPaint.setTypeface(TypefaceLoader.loadTypeface(model.fontName, model.textStyle));
			}
			float size = model.fontSize > 0 ? model.fontSize : model.textSize;
			// Sizes are in the layout's design units, like the bounds.
			textPaint.setTextSize(DensityUtils.scaleValue(size));
			textPaint.setAlpha((int) (255 * model.alpha));
		}
		return textPaint;
	}

	@Override
	void draw(Canvas canvas) {
		if (!getModel().visible) {
			return;
		}
		RectF frame = getViewBounds();
		canvas.save();
		canvas.translate(frame.left, frame.top);
		canvas.concat(getMatrix());
		if (getModel().bitmap != null && !getModel().bitmap.isRecycled()) {
			canvas.drawBitmap(getModel().bitmap, null, new RectF(0, 0, frame.width(), frame.height()), null);
		}
		int width = (int) frame.width();
		if (width > 0 && text.length() > 0) {
			Layout.Alignment align = getModel().textAlign == 1 ? Layout.Alignment.ALIGN_CENTER
					: getModel().textAlign == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
			StaticLayout layout = new StaticLayout(text, getTextPaint(), width, align, 1.0f, getModel().lineSpacing, false);
			// Centred vertically in the frame.
			canvas.translate(0, (frame.height() - layout.getHeight()) / 2);
			layout.draw(canvas);
			canvas.translate(0, -(frame.height() - layout.getHeight()) / 2);
		}
		if (editing) {
			canvas.drawRect(0, 0, frame.width(), frame.height(), framePaint);
		}
		canvas.restore();
	}
}
