/*
 * A RelativeLayout base for theme views. It can give each direct child a click wrapper around one
 * listener, and it shows or hides its children by alpha.
 */
package com.brinedor.lock.screen.theme.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ThemeBaseView extends RelativeLayout{

	public ThemeBaseView(Context context) {
		super(context);
		init();
	}
	
	public ThemeBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ThemeBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		
	}
	
	/**
	 * Only children present at call time get a wrapper, each its own ChildClickWrapper; a null
	 * listener leaves existing click listeners untouched.
	 */
	public void setChildViewClickLisener(OnChildClickListener listener){
		if(listener !=null){
			int count = getChildCount();
			for(int i = 0; i< count; i++){
				getChildAt(i).setOnClickListener(new ChildClickWrapper(this,listener));
			}
		}
	}
	
	public void setBlurAlpha(float alpha) {
		setAlpha(alpha);
	}
	
	public void setThemeViewVisible(boolean visible){
		setThemeWidgetsVisible(visible);
	}
	

	
	/**
	 * Only direct children are touched. When hiding, TSlideTextView and AdChoicesView
	 * children keep their current alpha.
	 */
	private void setThemeWidgetsVisible(Boolean visible){
		for (int i=0; i< getChildCount();i++){
			View child = getChildAt(i);
			
			
			
			// Showing restores full alpha on every child, including the kinds skipped when hiding.
			// Since only alpha changes, hidden children keep their layout space.
			if (visible){
				child.setAlpha(1.0f);
			}else if (!(child instanceof TSlideTextView) && !(child instanceof com.facebook.ads.AdChoicesView)) {
				child.setAlpha(0.0f);
			}
		
		}
	}
	


}
