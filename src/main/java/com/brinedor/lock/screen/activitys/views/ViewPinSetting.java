/*
 * Runs a two-pass PIN setup on top of PasswordPin. The first entry is copied into passwordBack,
 * the input is cleared, and the title asks for the PIN again. Each later entry is compared with a
 * copy of the first. A match shows the success title, stores the digits as one string under the
 * PIN key and posts an update message on the default EventBus. A mismatch shows the failure title.
 * There is no minimum length check and no return value.
 */
package com.brinedor.lock.screen.activitys.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.password.PasswordPin;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class ViewPinSetting extends PasswordPin {


    private int inputCount = 0;
    private Stack<Integer> passwordBack = new Stack<>();

    public ViewPinSetting(Context context) {
        super(context);
    }

    public ViewPinSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPinSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onPasswordInput(Stack<Integer> data) {

        if (inputCount < 1) {
            for (Integer v: data) {
                passwordBack.add(v);
            }
            // Emptying the caller's stack readies it for the second entry.
            data.clear();
            tvTitle.setText(getResources().getString(R.string.unlock_title_enter_pin_again));
            inputCount++;
        } else {
            Stack<Integer> backData = new Stack<>();
            // Iterating a Stack runs from bottom to top, which is entry order, so the copy and the
            // stored string keep that order; for example, 1, 2, 3, 4 gives "1234".
            for (Integer v: passwordBack) {
                backData.add(v);
            }
            if (verifyPassword(backData, data)) {
                tvTitle.setText(getResources().getString(R.string.unlock_title_success));
                String passwordStr = "";
                for (Integer v : passwordBack) {
                    passwordStr += v;
                }
                PreferencesUtils.putString(getContext(), Constants.TAG_PIN_PWD, passwordStr);
                EventBus.getDefault().post(Constants.MSG_PWD_PIN_UPDATED);
            } else {
                // On failure, passwordBack and inputCount are kept, so the next entry is checked
                // against the same first PIN.
                tvTitle.setText(getResources().getString(R.string.unlock_title_fail));
            }

        }
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        setBackgroundResource(R.drawable.password_setting_bg);
    }
}
