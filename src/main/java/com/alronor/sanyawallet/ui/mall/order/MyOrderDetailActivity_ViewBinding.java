/*
 * Binds MyOrderDetailActivity's annotated view fields: the constructors look up each view id in
 * the given root, or in the window's decor view when none is given, and assign it to the matching
 * field. unbind then nulls every field and forgets the target.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.llTicketType = Utils.findRequiredViewAsType(source, R.id.ll_price_list, "field 'llTicketType'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvAddTime = Utils.findRequiredViewAsType(source, R.id.tv_order_add_time, "field 'tvAddTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvStartPrice = Utils.findRequiredViewAsType(source, R.id.tv_start_price, "field 'tvStartPrice'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'ivDetails'", ImageView.class);
    target.tvRefundTicket = Utils.findRequiredViewAsType(source, R.id.refund_ticket, "field 'tvRefundTicket'", TextView.class);
    target.tvEndorse = Utils.findRequiredViewAsType(source, R.id.tv_endorse, "field 'tvEndorse'", TextView.class);
    target.tvRefundDetail = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail, "field 'tvRefundDetail'", TextView.class);
    target.tvDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_date_info, "field 'tvDateInfo'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  /**
   * Can run only once per binding; after the target has been cleared a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    target.llTicketType = null;
    target.tvOrderName = null;
    target.tvOrderTime = null;
    target.tvOrderId = null;
    target.tvOrderPhone = null;
    target.tvAddTime = null;
    target.tvTotalMoney = null;
    target.tvStartPrice = null;
    target.ivQrCode = null;
    target.ivDetails = null;
    target.tvRefundTicket = null;
    target.tvEndorse = null;
    target.tvRefundDetail = null;
    target.tvDateInfo = null;
    target.tvVoucher = null;
    target.tvPay = null;
  }
}
