/*
 * Shows the pattern unlock screen: the layout is inflated, the cancel text is wired to
 * PatternCancelListener, and the pattern view's completion is wired to PatternInputListener, which
 * calls onPasswordInput. The base onPasswordInput rejects every pattern. verifyPassword compares
 * an entered queue with a saved one in order and writes success or failure into the title.
 */
package com.brinedor.lock.screen.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.password.views.PatternView;

import java.util.Queue;

public class PasswordPattern extends RelativeLayout{

	// View
	protected TextView tvCancel;
	protected TextView tvTitle;
	
	private PatternView unlockPatternView;

	public PasswordPattern(Context context) {
		super(context);
		init();
	}
	
	public PasswordPattern(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public PasswordPattern(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	protected void init(){

		LayoutInflater mInflater =(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_unlock_pattern, this, true);
		tvCancel = (TextView) findViewById(R.id.tv_pattern_unlock_cancel);
		tvTitle = (TextView) findViewById(R.id.tv_pattern_unlock_title);
		tvCancel.setOnClickListener(new PatternCancelListener(this));

		unlockPatternView = (PatternView) findViewById(R.id.unlock_pattern_view);
		unlockPatternView.setOnPatternPasswordListener(new PatternInputListener(this));
	}
	/**
	 * Its result is handed back to the pattern view as the result of onPatternComplete.
	 */
	protected boolean onPasswordInput(Queue<Integer> pwdInput){
		return false;
	}
	
	protected boolean verifyPassword(Queue<Integer> pwd, Queue<Integer> pwdSaved) {
		// If either queue is null the clears run inside the try, so the resulting exception is
		// caught and printed, and the title shows the failure text.
		if(pwd == null || pwdSaved == null){
			try {
				pwdSaved.clear();
				pwd.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
			tvTitle.setText(getResources().getString(R.string.unlock_title_fail));
			return false;
		}
		// Queues are compared head first, e.g. 0,4,8 against 0,4,8 succeeds; a length mismatch
		// fails at once, and both queues end up empty on every path.
		if (pwd.size() == pwdSaved.size()) {
			// 按顺序逐个比较队列中的元素
			while (!pwd.isEmpty()) {
				if (pwdSaved.poll() == pwd.poll()) {
					continue;
				} else {
					pwd.clear();
					pwdSaved.clear();
					tvTitle.setText(getResources().getString(R.string.unlock_title_fail));
					return false;
				}
			}
		} else {
			pwd.clear();
			pwdSaved.clear();
			tvTitle.setText(getResources().getString(R.string.unlock_title_fail));
			return false;
		}
		
		tvTitle.setText(getResources().getString(R.string.unlock_title_success));
		return true;
	}

	
	public void clearDrawLines() {
		// Clears the lines drawn on the pattern view.
		unlockPatternView.reset();
	}
	
	public void setTvTitle(String strTitile){
		tvTitle.setText(strTitile);
	}
}
