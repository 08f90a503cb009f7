/*
 * Inflates a shimmering slide layout into itself and keeps references, found by id, to its image,
 * its text and an inner shimmer view. Callers can fetch the text view, swap the image bitmap and
 * stop the shimmer, and detaching also stops the shimmer.
 */
package com.brinedor.lock.screen.theme.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.welvolio.lockerboxlib.shimmer.ShimmerFrameLayout;

/**
 * 带动画的 "Slide to unlock" 
 */
public class TSlideTextView extends ShimmerFrameLayout {
	
	private Bitmap slideBitmap;
	private ShimmerFrameLayout shimmerLayout;
	private ImageView slideImage;
	private TextView shimmerTextView;
	
	public TSlideTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public TSlideTextView(Context context,AttributeSet attrs){
		super(context,attrs);
		initView(context);
	}
	

	public TSlideTextView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Attaching to this view makes the inflated views its children, so the findViewById
		// lookups below find them.
		inflater.inflate(R.layout.view_slide_text, this, true);
		
		slideImage = (ImageView)findViewById(R.id.imageview);
		
		shimmerTextView  = (TextView)findViewById(R.id.shimmer_text);
		
		// stopShimmer acts on the view with id ly_root and does nothing if this lookup returned
		// null.
		shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.ly_root);
	
		
	}
	
	public void stopShimmer(){
		if (null != shimmerLayout) {
			shimmerLayout.stopShimmerAnimation();
		}
	}
	
	public TextView getShimmerTextView(){
		return this.shimmerTextView;
	}
	
	public void setSlideBitmap(Bitmap bitmap){
		// A null bitmap is ignored, leaving the current image; a non-null bitmap is kept in
		// slideBitmap for onDetachedFromWindow.
		if (null!=bitmap) {
			slideBitmap = bitmap;
			slideImage.setImageBitmap(slideBitmap);
		}
	
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Any exception during this cleanup is swallowed.
		try{
			stopShimmer();
			
			if (slideBitmap!=null && slideBitmap.isRecycled()){
				slideImage.setImageBitmap(null);
				slideBitmap.recycle();
				slideBitmap=null;
			}
		}catch(Exception e){
			
		}
	}
	

}
