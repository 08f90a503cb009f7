/*
 * Butter Knife binding for ActivityFeedback: fills toolbar and editTextFeedback from source and
 * routes clicks on the submit button to a listener given this binding and the target.
 */
package com.brinedor.lock.screen.activitys;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinedor.lock.screen.R;

public class ActivityFeedback_ViewBinding<T extends ActivityFeedback> implements Unbinder {
  protected T target;

  private View submitView;

  public ActivityFeedback_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editTextFeedback = Utils.findRequiredViewAsType(source, R.id.edit_textview_feedback, "field 'editTextFeedback'", EditText.class);
    // The submit view is kept in a field only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "method 'onClickSubmit'");
    submitView = view;
    view.setOnClickListener(new FeedbackSubmitClickListener(this,target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.editTextFeedback = null;

    // Detaching the listener stops clicks after unbinding; the target is cleared last, which makes
    // any second unbind throw.
    submitView.setOnClickListener(null);
    submitView = null;
    this.target = null;
  }
}
