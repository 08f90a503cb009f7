/*
 * Runs a four-digit PIN entry screen: a PinView keypad whose pinStack is shared as pwdInput, four
 * indicator images that fill by the stack size, and a cancel or delete label. PinInputListener
 * refreshes the screen after each key and, at four digits, schedules PinVerifyRunnable, which
 * calls onPasswordInput. PinDeleteListener pops the last digit, or posts cancel when none is
 * entered. The base onPasswordInput does nothing; verifyPassword compares a digit stack with a
 * saved one.
 */
package com.brinedor.lock.screen.password;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinedor.lock.screen.R;
import com.brinedor.lock.screen.password.views.PinView;

import java.util.Stack;

public class PasswordPin extends RelativeLayout {
	protected TextView tvTitle = null;
	protected TextView tvCancel = null;
	private PinView pinView = null;
	
	private ImageView imgPinNum1;
	private ImageView imgPinNum2;
	private ImageView imgPinNum3;
	private ImageView imgPinNum4;
	
	/**
	 * Replaced in initView by the keypad's own stack, so keypad, listeners and indicators all read
	 * the same digits.
	 */
	Stack<Integer> pwdInput = new Stack<Integer>();

	public PasswordPin(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
	
	public PasswordPin(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public PasswordPin(Context context) {
		super(context);
		initView(context);
	}


	public void initView(Context context) {
		LayoutInflater mInflater =(LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_unlock_pin, this, true);
		tvTitle = (TextView) findViewById(R.id.tv_unlock_pin_title);
		tvCancel = (TextView) findViewById(R.id.tv_cancel);
		tvCancel.setOnClickListener(new PinDeleteListener(this));
		imgPinNum1 = (ImageView) findViewById(R.id.index_pin_number_1);
		imgPinNum2 = (ImageView) findViewById(R.id.index_pin_number_2);
		imgPinNum3 = (ImageView) findViewById(R.id.index_pin_number_3);
		imgPinNum4 = (ImageView) findViewById(R.id.index_pin_number_4);
		pinView = (PinView) findViewById(R.id.unlock_pin_view);
		// Shared reference, not a copy: digits pushed by the PinView show up here at once.
		pwdInput = pinView.pinStack;
		pinView.setOnPinButtonOnClickListener(new PinInputListener(this));
	}
		
		protected void onPasswordInput(Stack<Integer> pwdInput) {
			
		}
		protected boolean verifyPassword(Stack<Integer> pwd, Stack<Integer> pwdSaved) {
			// With fewer than four digits, false is returned and neither stack is touched;
			// otherwise both stacks are left empty or cleared, with the last digits compared
			// first.
			if (pwd.size() >= 4) {
				if (pwd.size() == pwdSaved.size()) {
					// 因为栈的性质，pop（）的时候需要从后进行弹出，此处需要注意！！
					while (!pwd.isEmpty()) {
						if (pwdSaved.pop() == pwd.pop()) {
							continue;
						} else {
							pwd.clear();
							pwdSaved.clear();
							return false;
						}
					}
				} else {
					pwd.clear();
					pwdSaved.clear();
					return false;
				}
				return true;
			}
			
			return false;
		}

	
		/**
		 * 更新取消/删除标题
		 * */
		final void tvCancelInvalidate(){
			// The label offers delete while there is a digit to remove and cancel otherwise.
			if(pwdInput.size() >= 1){
				tvCancel.setText(getResources().getString(R.string.unlock_pin_delete));
			}else{
				tvCancel.setText(getResources().getString(R.string.unlock_cancel));
			}
		}
		/**
		 * 更新数字标志
		 * */
		final void pinNumIndexInvalidate(){
			// Fills as many indicators as there are digits; sizes above 4 match no case and leave
			// the images as they were.
			switch (pwdInput.size()) {
			case 0:
				imgPinNum1.setImageResource(R.drawable.pin_none);
				imgPinNum2.setImageResource(R.drawable.pin_none);
				imgPinNum3.setImageResource(R.drawable.pin_none);
				imgPinNum4.setImageResource(R.drawable.pin_none);
				break;
			case 1:
				imgPinNum1.setImageResource(R.drawable.pin_inputed);
				imgPinNum2.setImageResource(R.drawable.pin_none);
				imgPinNum3.setImageResource(R.drawable.pin_none);
				imgPinNum4.setImageResource(R.drawable.pin_none);
				break;
			case 2:
				imgPinNum1.setImageResource(R.drawable.pin_inputed);
				imgPinNum2.setImageResource(R.drawable.pin_inputed);
				imgPinNum3.setImageResource(R.drawable.pin_none);
				imgPinNum4.setImageResource(R.drawable.pin_none);
				break;
			case 3:
				imgPinNum1.setImageResource(R.drawable.pin_inputed);
				imgPinNum2.setImageResource(R.drawable.pin_inputed);
				imgPinNum3.setImageResource(R.drawable.pin_inputed);
				imgPinNum4.setImageResource(R.drawable.pin_none);
				break;
			case 4:
				imgPinNum1.setImageResource(R.drawable.pin_inputed);
				imgPinNum2.setImageResource(R.drawable.pin_inputed);
				imgPinNum3.setImageResource(R.drawable.pin_inputed);
				imgPinNum4.setImageResource(R.drawable.pin_inputed);
				break;
			}
		}
		
		public void setTvTitle(String strTitile){
			tvTitle.setText(strTitile);
		}
		
}
