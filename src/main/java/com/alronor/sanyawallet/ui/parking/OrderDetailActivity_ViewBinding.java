/*
 * Connects OrderDetailActivity's twenty-five annotated view fields to the views of its window and
 * later releases them. The one-argument constructor searches the decor view, and the two-argument
 * one does the lookups, filling each field by id and type. unbind reverses this exactly once: it
 * nulls the target reference first and then every field, so the activity holds no view references
 * afterward. Any id missing from the layout shown by the activity makes construction fail, so the
 * layout and this field list must change together.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null between construction and unbind, and its null value is the
   * signal that unbinding has already happened.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Delegates with the decor view, which holds the content layout, so every lookup searches the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Lookups run in this order and stop at the first missing or wrongly typed view. That view
    // raises IllegalStateException naming the field, and the fields after it stay null.
    this.target = target;

    target.backImag = Utils.findRequiredViewAsType(source, R.id.backImag, "field 'backImag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvParkingOrder = Utils.findRequiredViewAsType(source, R.id.tv_parking_order, "field 'tvParkingOrder'", TextView.class);
    target.tvPayCharges = Utils.findRequiredViewAsType(source, R.id.tv_pay_charges, "field 'tvPayCharges'", TextView.class);
    target.tvOrderCancel = Utils.findRequiredViewAsType(source, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
    target.tvPayChargesTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_charges_tips, "field 'tvPayChargesTips'", TextView.class);
    target.tvPilePosition = Utils.findRequiredViewAsType(source, R.id.tv_pile_position, "field 'tvPilePosition'", TextView.class);
    target.tvPayBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_back_amount, "field 'tvPayBackAmount'", TextView.class);
    target.tvAmountMoney = Utils.findRequiredViewAsType(source, R.id.tv_amount_money, "field 'tvAmountMoney'", TextView.class);
    target.tvArrearsAmount = Utils.findRequiredViewAsType(source, R.id.tv_arrears_amount, "field 'tvArrearsAmount'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvReturnAmount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tvReturnAmount'", TextView.class);
    target.tvReturnType = Utils.findRequiredViewAsType(source, R.id.tv_return_type, "field 'tvReturnType'", TextView.class);
    target.tvParkLotName = Utils.findRequiredViewAsType(source, R.id.tv_park_lot_name, "field 'tvParkLotName'", TextView.class);
    target.tvParkType = Utils.findRequiredViewAsType(source, R.id.tv_park_type, "field 'tvParkType'", TextView.class);
    target.tvIntoTime = Utils.findRequiredViewAsType(source, R.id.tv_into_time, "field 'tvIntoTime'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
    target.tvParkTime = Utils.findRequiredViewAsType(source, R.id.tv_park_time, "field 'tvParkTime'", TextView.class);
    target.rlReturnMoney = Utils.findRequiredViewAsType(source, R.id.rl_return_money, "field 'rlReturnMoney'", RelativeLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.rlReturnStatus = Utils.findRequiredViewAsType(source, R.id.rl_return_status, "field 'rlReturnStatus'", RelativeLayout.class);
    // btn_arrears is looked up as RippleView, so the view with this id must be that widget class
    // or the type check throws.
    target.btn_arrears = Utils.findRequiredViewAsType(source, R.id.btn_arrears, "field 'btn_arrears'", RippleView.class);
    target.tvAmountMoneyTips = Utils.findRequiredViewAsType(source, R.id.tv_amount_money_tips, "field 'tvAmountMoneyTips'", TextView.class);
    target.rlAmountArrears = Utils.findRequiredViewAsType(source, R.id.rl_amount_arrears, "field 'rlAmountArrears'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind reaches this check with a null target and throws instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any access to these fields in OrderDetailActivity, for example from
    // showPlate, meets null.
    target.backImag = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvParkingOrder = null;
    target.tvPayCharges = null;
    target.tvOrderCancel = null;
    target.tvPayChargesTips = null;
    target.tvPilePosition = null;
    target.tvPayBackAmount = null;
    target.tvAmountMoney = null;
    target.tvArrearsAmount = null;
    target.tvPayWay = null;
    target.tvReturnAmount = null;
    target.tvReturnType = null;
    target.tvParkLotName = null;
    target.tvParkType = null;
    target.tvIntoTime = null;
    target.tvOutTime = null;
    target.tvParkTime = null;
    target.rlReturnMoney = null;
    target.tvOrderStatus = null;
    target.rlReturnStatus = null;
    target.btn_arrears = null;
    target.tvAmountMoneyTips = null;
    target.rlAmountArrears = null;
  }
}
