/*
 * Base for bubble renderers: each wraps a BubbleModel, takes its transform matrix and clip rect
 * from it, and offers hit testing that undoes that transform. Subclasses supply draw, and getScale
 * gives a screen-dependent factor that DecorateBubbleTextRender multiplies into its text size.
 */
package com.brinedor.lock.screen.theme.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.locker.custom.enumtype.FlipViewType;
import com.brinedor.lock.screen.locker.pattern.DensityUtils;

//渲染基类
public abstract class BaseRender {
	
	private BubbleModel model;
	private Matrix matrix = new Matrix();
	private RectF clipRect = new RectF();
	private int alpha = 0;
	private boolean enabled = false;
	
	public FlipViewType flipType = FlipViewType.FLIP_NORMAL;	
	
	public float offsetX = 0;
	public float offsetY = 0;
	protected float originX;
	protected float originY;
	
	public BaseRender(BubbleModel model) {
		this.model = model;
		// 以view的坐标系为准,所以密度缩放
		originX =(float)DensityUtils.density * getModel().originBounds.left;
		originY = (float)DensityUtils.density * getModel().originBounds.top;
		// Replaces the Matrix created at the field declaration; hitTest and subclass drawing both
		// use this one.
		matrix = model.getMatrix();
		// Kept in model units; getClipRect passes it through DensityUtils.scaleRect on every read.
		setClipRect(model.bounds);
	}
	
	public BubbleModel getModel() {
		return model;
	}
	
	public Matrix getMatrix() {
		return matrix;
	}
	
	public RectF getClipRect() {
		return DensityUtils.scaleRect(clipRect);
	}
	public RectF getViewBounds() {
		return DensityUtils.scaleRect(model.originBounds);
	}
	
	public boolean hitTest(float x, float y) {
		Matrix m = new Matrix();
		// The point is first made relative to the view bounds' top-left. That matches drawing,
		// which translates before concatenating the matrix. The point is then mapped back through
		// the inverse matrix into the bubble's own space before the clip-rect test.
		float[] mappedPoint = new float[] { x - getViewBounds().left,  y - getViewBounds().top};	
		matrix.invert( m); //m 是matrix的逆向矩阵，所以触摸点就要对应逆向矩阵
		m.mapPoints(mappedPoint);
		return getClipRect().contains(mappedPoint[0], mappedPoint[1] );
	}

	abstract void draw(Canvas canvas);
	
	
	public void setClipRect(RectF rect) {
		clipRect = rect;
	}
	
	public void setAlpha(int a) {
		alpha = a;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	static public float getScale() {
		Context applicationContext = LockerBoxApplication.getAppContext();
		DisplayMetrics dm = applicationContext.getResources().getDisplayMetrics();
		float density = dm.density;        //屏幕密度（像素比例：0.75/1.0/1.5/2.0）
		int densityDpi = dm.densityDpi;    //屏幕密度DPI（120 / 160 / 240 /320）
		float xDpi = dm.xdpi;
		float yDpi = dm.ydpi;
		float realWidth = dm.widthPixels;
		float realHeight = dm.heightPixels;
		// Later checks overwrite earlier ones. Example: density 2.0 at 720x1280 gives a ratio of
		// 0.5625, so 0.65 stays, then the exact-size check sets 0.45; a small screen would still
		// override this to 1.3. Any density above 2.1 yields 0.3.
		float scale = (float)0.65;
		
		float d = dm.density;
		if(d<=2.1){//1, 1.5, 2.0
			if( (float)realWidth / (float)realHeight > 0.65)
				scale = (float)0.5;
			if( (realWidth == 720.0f || realWidth == 800.0f ) && realHeight == 1280.0f)
				scale = (float)0.45;
			
			if(realWidth == 320.0f && realHeight == 480.0f && density == 1)
				scale = 1.0f;
			if(LockerBoxApplication.isSmallScreen(LockerBoxApplication.getAppContext())){
				scale = 1.3f;
			}
		}else if(d>2.1){
			scale = (float)0.3;
			
		}
		
		return scale ;
	}
}
