/*
 * Binds eighteen views from LotDetailActivity's layout into the activity's fields and nulls them
 * again on unbind. The single-argument constructor searches the window's decor view. Each lookup
 * goes through Utils.findRequiredViewAsType, so an absent id or a mismatched view class fails at
 * bind time with the field named in the message. No listeners are registered here;
 * LotDetailActivity sets all its own click handling after binding. unbind is valid once per
 * binding and throws on repeat.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class LotDetailActivity_ViewBinding implements Unbinder {
  private LotDetailActivity target;

  @UiThread
  public LotDetailActivity_ViewBinding(LotDetailActivity target) {
    // The decor view covers the whole window, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotDetailActivity_ViewBinding(LotDetailActivity target, View source) {
    // Holding the activity here is what lets unbind reach its fields later.
    this.target = target;

    // Each expected class must match the view declared in the layout for that id; for example
    // btn_pay_back must be a Button and btn_sure a RippleView, or the cast check fails.
    target.backImag = Utils.findRequiredViewAsType(source, R.id.backImag, "field 'backImag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivParkingIcon = Utils.findRequiredViewAsType(source, R.id.iv_parking_icon, "field 'ivParkingIcon'", ImageView.class);
    target.tvArrearsOrder = Utils.findRequiredViewAsType(source, R.id.tv_arrears_order, "field 'tvArrearsOrder'", TextView.class);
    target.tvNeedPayTips = Utils.findRequiredViewAsType(source, R.id.tv_need_pay_tips, "field 'tvNeedPayTips'", TextView.class);
    target.tvArrearsCharger = Utils.findRequiredViewAsType(source, R.id.tv_arrears_charger, "field 'tvArrearsCharger'", TextView.class);
    target.tvBsbDic = Utils.findRequiredViewAsType(source, R.id.tv_bsb_dic, "field 'tvBsbDic'", TextView.class);
    target.tvBsbParkingFree = Utils.findRequiredViewAsType(source, R.id.tv_bsb_parking_free, "field 'tvBsbParkingFree'", TextView.class);
    target.tvBsbParkingAll = Utils.findRequiredViewAsType(source, R.id.tv_bsb_parking_all, "field 'tvBsbParkingAll'", TextView.class);
    target.btnPayBack = Utils.findRequiredViewAsType(source, R.id.btn_pay_back, "field 'btnPayBack'", Button.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
    target.tvParkType = Utils.findRequiredViewAsType(source, R.id.tv_park_type, "field 'tvParkType'", TextView.class);
    target.tvStrategyInfo = Utils.findRequiredViewAsType(source, R.id.tv_strategyInfo, "field 'tvStrategyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotDetailActivity target = this.target;
    // Checking and then nulling target makes unbind one-shot: the first call clears the fields,
    // and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity keeps no view
    // references after unbind.
    target.backImag = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.ivParkingIcon = null;
    target.tvArrearsOrder = null;
    target.tvNeedPayTips = null;
    target.tvArrearsCharger = null;
    target.tvBsbDic = null;
    target.tvBsbParkingFree = null;
    target.tvBsbParkingAll = null;
    target.btnPayBack = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.btnSure = null;
    target.tvParkType = null;
    target.tvStrategyInfo = null;
  }
}
