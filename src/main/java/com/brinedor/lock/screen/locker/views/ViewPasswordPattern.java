/*
 * Checks a drawn pattern against the one saved in preferences, and posts the unlock action on the
 * default EventBus when they match. The base class hands over the input sequence and receives the
 * match result back.
 */
package com.brinedor.lock.screen.locker.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brinedor.lock.screen.password.PasswordPattern;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class ViewPasswordPattern extends PasswordPattern {

    public ViewPasswordPattern(Context context) {
        super(context);
    }

    public ViewPasswordPattern(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPasswordPattern(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean onPasswordInput(Queue<Integer> patternInputed) {
        boolean isVerify = verifyPassword(getLocalPassword(), patternInputed);

        if (isVerify) {
            EventBus.getDefault().post(Constants.ACTION_UNLOCK);
        }
        return isVerify;
    }

    /**
     * Turns the stored string into one integer per character, in order: "0148" becomes 0, 1, 4, 8.
     * A missing or empty value gives an empty queue, and every character must be a digit.
     */
    private Queue<Integer> getLocalPassword() {
        Queue<Integer> result = new LinkedList<>();
        String pwd = PreferencesUtils.getString(Constants.TAG_PATTERN_PWD, "", getContext());
        for (int i = 0; i < pwd.length(); i++) {
            result.add(Integer.valueOf(pwd.substring(i, i + 1)));
        }
        return result;
    }

}
