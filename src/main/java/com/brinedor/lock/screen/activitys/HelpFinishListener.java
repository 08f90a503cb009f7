/*
 * Finishes the HelpActivity given to the constructor when the attached view is clicked.
 */
package com.brinedor.lock.screen.activitys;

import android.view.View;

class HelpFinishListener implements View.OnClickListener {
  final HelpActivity target;

  HelpFinishListener(HelpActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.finish();
  }
}
