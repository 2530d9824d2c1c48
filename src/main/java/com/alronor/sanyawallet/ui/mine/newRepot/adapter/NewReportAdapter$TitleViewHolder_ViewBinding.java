/*
 * Binds the status label and count text of a section-title row to TitleViewHolder, and releases
 * both on unbind, which throws if repeated.
 */
package com.alronor.sanyawallet.ui.mine.newRepot.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NewReportAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private NewReportAdapter.TitleViewHolder target;

  @UiThread
  public NewReportAdapter$TitleViewHolder_ViewBinding(NewReportAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // The field tv_status is taken from the id status, not tv_status, so renaming that id in the
    // title layout must be matched here.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.status, "field 'tv_status'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_count = null;
  }
}
