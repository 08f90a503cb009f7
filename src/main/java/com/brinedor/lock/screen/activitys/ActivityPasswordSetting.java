/*
 * Changes the lock-screen password type: the caller names the wanted type in the intent, and if a
 * password is already stored the matching unlock view is shown first. The activity listens on the
 * default EventBus for string events; an unlock event swaps the unlock view for the setup of the
 * requested type. Any update or cancel event reactivates the locker service and closes the screen.
 * When no password is stored, the setup step runs straight from onCreate.
 */
package com.brinedor.lock.screen.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.views.ViewPatternSetting;
import com.brinedor.lock.screen.activitys.views.ViewPinSetting;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.custom.PasswordDetailActivity;
import com.brinedor.lock.screen.locker.custom.PasswordPhotoSelectorActivity;
import com.brinedor.lock.screen.locker.custom.PasswordStyleManager;
import com.brinedor.lock.screen.locker.custom.PasswordStyleModel;
import com.brinedor.lock.screen.locker.pattern.DensityUtils;
import com.brinedor.lock.screen.locker.views.ViewPasswordCustom;
import com.brinedor.lock.screen.locker.views.ViewPasswordPattern;
import com.brinedor.lock.screen.locker.views.ViewPasswordPin;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityPasswordSetting extends AppCompatActivity {

  @BindView(R.id.view_lock_pattern)
  protected ViewPasswordPattern viewPasswordPattern;

  @BindView(R.id.view_lock_pin)
  protected ViewPasswordPin viewPasswordPin;

  @BindView(R.id.view_pin_setting)
  protected ViewPinSetting viewPinSetting;

  @BindView(R.id.view_pattern_setting)
  protected ViewPatternSetting viewPatternSetting;

  protected ViewPasswordCustom customPasswordView;

  /**
   * Tag for the verbose event log below.
   */
  private String logTag = "ActivityPasswordSetting";

  /**
   * Type the caller wants to switch to, taken from the intent extra.
   */
  private String requestedPasswordType;
  /**
   * Type currently stored in preferences, deciding which unlock view must be passed first.
   */
  private String passwordType;

  /**
   * May be null; a custom request then does nothing in applyRequestedPasswordType.
   */
  private PasswordStyleModel customPasswordInfo;

  private Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_password_setting);

    ButterKnife.bind(this);

    // Registered before the intent check, so even a screen that finishes at once is unregistered
    // in onDestroy.
    EventBus.getDefault().register(this);

    context = this;

    Intent intent = getIntent();
    if (intent == null || !intent.hasExtra(Constants.RE_PWD_TYPE)) {
      // finish() only schedules the close; the return skips the setup below.
      finish();
      return;
    }

    customPasswordInfo = (PasswordStyleModel) intent.getSerializableExtra(Constants.PWD_CUSTOM_EXTRA);
    requestedPasswordType = intent.getStringExtra(Constants.RE_PWD_TYPE);

    // With nothing stored, the default is the none type, which skips verification below.
    passwordType = PreferencesUtils.getString(Constants.PWD_TYPE, Constants.PWD_TYPE_NONE,
        getApplicationContext());
    if (passwordType.equals(Constants.PWD_TYPE_PIN)) {
      viewPasswordPin.setVisibility(View.VISIBLE);
      viewPasswordPin.setTvTitle(getString(R.string.unlock_title_present));
    } else if (passwordType.equals(Constants.PWD_TYPE_PATTERN)) {
      viewPasswordPattern.setVisibility(View.VISIBLE);
      viewPasswordPattern.setTvTitle(getString(R.string.unlock_title_present));
    } else if (passwordType.equals(Constants.PWD_TYPE_CUSTOM) || passwordType.equals(
        Constants.PWD_TYPE_THEME)) {
      // Custom and theme unlock views are built in code and laid over the whole screen at its full
      // width and height.
      customPasswordView = new ViewPasswordCustom(context);
      addContentView(customPasswordView,
          new ViewGroup.LayoutParams(PhoneCommonUtils.getScreenWidth(context),
              PhoneCommonUtils.getScreenHeight(context)));
    }
    // save state: none
    if (passwordType.equals(Constants.PWD_TYPE_NONE)) {
      // Nothing to verify, so the requested setup is shown immediately.
      applyRequestedPasswordType();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPasswordSettingEvent(final String event) {
    LogUtils.v(logTag, "get event = " + event);
    // The unlock view for the stored type is hidden before the setup for the requested type is
    // shown.
    if (event.equals(Constants.ACTION_UNLOCK)) {
      if (passwordType.equals(Constants.PWD_TYPE_PIN)) {
        viewPasswordPin.setVisibility(View.GONE);
      } else if (passwordType.equals(Constants.PWD_TYPE_PATTERN)) {
        viewPasswordPattern.setVisibility(View.GONE);
      } else if (passwordType.equals(Constants.PWD_TYPE_CUSTOM) || passwordType.equals(
          Constants.PWD_TYPE_THEME) || customPasswordView != null) {
        customPasswordView.setVisibility(View.GONE);
      }

      applyRequestedPasswordType();
    }

    // Any finished or cancelled update reactivates the locker and closes the screen; a finished
    // one also resets the stored password mode to 0.
    if (event.equals(Constants.MSG_PWD_PIN_UPDATED) || event.equals(Constants.MSG_PWD_CANCEL)
        || event.equals(Constants.MSG_PWD_PATTERN_UPDATED) || event.equals(Constants.MSG_PWD_NONE_UPDATED)
        || event.equals(Constants.MSG_PWD_THEME_UPDATED)) {
      LockerService.activateLockerFromActivity(this);
      // A finished update resets the stored password mode to 0; a cancel leaves it as it was.
      if (!event.equals(Constants.MSG_PWD_CANCEL))
        PreferencesUtils.putInt(context, Constants.CurrentPasswordMode, 0);
      finish();
    }
  }

  private void applyRequestedPasswordType() {
    // The posted event also reaches this activity's own onPasswordSettingEvent, which reactivates
    // the locker and stores mode 0.
    if (requestedPasswordType.equals(Constants.PWD_TYPE_NONE)) {
      //none
      EventBus.getDefault().post(Constants.MSG_PWD_NONE_UPDATED);
      finish();
    } else if (requestedPasswordType.equals(Constants.PWD_TYPE_PIN)) {
      viewPinSetting.setVisibility(View.VISIBLE);
    } else if (requestedPasswordType.equals(Constants.PWD_TYPE_PATTERN)) {
      viewPatternSetting.setVisibility(View.VISIBLE);
    } else if (requestedPasswordType.equals(Constants.PWD_TYPE_CUSTOM)) {
      // Without a style model nothing is shown and the screen stays open.
      if (customPasswordInfo != null) {
        startPhotoSelector(customPasswordInfo);
      }
    } else if (requestedPasswordType.equals(Constants.PWD_TYPE_THEME)) {
      PasswordDetailActivity.start(this, 1, false, 100);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void startPhotoSelector(PasswordStyleModel passwordStyleModel) {
    if (passwordStyleModel != null) {

      com.brinedor.lock.screen.locker.compose.ComposeInfo sl = PasswordStyleManager.getInstance()
          .getStyleLayout(passwordStyleModel.styleId);
      // An unknown style id leaves this screen open and starts nothing.
      if (sl != null) {

        Intent intent = new Intent(context, PasswordPhotoSelectorActivity.class);
        intent.putExtra("SelectedComposeInfoImageCount", sl.imageCount);
        intent.putExtra("SelectedStyleId", passwordStyleModel.styleId);

        startActivity(intent);

        // This screen closes once the selector is started.
        finish();
      }
    }
  }
}
