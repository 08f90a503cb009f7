/*
 * Draws a bubble as a background bitmap plus centered text. applyBubbleData turns the model into a
 * flipped bitmap copy and a density-scaled text box that is mirrored when the model is flipped.
 * draw places the canvas at the model's origin and applies the model matrix. drawContent then
 * paints the bitmap first and the text only when isEmpty is false. The text paint is built lazily
 * once and reused afterwards.
 */
package com.brinedor.lock.screen.theme.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.locker.custom.enumtype.BUBBLE_FLIPTYPE;
import com.brinedor.lock.screen.locker.pattern.DensityUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

public class DecorateBubbleTextRender extends BaseRender {

	
	private String tag= "TDecorateBubbleTextRender";
	
	protected String text = "";
	protected BitmapDrawable bitmapDrawable;
	protected Rect bounds;
	protected StaticLayout textLayout ;
	protected  int textLeft;
	protected  int textTop;
	protected  int textWidth;
	protected  int textHeight;
	
	protected TextPaint textPaint;
	
	public DecorateBubbleTextRender(BubbleModel model) {
		super(model);
		applyBubbleData(model);
	}
	
	public void applyBubbleData(BubbleModel model) {
		// bg image
		bounds = new Rect();
		DensityUtils.scaleRect(model.originBounds).round(bounds);
		// Only the scaled size is kept; the offset is applied by the canvas translate in draw.
		bounds.set(0,0, bounds.width(), bounds.height());
		Matrix matrix = new Matrix();
		if(model.flipX) {
			Matrix m = new Matrix();	
			m.postScale(-1, 1);
			matrix.postConcat(m);	
		}
		if(model.flipY) {
			Matrix m = new Matrix();	
			m.postScale(1,-1);
			matrix.postConcat(m);	
		}
		
		if(model.bitmap != null) {
			// The flip is baked into a bitmap copy, separate from the model matrix that draw
			// concatenates later.
			Bitmap flipBitmap = Bitmap.createBitmap(getModel().bitmap, 0, 0, getModel().bitmap.getWidth(), getModel().bitmap.getHeight(), matrix, true);
			bitmapDrawable = new BitmapDrawable(LockerBoxApplication.getAppContext().getResources(),flipBitmap);
			bitmapDrawable.setDither(true);
			bitmapDrawable.setFilterBitmap(true);
			bitmapDrawable.setBounds(bounds);
		}
		// text 
		text = model.text ;
		// Without a text rect the text box fields keep their earlier values, which start at zero,
		// so drawText returns early.
		if(model.textRect != null) {
			Rect rect = new Rect();
			DensityUtils.scaleRect(model.textRect).round(rect);
			textLeft =rect.left;
			textTop  =rect.top;
			textWidth= rect.width() ;
			textHeight=rect.height() ;
			if(model.flipX) {
				flip(BUBBLE_FLIPTYPE.BUBBLE_FLIPTYPE_HORIZOL);
			}
			if(model.flipY) {
				flip(BUBBLE_FLIPTYPE.BUBBLE_FLIPTYPE_VERTICAL);
			}
		}
		
	}
	public boolean isEmpty() {
		return !getModel().showText || getModel().textRect == null || getModel().textRect.width() == 0;
	}
	
	
	public void setText(String text) {
		this.text = text;
	}
	private void flip(BUBBLE_FLIPTYPE type) {
		if(type == BUBBLE_FLIPTYPE.BUBBLE_FLIPTYPE_HORIZOL) {
			// Mirrors the box inside the view width. Example: width 200, left 20, width 60 gives a
			// new left of 120.
			int right = (int)(getViewBounds().width() - textWidth - textLeft);	
			this.textLeft= right;
		}else if(type == BUBBLE_FLIPTYPE.BUBBLE_FLIPTYPE_VERTICAL){
			int top = (int)(getViewBounds().height() - textHeight - textTop);
			this.textTop= top;
		}
	}
	
	@Override
	void draw(Canvas canvas) {
		canvas.save();
		// This matches the translate-then-matrix order that hitTest inverts.
		canvas.translate( (float)DensityUtils.density * getModel().originBounds.left, (float)DensityUtils.density * getModel().originBounds.top);
		canvas.concat( getMatrix() );
		drawContent(canvas);
		canvas.restore();
	}

	
	protected void drawContent(Canvas canvas) {
		if(bitmapDrawable != null) {
			bitmapDrawable.draw(canvas);
		}
		// The background is still drawn when the text is hidden.
		if(isEmpty()) return;
		drawText(canvas);
	}
	
	private TextPaint getTextPaint() {
		// Cached, so textSize or locale changes after the first draw are not picked up; the font
		// is PTSans-Narrow when WTIsChinese is true, Clementine otherwise.
		if(textPaint == null) {
			textPaint = new TextPaint();
			Typeface FontWTOnePTS = TypefaceLoader.loadTypeface("PTSans-Narrow", Typeface.NORMAL);
			Typeface FontWTOne = PhoneCommonUtils.WTIsChinese() ? FontWTOnePTS : TypefaceLoader.loadTypeface("Clementine",Typeface.NORMAL);;
		
			
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setAntiAlias(true);
			textPaint.setFlags(textPaint.getFlags() | Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
			textPaint.setTypeface(FontWTOne);
			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(PhoneCommonUtils.dip2px(LockerBoxApplication.getAppContext(),getModel().textSize) * DensityUtils.density * getScale());
		}
		return textPaint;
	}

	protected void drawText(Canvas canvas) {
		if (textWidth == 0 || textHeight == 0) {
			return;
		}
		if(isEmpty()) return;
		// Runs inside draw's save/restore, so the clip ends with this bubble.
		canvas.clipRect(new RectF(textLeft, textTop, textLeft + textWidth, textTop + textHeight));

		Paint.FontMetrics fm = getTextPaint().getFontMetrics();
		float lineHeight = fm.bottom - fm.top;

		// 获取字符串内容长度
		textLayout = new StaticLayout(text, getTextPaint(), textWidth, Layout.Alignment.ALIGN_CENTER, 0.0f, lineHeight, false);
		Rect rect = new Rect();
		getTextPaint().getTextBounds(text, 0, text.length(), rect);
		double rectWidth = rect.width();
		// 可以容纳的行数
		int maxLine = (int) Math.floor(textHeight / lineHeight);
		// 需要的行数
		int needLine = (int) Math.ceil(rectWidth / textWidth);
		needLine = needLine > maxLine ? maxLine : needLine;

		float _y = 0;
		if (needLine > 0) {
			_y = (textHeight - needLine * lineHeight) / 2;
		}
		// 从中心开始绘制

		canvas.translate(textLeft, (textTop + _y));
		textLayout.draw(canvas);
	}
}
