/*
 * Runs a two-pass pattern setup on top of PasswordPattern. The first drawing with at least four
 * points is saved, and the next drawing must match it. On a match, the points are joined into one
 * string, stored in preferences under the pattern key, and an update message is posted on the
 * default EventBus. inputCount and passwordBack persist across calls, and inputCount never returns
 * to zero, so once a first pattern is accepted every later drawing is compared with it.
 */
package com.brinedor.lock.screen.activitys.views;

import android.content.Context;
import android.util.AttributeSet;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.password.PasswordPattern;
import com.brinedor.lock.screen.utils.Constants;
import com.welvolio.lockerboxlib.utils.PreferencesUtils;

import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class ViewPatternSetting extends PasswordPattern {


    private int inputCount = 0;
    private Queue<Integer> passwordBack = new LinkedList<>();


    public ViewPatternSetting(Context context) {
        super(context);
    }

    public ViewPatternSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPatternSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean onPasswordInput(Queue<Integer> data) {

        boolean bRet = false;

        if (inputCount < 1) {
            bRet = false;
            // A drawing of three points or fewer is discarded and false is returned. inputCount
            // stays 0, so the next drawing is treated as a first pass again.
            if (data.size()<4){
                data.clear();
            }else{
                for (Integer v: data) {
                    passwordBack.add(v);
                }
                tvTitle.setText(getResources().getString(R.string.unlock_title_draw_pattern_confirm));

                // The drawn lines are cleared 100 ms later through the view's message queue, not
                // immediately.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearDrawLines();
                    }
                },100);

                inputCount++;
                bRet = true;
            }

        } else {
            // Comparison runs against a copy, so passwordBack is unaffected by anything
            // verifyPassword does to its first argument, and a failed confirmation can be retried
            // against the same first pattern.
            Queue<Integer> backData = new LinkedList<>();
            for (Integer v: passwordBack) {
                backData.add(v);
            }

            boolean success = verifyPassword(backData, data);
            if (success) {
                String passwordStr = "";

                // Points are joined as decimal text in drawing order; for example, points 1, 5, 9,
                // 6 give "1596".
                for (Integer v : passwordBack) {
                    passwordStr += v;
                }
                PreferencesUtils.putString(getContext(), Constants.TAG_PATTERN_PWD, passwordStr);
                EventBus.getDefault().post(Constants.MSG_PWD_PATTERN_UPDATED);
            }

            bRet = success;

        }
        return bRet;
    }


    @Override
    public void init() {
        super.init();
        setBackgroundResource(R.drawable.password_setting_bg);
    }

}
