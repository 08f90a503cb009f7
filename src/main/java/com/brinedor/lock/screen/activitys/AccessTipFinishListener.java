/*
 * Finishes the AccessTipActivity given to the constructor when the attached view is clicked; it
 * keeps no other state.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class AccessTipFinishListener implements View.OnClickListener {
  final AccessTipActivity target;

  AccessTipFinishListener(AccessTipActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.finish();
  }
}
