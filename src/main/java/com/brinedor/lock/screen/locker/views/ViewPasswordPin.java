/*
 * Checks an entered PIN against the stored one. On a match it posts the unlock action on the
 * default EventBus and shows a success title; otherwise it shows a failure title. tvTitle comes
 * from the base class.
 */
package com.brinedor.lock.screen.locker.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.password.PasswordPin;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public class ViewPasswordPin extends PasswordPin {

    public ViewPasswordPin(Context context) {
        super(context);
    }

    public ViewPasswordPin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPasswordPin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onPasswordInput(Stack<Integer> pinInputed) {
        boolean isVerify = verifyPassword(pinInputed, getPasswordLocal());

        if (isVerify) {
            EventBus.getDefault().post(Constants.ACTION_UNLOCK);
            tvTitle.setText(getResources().getString(R.string.unlock_title_success));
        } else {
            tvTitle.setText(getResources().getString(R.string.unlock_title_fail));
        }
    }

    /**
     * Adds one digit per stored character in string order, so "1234" leaves 1 at the bottom and 4
     * on top. A missing or empty value gives an empty stack, and every character must be a digit.
     */
    private Stack<Integer> getPasswordLocal() {
        Stack<Integer> result = new Stack<>();
        String pwd = PreferencesUtils.getString(Constants.TAG_PIN_PWD, "", getContext());
        for (int i = 0; i < pwd.length(); i++) {
            result.add(Integer.valueOf(pwd.substring(i, i + 1)));
        }
        return result;
    }
}
