/*
 * Shows a number-pad lock view over a blurred wallpaper. initView inflates the layout, loads the
 * blur, then builds a LockNumberView. Its look comes from a password-style number pad when the
 * stored mode is above 2, or from the current theme, or theme 122 when none is set. The view gets
 * the stored PIN string to validate against and a PasswordCustomListener that turns its results
 * into EventBus messages. getPasswordLocal and verifyPassword offer a digit-stack comparison of
 * entered and saved PINs.
 */
package com.brinedor.lock.screen.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brinedor.lock.screen.LockerBoxApplication;
import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.custom.LockNumberView;
import com.brinedor.lock.screen.locker.custom.PasswordStyleManager;
import com.brinedor.lock.screen.locker.custom.ThemeManager2;
import com.brinedor.lock.screen.locker.custom.WallPaperBlurView;
import com.brinedor.lock.screen.locker.pattern.LockPatternState;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.Stack;

public class PasswordCustom extends RelativeLayout{

	protected Context mContext;
	protected WallPaperBlurView mWallPaperBlurView;
	protected LockNumberView mLockView;
	protected FrameLayout mFragmentContent;
	public PasswordCustom(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Every constructor runs initView, so the child views exist as soon as the object is
		// built.
		initView(context);
	}
	
	public PasswordCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public PasswordCustom(Context context) {
		super(context);
		initView(context);
	}

	public void initView(Context context) {
		this.mContext = context;
		LayoutInflater mInflater =(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_password_pin_custom, this, true);
		mWallPaperBlurView = (WallPaperBlurView) findViewById(R.id.blur_bg);
		mWallPaperBlurView.loadBlurBackground();
	
		mFragmentContent = (FrameLayout) findViewById(R.id.fra_content);
		dealNumberTypeProcess();
		
	}

	/*
	 * number process related.
	 * */
	private void dealNumberTypeProcess() {
		mLockView = new LockNumberView(mContext);
		ThemeInfo themeInfo = ThemeManager2.getInstance().getCurrentTheme(getContext());
		if (themeInfo == null) themeInfo = ThemeManager2.getInstance().getTheme(122);   // default theme, as in PasswordDetailActivity


		// Defaults to 0 when no mode is stored, which selects the theme's pad.
		int currentPasswordMode = PreferencesUtils.getInt(LockerBoxApplication.getAppContext(), Constants.CurrentPasswordMode, 0);


		// Modes 0 to 2 use the theme's pattern state; higher modes pick a number pad by style.
		if (currentPasswordMode > 2) {
			LockPatternState numberPadForStyle = PasswordStyleManager.getInstance().getNumberPadForStyle(currentPasswordMode);
			mLockView.setThemeNumberInfo(numberPadForStyle);
		} else {
			mLockView.setThemeNumberInfo(themeInfo.patternState);
		}
		mLockView.setClickable(true);
		mFragmentContent.addView(mLockView);
		// The stored PIN string, or empty when none is saved.
		mLockView.setValidatePassWord(PreferencesUtils.getString(Constants.TAG_PIN_PWD, "", getContext()));
		mLockView.getTitleView().setText(getResources().getString(R.string.present_password));
		mLockView.setListener(new PasswordCustomListener(this));
	}
		
	private Stack<Integer> getPasswordLocal() {
		   Stack<Integer> pwdStack = new Stack<Integer>();
	       String passwordIndex = PreferencesUtils.getString(Constants.TAG_PIN_PWD, "", getContext());
		   // Each character becomes one Integer pushed in order, so "1234" gives a stack with 4 on
		   // top; a non-digit character would make Integer.valueOf throw.
		   for(int j = 0; j < passwordIndex.length(); j++) {
	    	   pwdStack.add(Integer.valueOf(passwordIndex.substring(j, j + 1)));  
	       }
		   
		   return pwdStack;
	}
	
	protected boolean verifyPassword(Stack<Integer> pwd, Stack<Integer> pwdSaved) {
		// With fewer than four entered digits, false is returned and neither stack is changed.
		if (pwd.size() >= 4) {
			if (pwd.size() == pwdSaved.size()) {
				// 因为栈的性质，pop（）的时候需要从后进行弹出，此处需要注意！！
				while (!pwd.isEmpty()) {
					// Popping compares the last digits first; on success both stacks are left
					// empty, on failure both are cleared, so callers must rebuild them before
					// another check.
					if (pwdSaved.pop() == pwd.pop()) {
						continue;
					} else {
						pwd.clear();
						pwdSaved.clear();
						return false;
					}
				}
			} else {
				pwd.clear();
				pwdSaved.clear();
				return false;
			}
			return true;
		}
		
		return false;
	}
	
	
}
