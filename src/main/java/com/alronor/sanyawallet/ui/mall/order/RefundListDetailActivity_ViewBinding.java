/*
 * Binds the refund detail activity's RecyclerView and three TextViews by resource id and sets
 * those fields back to null on unbind. Each lookup is required, so a missing id or wrong view type
 * throws while binding. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches a given root.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RefundListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as released.
   */
  private RefundListDetailActivity target;

  @UiThread
  public RefundListDetailActivity_ViewBinding(RefundListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundListDetailActivity_ViewBinding(RefundListDetailActivity target, View source) {
    this.target = target;

    target.rvRefund = Utils.findRequiredViewAsType(source, R.id.rv_refund, "field 'rvRefund'", RecyclerView.class);
    target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
    target.tvRefundWay = Utils.findRequiredViewAsType(source, R.id.tv_refund_way, "field 'tvRefundWay'", TextView.class);
    target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundListDetailActivity target = this.target;
    // Throws on a second call because target was already cleared, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRefund = null;
    target.tvRefundMoney = null;
    target.tvRefundWay = null;
    target.tvRefundStatus = null;
  }
}
