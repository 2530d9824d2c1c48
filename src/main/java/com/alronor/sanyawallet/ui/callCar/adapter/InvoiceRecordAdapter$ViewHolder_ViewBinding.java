/*
 * Binds the six views of an invoice-record row, found by id inside the row's view, to the fields
 * of InvoiceRecordAdapter.ViewHolder, and clears those fields again in unbind.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class InvoiceRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceRecordAdapter.ViewHolder target;

  @UiThread
  public InvoiceRecordAdapter$ViewHolder_ViewBinding(InvoiceRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from this row layout, and
    // the quoted field name appears in that error, so each id here must exist in the layout the
    // holder is built from.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", TextView.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecordAdapter.ViewHolder target = this.target;
    // The target reference is nulled before the fields are cleared, so a second unbind finds it
    // null and throws; each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvYuan = null;
    target.tvInvoiceType = null;
    target.tvInvoiceStatus = null;
    target.tvTime = null;
    target.tvDetail = null;
  }
}
