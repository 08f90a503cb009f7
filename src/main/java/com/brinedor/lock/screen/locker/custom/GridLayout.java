/*
 * Lays its children out in a grid with a fixed number of columns, where cells evenly divide the
 * view's bounds minus the spacing. The default spacing is negative, so neighbouring cells overlap.
 * Children come from a ViewProvider through setGridAdapter. The click and touch setters then
 * attach listeners by index, and they do nothing when no adapter has been set, so they must be
 * called after it. onMeasure reports the largest child size, while onLayout forces each child to
 * the exact cell size.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridLayout extends ViewGroup {
	private final String TAG = "GridLayout";
	/**
	 * A negative value makes neighbouring cells overlap by that many pixels.
	 */
	public int spacing = -20;
	
	public int columnCount = 4;
	ViewProvider adapter;
	
	private int maxChildWidth = 0;
	private int maxChildHeight = 0;
	
	/**
	 * Cached by onMeasure and used by onLayout to compute the rows.
	 */
	int childCount = 0;
	
	
	float cellWidth = 0;
	float cellHeight = 0;
	
	
	public GridLayout(Context context) {
		this(context, null);
	}
	
	public GridLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public GridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reset because the loop below only ever raises these maxima.
		maxChildWidth = 0;
		maxChildHeight = 0;
		
		int widthSize;
		int heightSize;
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			
		} else {
			
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode == MeasureSpec.UNSPECIFIED) {
		} else {
			
		}
		
		// These are measure specs rather than sizes. Children are measured unconstrained at the
		// parent's size, so each reports the size it wants.
		widthSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
		heightSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
		
		childCount = getChildCount();
		
		if (childCount == 0) {
			super.onMeasure((int)widthSize, (int)heightSize);
			return;
		}
		
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			
			if (child.getVisibility() != GONE) {
				child.measure((int)widthSize, (int)heightSize);
				maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
				maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
			}
		}
		
		// resolveSize keeps the largest child size within the parent's constraints.
		setMeasuredDimension(resolveSize(maxChildWidth, widthMeasureSpec), resolveSize(maxChildHeight, heightMeasureSpec));
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxW = r - l;
		int maxH = b - t;
		
		float tempX = 0;
		float tempY = 0;
		int actualLineCount = 0;
		// Rounds up, so 10 children in 4 columns make 3 rows.
		if (childCount % columnCount == 0) {
			actualLineCount = childCount/columnCount;
		} else {
			actualLineCount = childCount/columnCount + 1;
		}

		//row the first.
		if (childCount != 0) {
			
			// Example: a width of 400 with spacing -20 and 4 columns gives (400+60)/4 = 115, and
			// column j starts at j*95. A height of 300 with 3 rows gives (300+80)/3 ≈ 126.7.
			cellWidth = (float)(maxW - spacing * (columnCount - 1))/columnCount;
			cellHeight = (float)(maxH - spacing * (actualLineCount+1))/actualLineCount;
			
			tempY = spacing;
			
			//draw all children.
			for (int i = 0; i < actualLineCount; i++) {
				
				//draw children with index = colIndex + i*columnCount
				for (int j = 0; j < columnCount; j++) {
					int chidIndex = j + i*columnCount;
					
					View child = getChildAt(chidIndex);
					// A short last row runs out of children, and returning ends the layout.
					if (child == null) {
						return;
					}
					
					tempX = 0;
					tempX = j*cellWidth + j*spacing;
					
					// A child is re-measured only when its size differs from the cell, so that it
					// exactly fills its cell.
					if (cellWidth !=child.getMeasuredWidth() || cellHeight != child.getMeasuredHeight()) {
						child.measure(MeasureSpec.makeMeasureSpec((int)cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int)cellHeight, MeasureSpec.EXACTLY));
					}
					
					
					child.layout((int)tempX, (int)tempY, (int)(tempX + cellWidth), (int)(tempY+cellHeight));
				}
				tempY += cellHeight + spacing;
			}
		}
	}
	
	
	/**
	 * Adds one view per adapter position, and calling this again appends another set.
	 */
	public void setGridAdapter(ViewProvider adapter) {
		this.adapter = adapter;
		
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			
			View child = adapter.getView(i);
			
			addView(child);
		}
	}
	
	public void setOnItemClickListener(OnItemClickCallback delegate){
		
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = getChildAt(i);
				
				// Each listener carries index i, which matches adapter position i only while child
				// i is the adapter's view i.
				child.setOnClickListener(new GridClickListener(this, delegate, i));
				
			}
		}
	}
	
	public void setOnItemTouchListener(OnItemPressCallback delegate) {
		
		if (adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				View child = getChildAt(i);
				
				// Touch listeners follow the same index pairing as the click listeners.
				child.setOnTouchListener(new GridTouchListener(this, delegate, i));
				
			}
		}
	}

}
