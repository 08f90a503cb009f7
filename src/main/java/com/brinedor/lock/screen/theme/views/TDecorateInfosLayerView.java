package com.brinedor.lock.screen.theme.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinedor.lock.screen.locker.pattern.ImageElement;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The layer of stickers, texts and dates over the photos of a composed wallpaper. A tap on an
 * editable text hands it to the text click listener, which edits it; the edited text comes back
 * through setCurSelectedDecorateText. Touches elsewhere pass through to the photos below.
 */
public class TDecorateInfosLayerView extends View {

	private final List<BaseRender> renders = new ArrayList<BaseRender>();
	private RenderCallback textClickListener;
	private EditableTextView selectedText;
	private EditableTextView pressedText;

	public TDecorateInfosLayerView(Context context) {
		super(context);
	}

	public TDecorateInfosLayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextClickListener(RenderCallback listener) {
		this.textClickListener = listener;
	}

	/** Builds one render per visible item, drawn from the lowest zIndex up. */
	public void setInfoItems(List<BubbleModel> items) {
		renders.clear();
		selectedText = null;
		pressedText = null;
		if (items != null) {
			List<BubbleModel> sorted = new ArrayList<BubbleModel>();
			for (BubbleModel model : items) {
				if (model != null && model.visible) {
					sorted.add(model);
				}
			}
			Collections.sort(sorted, new Comparator<BubbleModel>() {
				@Override
				public int compare(BubbleModel a, BubbleModel b) {
					return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
				}
			});
			for (BubbleModel model : sorted) {
				if (model.type == ImageElement.TYPE_TEXT || model.type == ImageElement.TYPE_DATE) {
					renders.add(new EditableTextView(model));
				} else {
					renders.add(new DecorateBubbleTextRender(model));
				}
			}
		}
		invalidate();
	}

	/** Draws every element into the canvas, in this layer's coordinates. */
	public void drawLayer(Canvas canvas) {
		for (BaseRender render : renders) {
			render.draw(canvas);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawLayer(canvas);
	}

	/** Shows the date on every date element. */
	public void setDateText(Date date) {
		String text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
		for (BaseRender render : renders) {
			if (render instanceof EditableTextView && render.getModel().type == ImageElement.TYPE_DATE) {
				((EditableTextView) render).setText(text);
			}
		}
		invalidate();
	}

	/** Puts the edited text into the element last tapped. */
	public void setCurSelectedDecorateText(String text) {
		if (selectedText != null) {
			selectedText.setText(text);
			invalidate();
		}
	}

	/** The topmost editable text under the point, or null. */
	private EditableTextView findText(float x, float y) {
		for (int i = renders.size() - 1; i >= 0; i--) {
			BaseRender render = renders.get(i);
			if (render instanceof EditableTextView && render.getModel().editable
					&& render.getModel().clickable && render.hitTest(x, y)) {
				return (EditableTextView) render;
			}
		}
		return null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressedText = findText(event.getX(), event.getY());
				return pressedText != null;
			case MotionEvent.ACTION_UP:
				if (pressedText != null && pressedText == findText(event.getX(), event.getY())) {
					selectedText = pressedText;
					selectedText.beginEdit();
					invalidate();
					if (textClickListener != null) {
						textClickListener.onRender(selectedText);
					}
				}
				pressedText = null;
				return true;
			case MotionEvent.ACTION_CANCEL:
				pressedText = null;
				return true;
			default:
				return pressedText != null;
		}
	}
}
