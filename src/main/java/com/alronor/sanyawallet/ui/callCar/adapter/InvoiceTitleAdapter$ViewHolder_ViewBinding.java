/*
 * Binds the views of an invoice-title row, namely the selection checkbox, name, type, a container
 * and the edit icon, to InvoiceTitleAdapter.ViewHolder fields, and clears them in unbind.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class InvoiceTitleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceTitleAdapter.ViewHolder target;

  @UiThread
  public InvoiceTitleAdapter$ViewHolder_ViewBinding(InvoiceTitleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: an id missing from item_invoice_title makes construction throw,
    // with the quoted field name in the message.
    target.rbChoose = Utils.findRequiredViewAsType(source, R.id.rb_choose, "field 'rbChoose'", CheckBox.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTitleAdapter.ViewHolder target = this.target;
    // Nulling the target first means a repeated unbind throws instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbChoose = null;
    target.tvCompanyName = null;
    target.tvType = null;
    target.ll = null;
    target.imgEdit = null;
  }
}
