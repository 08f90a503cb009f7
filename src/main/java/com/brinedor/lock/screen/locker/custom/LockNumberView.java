/*
 * Hosts the whole PIN screen: it inflates view_lock_number and wires up the title, keypad,
 * indicator row, cancel text, background image and foreground mask. setThemeNumberInfo forwards a
 * LockPatternState's dots, colours and indicator infos to the keypad and indicator views and
 * colours the two texts. Click handlers attached in initViews work with the shared input fields,
 * which reset clears. checkPassword encrypts an entry and compares it with the stored password.
 */
package com.brinedor.lock.screen.locker.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.locker.pattern.IndicatorInfo;
import com.brinedor.lock.screen.locker.pattern.LockPatternState;
import com.brinedor.lock.screen.locker.pattern.NumberInfo;
import com.brinedor.lock.screen.utils.FontUtils;
import com.brinedor.lock.screen.utils.SecretSaveHelpr;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.List;

public class LockNumberView extends FrameLayout{
  LockNumberIndicatorView indicatorView;
  LockNumberButtonView buttonView;
  TextView titleView;
  TextView cancelView;
  LockNumberListener listener;
  private Bitmap bgBitmap;
  private ImageView bgImageView;
  private FrameLayout foregroundMask;
  int pinLength = 0;
  private LockPatternState themeState;
  /**
   * Count and text of the entered digits; reset sets both back to empty.
   */
  int inputCount = 0;
  String inputBuffer = "";
  /**
   * True until setValidatePassWord receives a non-empty password.
   */
  boolean passwordPending = true;
  /**
   * reset does not clear this.
   */
  String lastInput = "";
  /**
   * checkPassword compares it against the encrypted, whitespace-stripped input, so it must hold
   * that encrypted form for a match.
   */
  private String password = "";//保存的用户密码
  
  
  public LockNumberView(Context context) {
    super(context);
    initViews();
  }

  public LockNumberView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public LockNumberView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews();
  }
  
  /**
   * Empty input is ignored, so this method cannot clear a stored password.
   */
  public void setValidatePassWord(String pw){
	  if(!TextUtils.isEmpty(pw)){
		  password = pw;
		  passwordPending = false;
	  }
  }

  /**
   * A null state changes nothing. The state's lastIndex and firstIndex are passed as the text
   * colours of the cancel text and the title.
   */
  public void setThemeNumberInfo(LockPatternState themeState) {
    this.themeState = themeState;
    if (this.themeState != null) {
      List<NumberInfo> numberInfos = this.themeState.dots;
      int[] colors = this.themeState.themeColors;
      buttonView.setNumbers(numberInfos,colors);

      List<IndicatorInfo> infos = this.themeState.indicators;
      indicatorView.setInfos(infos);

        cancelView.setTextColor(this.themeState.lastIndex);
        cancelView.setTypeface(FontUtils.getHelveticalNormal(getContext()));

        titleView.setTextColor(this.themeState.firstIndex);
        titleView.setTypeface(FontUtils.getHelveticalNormal(getContext()));
    }
  }

    public void setListener(LockNumberListener listener) {
        this.listener = listener;
    }

    public LockNumberButtonView getButtonView(){

        return buttonView;
    }

    public LockNumberIndicatorView getIndicatorView(){

        return indicatorView;
    }

    /**
     * Runs from every constructor. The layout is attached to this view, so the lookups find its
     * children. Vibration follows the ClickPasswordVibrate preference, default false, and replaces
     * the keypad's own default of true.
     */
    public void initViews() {
        LayoutInflater mInflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_lock_number, this, true);
        titleView = (TextView) findViewById(R.id.information_prompt);
        buttonView = (LockNumberButtonView)findViewById(R.id.lock_number_view);
        indicatorView = (LockNumberIndicatorView)findViewById(R.id.forIndicator);

        bgImageView = (ImageView) findViewById(R.id.ly_bg);
        cancelView = (TextView) findViewById(R.id.deleteCancel);
        foregroundMask = (FrameLayout)findViewById(R.id.foreground_mask_layout);

        cancelView.setOnClickListener(new CancelClickHandler(this));

        this.buttonView.setItemClickListener(new ItemClickHandler(this));

	    if (buttonView != null) {
		    boolean isOpen = PreferencesUtils.getBoolean("ClickPasswordVibrate", false,getContext());
		    buttonView.setTactileFeedbackEnabled(isOpen);
	    }
    }

    public TextView getTitleView(){
        return titleView;
    }

    public void setForegroundMaskColor(int backgroundColor){

        foregroundMask.setVisibility(VISIBLE);
        foregroundMask.setBackgroundColor(backgroundColor);
    }

    public void setBgImageView(Bitmap bitmap){
        bgBitmap=bitmap;
        bgImageView.setImageBitmap(bitmap);
    }

    public ImageView getBgImageView() {
        return bgImageView;
    }

    public void reset() {
        inputCount = 0;
        inputBuffer = "";

        if (indicatorView != null) {
            indicatorView.clearAll();
        }
        // Restores the cancel text after clearAll has emptied the indicator dots.
        cancelView.setText(R.string.cance);
    }

    /**
     * Never intercepting leaves every touch to the child keys and the cancel text.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    private String getPasswordKey() {
        return PasswordKeyProvider.get("PASSWORD_KEY");
    }
    
    /**
     * An empty stored password or empty input returns false before any encryption. Otherwise the
     * input is encrypted with the key from PasswordKeyProvider, spaces and line breaks are
     * stripped from the result, and the match is an exact, case-sensitive comparison.
     */
    final boolean checkPassword(String str) {
    	
        return !TextUtils.isEmpty(password) && !TextUtils.isEmpty(str) && SecretSaveHelpr.encrypt(getPasswordKey(), str).replace(" ", "").replace("\n", "").equals(password);
    }
}
