/*
 * Closes the AccessTipActivity passed to the constructor whenever the view this listener is
 * attached to is clicked.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class AccessTipCloseListener implements View.OnClickListener {
  final AccessTipActivity target;

  AccessTipCloseListener(AccessTipActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.finish();
  }
}
