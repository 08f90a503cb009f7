package com.brinedor.lock.screen.theme.views;

import android.view.View;

/** Passes a child's click on to the OnChildClickListener with its parent. */
class ChildClickWrapper implements View.OnClickListener {

	final ThemeBaseView parent;
	final OnChildClickListener listener;

	ChildClickWrapper(ThemeBaseView parent, OnChildClickListener listener) {
		this.parent = parent;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		listener.onChildClick(parent, v);
	}
}
