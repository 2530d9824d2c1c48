/*
 * Connects PayTypeFragment to its layout. The constructor finds ten views in the given root and
 * assigns them to the fragment's fields, and unbind sets the same ten fields back to null. Each
 * lookup uses Utils.findRequiredViewAsType, which throws with the quoted field name if the id is
 * absent from the layout or the view has another type. The layout must therefore contain every
 * listed id. The binding holds the fragment in target only until unbind.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class PayTypeFragment_ViewBinding implements Unbinder {
  private PayTypeFragment target;

  @UiThread
  public PayTypeFragment_ViewBinding(PayTypeFragment target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.ripWxPay = Utils.findRequiredViewAsType(source, R.id.rip_wx_pay, "field 'ripWxPay'", RippleView.class);
    target.rbTyx = Utils.findRequiredViewAsType(source, R.id.rb_tyx, "field 'rbTyx'", RadioButton.class);
    target.ripTyxPay = Utils.findRequiredViewAsType(source, R.id.rip_tyx_pay, "field 'ripTyxPay'", RippleView.class);
    target.ripSurePay = Utils.findRequiredViewAsType(source, R.id.rip_sure_pay, "field 'ripSurePay'", RippleView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.ripAlipay = Utils.findRequiredViewAsType(source, R.id.rip_alipay, "field 'ripAlipay'", RippleView.class);
    target.tvTipsTyx = Utils.findRequiredViewAsType(source, R.id.tv_tips_tyx, "field 'tvTipsTyx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the discarded views be collected after onDestroyView; the fragment
    // must not touch them until the next bind.
    target.btnCancel = null;
    target.tvPayMoney = null;
    target.rbWx = null;
    target.ripWxPay = null;
    target.rbTyx = null;
    target.ripTyxPay = null;
    target.ripSurePay = null;
    target.rbAlipay = null;
    target.ripAlipay = null;
    target.tvTipsTyx = null;
  }
}
