/*
 * Fills a list row's ViewHolder with its question and answer TextViews, looked up in the row view
 * passed in. unbind sets both back to null, works once, and throws if it is called again.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TakeCashQAActivity$QaListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TakeCashQAActivity.QaListAdapter.ViewHolder target;

  @UiThread
  public TakeCashQAActivity$QaListAdapter$ViewHolder_ViewBinding(
      TakeCashQAActivity.QaListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookups run on the given row view, not on a window, so both ids must belong to the
    // inflated row layout.
    target.question = Utils.findRequiredViewAsType(source, R.id.qa_question_text, "field 'question'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.qa_anwser_text, "field 'answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCashQAActivity.QaListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answer = null;
  }
}
