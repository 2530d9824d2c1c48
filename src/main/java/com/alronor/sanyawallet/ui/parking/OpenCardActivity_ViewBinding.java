/*
 * Binds the views of OpenCardActivity's layout into that activity's fields and clears them again.
 * A constructor looks up each of the seventeen views by resource id in a source view, which
 * defaults to the window's decor view, and stores it in the matching activity field. unbind later
 * nulls the same fields. The calls must pair up: construct once after the layout is set and unbind
 * once, since the held target also records whether the binding is still active.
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

public class OpenCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are being filled. It is non-null while bound and set to null by
   * unbind, which is how a second unbind is detected.
   */
  private OpenCardActivity target;

  @UiThread
  public OpenCardActivity_ViewBinding(OpenCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCardActivity_ViewBinding(OpenCardActivity target, View source) {
    // Each lookup is required. If an id is absent from source, or the view is not of the given
    // class, Utils throws IllegalStateException with the quoted field description in its message,
    // and the fields after it stay unassigned.
    this.target = target;

    target.tvOpenCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_open_card_title, "field 'tvOpenCardTitle'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
    target.btnChooseParkLot = Utils.findRequiredViewAsType(source, R.id.btn_choose_parkLot, "field 'btnChooseParkLot'", TextView.class);
    target.ivItemVipBg = Utils.findRequiredViewAsType(source, R.id.iv_item_vip_bg, "field 'ivItemVipBg'", ImageView.class);
    target.tvVipPlateLotName = Utils.findRequiredViewAsType(source, R.id.tv_vip_plate_lot_name, "field 'tvVipPlateLotName'", TextView.class);
    target.tvVipPlateNo = Utils.findRequiredViewAsType(source, R.id.tv_vip_plate_no, "field 'tvVipPlateNo'", TextView.class);
    target.tvVipPlateLatterTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_plate_latter_time, "field 'tvVipPlateLatterTime'", TextView.class);
    target.tvVipPlateContinue = Utils.findRequiredViewAsType(source, R.id.tv_vip_plate_continue, "field 'tvVipPlateContinue'", TextView.class);
    target.tvVipPlateCard = Utils.findRequiredViewAsType(source, R.id.tv_vip_plate_card, "field 'tvVipPlateCard'", TextView.class);
    target.tvVipCarPlate = Utils.findRequiredViewAsType(source, R.id.tv_vip_car_plate, "field 'tvVipCarPlate'", TextView.class);
    target.itemMonthCard = Utils.findRequiredViewAsType(source, R.id.item_month_card, "field 'itemMonthCard'", RelativeLayout.class);
    target.tvMonthNum = Utils.findRequiredViewAsType(source, R.id.tv_month_num, "field 'tvMonthNum'", TextView.class);
    target.btnChooseMonth = Utils.findRequiredViewAsType(source, R.id.btn_choose_month, "field 'btnChooseMonth'", RelativeLayout.class);
    target.tvPayCharges = Utils.findRequiredViewAsType(source, R.id.tv_pay_charges, "field 'tvPayCharges'", TextView.class);
    target.tvDefaultPlate = Utils.findRequiredViewAsType(source, R.id.tv_default_plate, "field 'tvDefaultPlate'", TextView.class);
    target.rlChoosePlate = Utils.findRequiredViewAsType(source, R.id.rl_choose_plate, "field 'rlChoosePlate'", RelativeLayout.class);
    target.tvSwitchPlate = Utils.findRequiredViewAsType(source, R.id.tv_switch_plate, "field 'tvSwitchPlate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCardActivity target = this.target;
    // The local copy is taken first so the field can be cleared before the views. A second call
    // sees null here and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer points at its old views after
    // unbinding.
    target.tvOpenCardTitle = null;
    target.btnSure = null;
    target.btnChooseParkLot = null;
    target.ivItemVipBg = null;
    target.tvVipPlateLotName = null;
    target.tvVipPlateNo = null;
    target.tvVipPlateLatterTime = null;
    target.tvVipPlateContinue = null;
    target.tvVipPlateCard = null;
    target.tvVipCarPlate = null;
    target.itemMonthCard = null;
    target.tvMonthNum = null;
    target.btnChooseMonth = null;
    target.tvPayCharges = null;
    target.tvDefaultPlate = null;
    target.rlChoosePlate = null;
    target.tvSwitchPlate = null;
  }
}
