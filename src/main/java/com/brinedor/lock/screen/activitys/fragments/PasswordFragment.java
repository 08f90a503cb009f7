/*
 * Shows the lock screen's password choices (none, PIN, pattern and four custom styles) and marks
 * the one currently stored in preferences. On each resume, refreshPasswordIndicator hides every
 * marker and then shows the one matching the stored type, and for custom passwords also the stored
 * mode. A tap either opens ActivityPasswordSetting with the chosen type or, for a custom style
 * when no password is set, goes straight to the photo picker. String messages on the default
 * EventBus write the new type back to preferences, and some of them restart LockerService. The
 * fragment is registered on the bus from onCreate to onDestroy, which is longer than its views
 * exist.
 */
package com.brinedor.lock.screen.activitys.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.activitys.ActivityPasswordSetting;
import com.brinedor.lock.screen.locker.LockerService;
import com.brinedor.lock.screen.locker.compose.ComposeInfo;
import com.brinedor.lock.screen.locker.custom.PasswordPhotoSelectorActivity;
import com.brinedor.lock.screen.locker.custom.PasswordStyleManager;
import com.brinedor.lock.screen.locker.custom.PasswordStyleModel;
import com.brinedor.lock.screen.utils.Constants;
import com.brinedor.lock.screen.utils.FrabricUtils;
import com.welvolio.lockerboxlib.utils.LogUtils;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PasswordFragment extends Fragment {

    /**
     * Builds the fragment with an argument Bundle that holds a single "tag" string.
     */
    public static PasswordFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("tag", "PasswordFragment");
        PasswordFragment fragment = new PasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.password_pattern)
    RelativeLayout passwordPattern;

    @BindView(R.id.password_pattern_shapeiv)
    ImageView passwordPatternImageView;

    @BindView(R.id.password_pattern_showimage)
    ImageView passwordPatternShowimage;

    @BindView(R.id.password_digital)
    RelativeLayout passwordDigital;
    @BindView(R.id.password_digital_showimage)
    ImageView passwordDigitalShowimage;

    @BindView(R.id.diy_password1_showimage)
    ImageView diyPassword1Showimage;

    @BindView(R.id.password_diy_tv)
    TextView passwordDiyTextView;

    @BindView(R.id.diy_password1)
    RelativeLayout diyPassword1;
    @BindView(R.id.diy_password2_showimage)
    ImageView diyPassword2Showimage;

    @BindView(R.id.diy_password2)
    RelativeLayout diyPassword2;
    @BindView(R.id.diy_password3_showimage)
    ImageView diyPassword3Showimage;

    @BindView(R.id.diy_password3)
    RelativeLayout diyPassword3;
    @BindView(R.id.diy_password4_showimage)
    ImageView diyPassword4Showimage;

    @BindView(R.id.diy_password4)
    RelativeLayout diyPassword4;
    @BindView(R.id.password_none_showimage)
    ImageView passwordNoneShowimage;

    @BindView(R.id.password_none)
    RelativeLayout passwordNone;
    @BindView(R.id.password_none_title)
    TextView passwordNoneTitle;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound view
     * fields are only non-null between those two calls.
     */
    private Unbinder unbinder;

    private String logTag = PasswordFragment.class.getName();
    /**
     * Loaded once in onCreate. onClick reads indices 0 to 3, so the style list must hold at least
     * four entries or get throws IndexOutOfBoundsException.
     */
    private ArrayList<PasswordStyleModel> customPasswords = null;
    /**
     * Holds the type last read by refreshPasswordIndicator, with PWD_TYPE_NONE as the default.
     * onClick calls equals on it, so it depends on onResume having run before the first tap.
     */
    private String pwdType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.v(logTag, logTag + "  onCreate");
        super.onCreate(savedInstanceState);
        customPasswords = PasswordStyleManager.getInstance().getStyles();
        // Registering here and unregistering in onDestroy keeps onEvent live even after
        // onDestroyView has cleared the views, which is why onEvent null-checks them.
        EventBus.getDefault().register(this);
    }


    private void observePatternImageLayout() {
        // Must run after ButterKnife.bind, because before binding passwordPatternShowimage is
        // still null.
        passwordPatternShowimage.getViewTreeObserver().addOnGlobalLayoutListener(new PasswordLayoutListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.v(logTag, logTag + "  onCreateView");
        View view = inflater.inflate(R.layout.view_password_fragment, container, false);
        // Binding fills every @BindView field and wires the @OnClick ids to onClick. Every later
        // view access relies on it.
        unbinder = ButterKnife.bind(this, view);
        observePatternImageLayout();
        return view;
    }

    private void refreshPasswordIndicator() {
        // Clearing all seven markers first means at most one is visible afterwards, even if the
        // stored type changed while the fragment was paused.
        resetIndicators();
        pwdType = PreferencesUtils.getString(Constants.PWD_TYPE, Constants.PWD_TYPE_NONE, getActivity());
        if (pwdType.equals(Constants.PWD_TYPE_NONE)) {
            passwordNoneShowimage.setVisibility(View.VISIBLE);
        } else if (pwdType.equals(Constants.PWD_TYPE_PIN)) {
            passwordDigitalShowimage.setVisibility(View.VISIBLE);
        } else if (pwdType.equals(Constants.PWD_TYPE_PATTERN)) {
            passwordPatternShowimage.setVisibility(View.VISIBLE);
        } else if (pwdType.equals(Constants.PWD_TYPE_CUSTOM)) {
            // The stored custom mode selects which of the four custom entries is marked
            int mode = PreferencesUtils.getInt(getContext(), Constants.CurrentPasswordMode, 0);
            switch (mode) {
                case 3:
                    diyPassword3Showimage.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    diyPassword4Showimage.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    diyPassword2Showimage.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    diyPassword1Showimage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Routes the seven tappable rows. Each custom row uses a fixed style index: diy1 uses 3, diy2
     * uses 2, diy3 uses 0 and diy4 uses 1. For example, tapping diy3 while a PIN is set sends
     * customPasswords.get(0) as a Serializable under PWD_CUSTOM_EXTRA.
     */
    @OnClick({R.id.password_none, R.id.password_pattern, R.id.password_digital, R.id.diy_password1, R.id.diy_password2, R.id.diy_password3, R.id.diy_password4})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.password_pattern:
                intent = new Intent(getActivity(), ActivityPasswordSetting.class);
                intent.putExtra(Constants.RE_PWD_TYPE, Constants.PWD_TYPE_PATTERN);
                getActivity().startActivity(intent);
                break;
            case R.id.password_digital:
                intent = new Intent(getActivity(), ActivityPasswordSetting.class);
                intent.putExtra(Constants.RE_PWD_TYPE, Constants.PWD_TYPE_PIN);
                getActivity().startActivity(intent);
                break;
            case R.id.diy_password1:
                // Without a current password the photo picker opens directly
                if (pwdType.equals(Constants.PWD_TYPE_NONE)) {
                    startPhotoSelector(customPasswords.get(3));
                } else {
                    // When a password already exists, the setting screen is opened with the CUSTOM
                    // type and the chosen style instead of the photo picker.
                    intent = new Intent(getActivity(), ActivityPasswordSetting.class);
                    intent.putExtra(Constants.RE_PWD_TYPE, Constants.PWD_TYPE_CUSTOM);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.PWD_CUSTOM_EXTRA, customPasswords.get(3));
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.diy_password2:
                if (pwdType.equals(Constants.PWD_TYPE_NONE)) {
                    startPhotoSelector(customPasswords.get(2));
                } else {
                    intent = new Intent(getActivity(), ActivityPasswordSetting.class);
                    intent.putExtra(Constants.RE_PWD_TYPE, Constants.PWD_TYPE_CUSTOM);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.PWD_CUSTOM_EXTRA, customPasswords.get(2));
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.diy_password3:
                if (pwdType.equals(Constants.PWD_TYPE_NONE)) {
                    startPhotoSelector(customPasswords.get(0));

                } else {
                    intent = new Intent(getActivity(), ActivityPasswordSetting.class);
                    intent.putExtra(Constants.RE_PWD_TYPE, Constants.PWD_TYPE_CUSTOM);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.PWD_CUSTOM_EXTRA, customPasswords.get(0));
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.diy_password4:
                if (pwdType.equals(Constants.PWD_TYPE_NONE)) {
                    startPhotoSelector(customPasswords.get(1));

                } else {
                    intent = new Intent(getActivity(), ActivityPasswordSetting.class);
                    intent.putExtra(Constants.RE_PWD_TYPE, Constants.PWD_TYPE_CUSTOM);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(Constants.PWD_CUSTOM_EXTRA, customPasswords.get(1));
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }

                break;
            case R.id.password_none:
                // Tapping "none" while no password is set does nothing. The setting screen only
                // opens when there is a current password to remove.
                if (!pwdType.equals(Constants.PWD_TYPE_NONE)) {
                    intent = new Intent(getActivity(), ActivityPasswordSetting.class);
                    intent.putExtra(Constants.RE_PWD_TYPE, Constants.PWD_TYPE_NONE);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        LogUtils.v(logTag, logTag + "  onDestroyView");
        super.onDestroyView();
        // Runs after super.onDestroyView and sets every bound field to null. A second call would
        // throw, because the unbinder refuses to clear twice.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        LogUtils.v(logTag, logTag + "  onResume");
        super.onResume();
        // Refreshing on every resume makes the markers reflect whatever the setting screen saved
        // while this fragment was in the background.
        refreshPasswordIndicator();
    }

    @Override
    public void onPause() {
        LogUtils.v(logTag, logTag + "  onPause");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        LogUtils.v(logTag, logTag + "  onDestroy");
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets INVISIBLE rather than GONE, so the rows keep their layout space while their markers are
     * hidden.
     */
    private void resetIndicators() {
        passwordNoneShowimage.setVisibility(View.INVISIBLE);
        passwordDigitalShowimage.setVisibility(View.INVISIBLE);
        passwordPatternShowimage.setVisibility(View.INVISIBLE);
        diyPassword1Showimage.setVisibility(View.INVISIBLE);
        diyPassword2Showimage.setVisibility(View.INVISIBLE);
        diyPassword3Showimage.setVisibility(View.INVISIBLE);
        diyPassword4Showimage.setVisibility(View.INVISIBLE);
    }

    /**
     * Delivered on the main thread. Each known message stores the matching PWD_TYPE, and for none,
     * PIN and pattern it also shows that marker if the view is still bound. Unknown strings are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals(Constants.MSG_PWD_NONE_UPDATED)) {
            PreferencesUtils.putString(getActivity(), Constants.PWD_TYPE, Constants.PWD_TYPE_NONE);
            if (passwordNoneShowimage != null) passwordNoneShowimage.setVisibility(View.VISIBLE);
        } else if (msg.equals(Constants.MSG_PWD_PIN_UPDATED)) {
            PreferencesUtils.putString(getActivity(), Constants.PWD_TYPE, Constants.PWD_TYPE_PIN);
            if (passwordDigitalShowimage != null) passwordDigitalShowimage.setVisibility(View.VISIBLE);
        } else if (msg.equals(Constants.MSG_PWD_PATTERN_UPDATED)) {
            PreferencesUtils.putString(getActivity(), Constants.PWD_TYPE, Constants.PWD_TYPE_PATTERN);
            if (passwordPatternShowimage != null) passwordPatternShowimage.setVisibility(View.VISIBLE);
        } else if (msg.equals(Constants.MSG_PWD_CUSTOM_UPDATED)) {
            // The custom branch only stores the type. Its LockerService restart happens in the
            // separate check below, so custom and theme updates restart the service while none,
            // PIN and pattern updates do not.
            PreferencesUtils.putString(getActivity(), Constants.PWD_TYPE, Constants.PWD_TYPE_CUSTOM);
        } else if (msg.equals(Constants.MSG_PWD_THEME_UPDATED)) {
            PreferencesUtils.putString(getActivity(), Constants.PWD_TYPE, Constants.PWD_TYPE_THEME);
            LockerService.startLockerService(getActivity());
        }
        if (msg.equals(Constants.MSG_PWD_CUSTOM_UPDATED)) {
            LockerService.startLockerService(getActivity());
        }
    }

    /**
     * Looks up the compose layout for the style's id. It starts the picker only when a layout is
     * found, passing the layout's image count and the style id as extras. A null layout opens
     * nothing.
     */
    private void startPhotoSelector(PasswordStyleModel style) {
        try {

            ComposeInfo info = PasswordStyleManager.getInstance().getStyleLayout(style.styleId);
            if (info != null) {
                Intent lockIntent = new Intent(getActivity(), PasswordPhotoSelectorActivity.class);
                lockIntent.putExtra("SelectedComposeInfoImageCount", info.imageCount);
                lockIntent.putExtra("SelectedStyleId", style.styleId);
                getActivity().startActivity(lockIntent);

            }

        } catch (Exception e) {
            FrabricUtils.logException(e);
        }

    }
}
