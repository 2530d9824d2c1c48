/*
 * Fills the four text-view fields of a ReportAdapter.ViewHolder from an item view and nulls them
 * on unbind. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.alronor.sanyawallet.ui.mine.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ViewHolder holder;

  @UiThread
  public ReportAdapter$ViewHolder_ViewBinding(ReportAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each id must exist in the item_report layout with the expected type, or holder construction
    // throws.
    holder.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    holder.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    holder.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
    holder.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.ViewHolder holder = this.holder;
    // The holder reference is cleared on the first call, so a second unbind throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.statusTxt = null;
    holder.contentTxt = null;
    holder.typeTxt = null;
    holder.timeTxt = null;
  }
}
