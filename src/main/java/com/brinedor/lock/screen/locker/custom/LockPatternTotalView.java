/*
 * Wraps a pattern grid, a tip line, a back button and a background image into one view that either
 * records a new pattern or checks a drawn one. Each finished pattern reaches the listener below,
 * becomes a digit string through patternToString, and is then handled by mode. In setup mode the
 * first pattern is encrypted into validatePassWord and the next one is compared against it. Once
 * setValidatePassWord gets a non-empty value, every pattern is checked against that stored value
 * instead. Outcomes go to the PatternListener, so setListener should be called before the user
 * draws.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.utils.SecretSaveHelpr;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.List;

public class LockPatternTotalView extends FrameLayout {
	/**
	 * Receives onPasswordSet or onValidateResult; while null, outcomes are dropped.
	 */
	PatternListener patternListenerHolder;
	LockPatternView patternView;
	TextView tipsView;
	private ImageView bgImageView;
	private TextView backButton;
	int patternMode=0;
	/**
	 * True until a stored password is supplied or the first setup pattern is drawn; decides
	 * whether the next pattern is recorded or checked.
	 */
	boolean needsPasswordSetup = true;
	/**
	 * Set once the first setup pattern is stored, so a later match is reported as onPasswordSet
	 * rather than onValidateResult(true).
	 */
	boolean settingPassword = false;
	String inputPattern = "" ;
	/**
	 * Encrypted pattern with spaces and line breaks removed, compared by checkPassword; while
	 * empty, no pattern can match.
	 */
	private String validatePassWord = "";

	public LockPatternTotalView(Context context) {
		super(context);
		initView();

	}

	public LockPatternTotalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public LockPatternTotalView(Context context, AttributeSet attrs,
			int defStyle) {

		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * A null or empty pwd is ignored, leaving the view in setup mode so the first pattern drawn
	 * becomes a new password.
	 */
	public void setValidatePassWord(String pwd)
	{
		if (!TextUtils.isEmpty(pwd))
		{
			validatePassWord = pwd;
			needsPasswordSetup = false;
		}
	}



	public void setListener(PatternListener patternListener)
	{
		patternListenerHolder = patternListener;
	}

	public void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.lock_pattern_view, this, true);
		this.patternView = (LockPatternView) findViewById(R.id.lockSettingView);
		this.patternView.setOnPatternListener(patternInputListener);
		this.tipsView = (TextView) findViewById(R.id.lockTipsView);
		this.backButton = (TextView) findViewById(R.id.key_back);
		this.bgImageView = (ImageView) findViewById(R.id.ly_bg);
		this.backButton.setOnClickListener(new BackClickListener(this));

		this.tipsView.setText(R.string.draw_password)  ;

		//set pattern view size
		final int patternSize = PhoneCommonUtils.dip2px(getContext(), 320.0F);
		// Gives the grid a 320dp square centered horizontally; the gravity only takes effect when
		// the grid's parent is a LinearLayout.
		ViewGroup.LayoutParams lParams = new LinearLayout.LayoutParams(patternSize,patternSize);
		((LinearLayout.LayoutParams) lParams).gravity = Gravity.CENTER_HORIZONTAL;
		this.patternView.setLayoutParams(lParams);



      //set vibrate or not
		if(patternView!=null)
		{
			// Uses the same preference key that PasswordTypeHeaderView toggles; it is read once
			// here, so a change only affects views created afterwards.
			final boolean f = PreferencesUtils.getBoolean("ClickPasswordVibrate", false,getContext());
			this.patternView.setTactileFeedbackEnabled(f);
		}


	}



	public TextView getmTipsView() {
		return tipsView;
	}

	public void setBgImageView(Bitmap bgB) {

		//apply bg
		this.bgImageView.setImageBitmap( bgB );

	}

	public ImageView getBgImageView(){
		return this.bgImageView;
	}

	final String getPasswordKey(){
		return PasswordKeyProvider.get("PASSWORD_KEY");
	}

	private OnPatternListener patternInputListener = new OnPatternListener() {
		public void onPatternStart() {

		}

		public void onPatternCleared() {

		}

		public void onPatternCellAdded(List<PatternCell> pattern) {

		}

		public void onPatternDetected(List<PatternCell> pattern) {


			String patternStr = patternToString(pattern);
			inputPattern = patternStr;

			if(TextUtils.isEmpty(inputPattern) == false)
			{
				// In setup mode the first pattern is kept, encrypted, and the tip switches to "draw
				// again". The next pattern goes through checkPassword against it.
				if(needsPasswordSetup)
				 {

					tipsView.setText(  getContext().getString(R.string.draw_password_again));
					// The same space and line-break stripping runs in checkPassword, so both sides
					// of the comparison have the same form.
					validatePassWord = SecretSaveHelpr.encrypt(getPasswordKey(),inputPattern).replace(" ","").replace("\n","");
					settingPassword = true;
					needsPasswordSetup = false;
					// Clearing the grid lets the confirmation pattern be drawn from scratch.
					patternView.clearPattern();

				}
				else
				 {
					// On success the pattern stays drawn and the listener gets the new pattern's
					// cells (setup) or the check result. On failure the pattern is cleared.
					if(checkPassword(inputPattern))
					{
						String encryPatternInfo = SecretSaveHelpr.encrypt(getPasswordKey(),inputPattern);

                        if(patternListenerHolder != null)
                        {
                        	if (settingPassword) {
                        		patternListenerHolder.onPasswordSet(inputPattern);
                        	} else {
                        		patternListenerHolder.onValidateResult(true);
                        	}

                        }

					}else{
						// A failed setup confirmation also lands here, and validatePassWord still
						// holds the first pattern, so the next try is compared against that same
						// first pattern.
						patternView.clearPattern();

						if(patternListenerHolder != null)
						{
							patternListenerHolder.onValidateResult(false);

						}
					}

				}
			}
		}

		public void onPatternCellRemoved(List<PatternCell> items) {

		}
	};

	/**
	 * Encodes each cell as row*3+column in drawing order. With rows and columns from 0 to 2, every
	 * cell is one digit from 0 to 8, so cells (0,0), (1,1), (2,2) give "048". A null list gives
	 * "", which onPatternDetected ignores.
	 */
	public static String patternToString(List<PatternCell> pattern) {
		if (pattern == null) {
			return "" ;
		}
		final int patternSize = pattern.size();

		StringBuilder res = new StringBuilder(patternSize);
		for (int i = 0; i < patternSize; i++) {
			PatternCell cell = pattern.get(i);
			int rowOffset = cell.getRow() * 3;
			res.append(rowOffset + cell.getColumn());
		}
		return res.toString();
	}

	private boolean checkPassword(String password)
	{
		// Fails when either side is empty; otherwise the candidate is encrypted with the same key
		// and stripping as the setup step, and the two texts must match exactly.
		return !TextUtils.isEmpty(validatePassWord) && !TextUtils.isEmpty(password) && SecretSaveHelpr.encrypt(getPasswordKey(),password).replace(" ","").replace("\n","").equals(validatePassWord);
	}
}
