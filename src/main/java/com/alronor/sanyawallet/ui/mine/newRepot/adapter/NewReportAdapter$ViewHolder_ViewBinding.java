/*
 * Looks up the four text views of a complaint row by id and hands them to
 * NewReportAdapter.ViewHolder, which fills them in onBindViewHolder. unbind nulls them so the
 * holder no longer references the row, and a second unbind throws.
 */
package com.alronor.sanyawallet.ui.mine.newRepot.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class NewReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewReportAdapter.ViewHolder target;

  @UiThread
  public NewReportAdapter$ViewHolder_ViewBinding(NewReportAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row layout or is not a TextView, so the
    // complaint row layout must provide all four.
    target.tv_report_content = Utils.findRequiredViewAsType(source, R.id.tv_report_content, "field 'tv_report_content'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_report_type = Utils.findRequiredViewAsType(source, R.id.tv_report_type, "field 'tv_report_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_report_content = null;
    target.tv_status = null;
    target.tv_report_type = null;
    target.tv_time = null;
  }
}
