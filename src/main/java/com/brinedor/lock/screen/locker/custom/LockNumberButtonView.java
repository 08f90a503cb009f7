/*
 * Builds the keypad: an inner container, centred horizontally, whose width depends on the screen
 * width and whose height is four thirds of that width. It holds one LockNumberButton for each
 * NumberInfo that has a rect, with each rect designed for a 360-wide layout and scaled to the
 * container width. List position picks the fill colour and the value: "1" to "9" for indices 0 to
 * 8 and "0" for index 9. setNumbers is the entry point, and explodeButton later finds a key by its
 * value.
 */
package com.brinedor.lock.screen.locker.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.lock.screen.locker.pattern.LockPatternState;
import com.brinedor.lock.screen.locker.pattern.NumberInfo;
import com.brinedor.lock.screen.utils.ExplosionField;
import com.brinedor.lock.screen.utils.LockNumberThemeUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.List;

public class LockNumberButtonView extends FrameLayout {

	private List<NumberInfo> numberInfos;
	/**
	 * Default palette; only a caller array of at least ten colours replaces it.
	 */
	private int[] colors = LockNumberThemeUtils.getNumberThemeColors1();


	/**
	 * Starts true, but LockNumberView overwrites it from the ClickPasswordVibrate preference,
	 * whose default is false.
	 */
	private boolean tactileFeedback = true;
	FrameLayout container;
	ItemClickListener itemClickListener;
	boolean explosionEnabled = false;
	ExplosionField explosionField;

	public LockNumberButtonView(Context context) {
		super(context);
		initViews();
	}

	public LockNumberButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LockNumberButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	@SuppressLint("NewApi")
	public void initViews() {

		container = new FrameLayout(getContext());
		// Read once at construction from the CLickPasswordExplosion preference.
		explosionEnabled = PreferencesUtils.getBoolean("CLickPasswordExplosion", false, getContext());
		// The explosion field is attached for the container before the container is added to this
		// view.
		explosionField = ExplosionField.attach2Window(container,getContext());

		addView(container);
		
	}

	/**
	 * Width starts at 300dp, becomes 320dp on screens wider than 720px, and becomes 3/5 of the
	 * screen when the screen is more than twice that width. At density 2 on a 2560px screen, 320dp
	 * is 640 and 2560 > 1280, so the container is 1536 wide by 2048 high with sizeRatio 1536/360,
	 * about 4.27.
	 */
	private void buildButtons(List<NumberInfo> dots) {
		
		if (dots != null) {
			LockPatternState.initDotRects(dots);
			
			
			int contentWidth = PhoneCommonUtils.dip2px(getContext(), 300);
			int screenWidth = PhoneCommonUtils.getScreenWidth(getContext());
			
			
			if (screenWidth > 720) {
				contentWidth = PhoneCommonUtils.dip2px(getContext(), 320);
			}
			
			if (screenWidth > 2*contentWidth) {
				contentWidth = 3*screenWidth / 5;
			}
			
			
			LayoutParams layoutParams = new LayoutParams(contentWidth, (int)(contentWidth / 3.0f * 4.0f));
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			
			container.setLayoutParams(layoutParams);

			// button bounds are defined for a 360-wide layout
			float sizeRatio = contentWidth / 360f;
			
			for (int i = 0; i < dots.size(); i++) {
				NumberInfo numberInfo = dots.get(i);

				LockNumberButton numberButton = new LockNumberButton(getContext());
				// Infos without a rect get no key, yet i still advances, so values follow list
				// position rather than the number of placed keys.
				if (numberInfo.rect != null) {
					int x = (int) (numberInfo.rect.left * sizeRatio);
					int y = (int) (numberInfo.rect.top * sizeRatio);
					int width = (int) (numberInfo.rect.width() * sizeRatio);
					int height = (int) (numberInfo.rect.height() * sizeRatio);
					FrameLayout.LayoutParams layoutParams1 = new LayoutParams(width, height);
					layoutParams1.leftMargin = x;
					layoutParams1.topMargin = y;
					container.addView(numberButton, layoutParams1);
					
					numberButton.setNumberInfo(numberInfo);
					numberButton.setBounds(x,y,width,height);
					
					// Indices past 9 keep the paint's default colour and an empty value, which
					// explodeButton never matches.
					if(i >=0 && i<=8){
						numberButton.getPaint().setColor(colors[i]);
						numberButton.setValue(String.valueOf(i+1));
					}else if(i==9){
						numberButton.getPaint().setColor(colors[9]);
						numberButton.setValue("0");
					}
					
					numberButton.setOnClickListener(new ButtonClickHandler(this,numberButton));
					
				}
			}
		}
	}

	/**
	 * Scans the container's children in order and explodes only the first key whose value equals
	 * the argument; a null or empty value does nothing.
	 */
	void explodeButton(String value){

		if (container != null && !TextUtils.isEmpty(value)) {
			int count= container.getChildCount();

			for (int i = 0; i < count; i++) {

				View child=container.getChildAt(i);

				if (child instanceof LockNumberButton) {
					LockNumberButton button=(LockNumberButton) child;
					if (button.getValue().equals(value)) {
						if (explosionField != null) {
							explosionField.explode(button);
						}
						break;
					}
				}
			}
		}
	}


	public boolean isTactileFeedbackEnabled() {
		return tactileFeedback;
	}

	public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
		this.tactileFeedback = tactileFeedbackEnabled;
	}

	public void setNumbers(List<NumberInfo> numberInfos, int[] colors) {
		this.numberInfos = numberInfos;

		// the "0" button uses colors[9], so ten colors are needed
		if (colors != null && colors.length >= 10) {
			this.colors = colors;
		}

		if (this.numberInfos != null) {
			buildButtons(this.numberInfos);
		}
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
