package com.brinedor.lock.screen.activitys.fragments;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.welvolio.lockerboxlib.utils.PhoneCommonUtils;

/**
 * On the first global layout, gives the password titles and option views a left margin derived
 * from the screen width. It then stops listening: setting the layout params lays the views out
 * again, which would call it again without end.
 */
class PasswordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final PasswordFragment fragment;

  PasswordLayoutListener(PasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onGlobalLayout() {
    fragment.passwordPatternShowimage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    int halfImg = PhoneCommonUtils.getScreenWidth(fragment.getContext()) - PhoneCommonUtils.dip2px(fragment.getContext(), 20.0f);
    // Example: a 1080px screen at density 3 gives 20dp = 60px, so halfImg = 1020. With a 120px
    // image, margin = 170 - 60 = 110px.
    int margin = halfImg / 6 - fragment.passwordPatternImageView.getWidth() / 2;

    //重设置标题样式
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // params is shared by passwordDiyTextView and passwordNoneTitle, and params2 by diyPassword4
    // and passwordNone. Editing one object changes both views.
    params.setMargins(margin, 0, 0, 0);
    fragment.passwordDiyTextView.setLayoutParams(params);

    //重设置static样式
    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params2.setMargins(margin, 0, 0, 0);
    fragment.diyPassword4.setLayoutParams(params2);

    //重设置标题样式
    fragment.passwordNoneTitle.setLayoutParams(params);

    //重设置static样式
    fragment.passwordNone.setLayoutParams(params2);
  }
}
