/*
 * Connects ElectricOrderDetailActivity's annotated fields and its back-button handler to views
 * found by id, and later releases them. The constructor looks up each id under a source view,
 * casts it to the field's type and stores it in the activity. unbind then nulls those same fields
 * and removes the click listener. The binding keeps the activity and the back view so unbind can
 * reach them, and it can be unbound only once.
 */
package com.alronor.sanyawallet.ui.electric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ElectricOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ElectricOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener that was attached to this view.
   */
  private View backImagView;

  @UiThread
  public ElectricOrderDetailActivity_ViewBinding(ElectricOrderDetailActivity target) {
    // Searches the whole window from its decor view, so the activity's content must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricOrderDetailActivity_ViewBinding(final ElectricOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.backImag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.backImag, "field 'backImag'", ImageView.class);
    backImagView = view;
    // DebouncingOnClickListener accepts one click and ignores further clicks until a reset posted
    // to the main thread has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each lookup finds the view and casts it to the given class, throwing if the id is missing or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    target.rlFail = Utils.findRequiredViewAsType(source, R.id.rl_fail, "field 'rlFail'", RelativeLayout.class);
    target.tvPilePosition = Utils.findRequiredViewAsType(source, R.id.tv_pile_position, "field 'tvPilePosition'", TextView.class);
    target.tvElectricPrice = Utils.findRequiredViewAsType(source, R.id.tv_electric_price, "field 'tvElectricPrice'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPileNum = Utils.findRequiredViewAsType(source, R.id.tv_pile_num, "field 'tvPileNum'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvElectricNum = Utils.findRequiredViewAsType(source, R.id.tv_electric_num, "field 'tvElectricNum'", TextView.class);
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.tvReturnStatus = Utils.findRequiredViewAsType(source, R.id.tv_return_status, "field 'tvReturnStatus'", TextView.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.tvFailOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_fail_order_num, "field 'tvFailOrderNum'", TextView.class);
    target.tvFailPilePosition = Utils.findRequiredViewAsType(source, R.id.tv_fail_pile_position, "field 'tvFailPilePosition'", TextView.class);
    target.tvFailPileNum = Utils.findRequiredViewAsType(source, R.id.tv_fail_pile_num, "field 'tvFailPileNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvFailReason = Utils.findRequiredViewAsType(source, R.id.tv_fail_reason, "field 'tvFailReason'", TextView.class);
    target.llFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
    target.rlReturnMoney = Utils.findRequiredViewAsType(source, R.id.rl_return_money, "field 'rlReturnMoney'", RelativeLayout.class);
    target.rlReturnStatus = Utils.findRequiredViewAsType(source, R.id.rl_return_status, "field 'rlReturnStatus'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvDwOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_dw_order_num, "field 'tvDwOrderNum'", TextView.class);
    target.tvDwPileNum = Utils.findRequiredViewAsType(source, R.id.tv_dw_pile_num, "field 'tvDwPileNum'", TextView.class);
    target.tvDwStartTime = Utils.findRequiredViewAsType(source, R.id.tv_dw_start_time, "field 'tvDwStartTime'", TextView.class);
    target.tvDwStatus = Utils.findRequiredViewAsType(source, R.id.tv_dw_status, "field 'tvDwStatus'", TextView.class);
    target.llDealWith = Utils.findRequiredViewAsType(source, R.id.ll_deal_with, "field 'llDealWith'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricOrderDetailActivity target = this.target;
    // A second unbind call finds target null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even the first call marks the binding as used.
    this.target = null;

    target.backImag = null;
    target.tvTitle = null;
    target.tvOrderNum = null;
    target.tvPrice = null;
    target.rlSuccess = null;
    target.rlFail = null;
    target.tvPilePosition = null;
    target.tvElectricPrice = null;
    target.tvPayWay = null;
    target.tvPileNum = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvElectricNum = null;
    target.tvReturnMoney = null;
    target.tvReturnStatus = null;
    target.llSuccess = null;
    target.tvFailOrderNum = null;
    target.tvFailPilePosition = null;
    target.tvFailPileNum = null;
    target.tvOrderTime = null;
    target.tvFailReason = null;
    target.llFail = null;
    target.rlReturnMoney = null;
    target.rlReturnStatus = null;
    target.tv = null;
    target.tvDwOrderNum = null;
    target.tvDwPileNum = null;
    target.tvDwStartTime = null;
    target.tvDwStatus = null;
    target.llDealWith = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // back view.
    backImagView.setOnClickListener(null);
    backImagView = null;
  }
}
