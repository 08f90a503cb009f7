package com.brinedor.lock.screen.theme.views;

import android.view.View;

/** Told of a tap on a child view of a ThemeBaseView. */
public interface OnChildClickListener {

	void onChildClick(ThemeBaseView parent, View child);
}
