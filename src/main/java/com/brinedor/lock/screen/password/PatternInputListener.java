/*
 * Forwards a completed pattern, as a queue of integers, to the owning PasswordPattern's
 * onPasswordInput and returns that result to the pattern view.
 */
package com.brinedor.lock.screen.password;

import java.util.Queue;

import com.brinedor.lock.screen.password.views.OnPatternPasswordListener;

class PatternInputListener implements OnPatternPasswordListener {
	final PasswordPattern pattern;

	PatternInputListener(PasswordPattern passwordPattern) {
		pattern = passwordPattern;
	}
	
	@Override
	public boolean onPatternComplete(Queue<Integer> pwdInput) {
		return pattern.onPasswordInput(pwdInput);
	}
}
