/*
 * Connects RoadSideActivity's annotated fields to the views in its layout and sends clicks on five
 * of them to the activity's single onViewClicked handler. The constructor looks up each view by
 * id, casts it to the field's type and stores it in the activity. For clickable views, it also
 * keeps the view in a private field so unbind can later remove the listener. unbind nulls every
 * activity field and listener, and the binding can't be reused after that.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class RoadSideActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind. This also marks the binding as already cleared.
   */
  private RoadSideActivity target;

  /**
   * These five references exist only so unbind can remove the click listeners it attached.
   */
  private View backImagView;

  private View rightTitleView;

  private View berthNumberView;

  private View choosePlateView;

  private View parkingTimeView;

  @UiThread
  public RoadSideActivity_ViewBinding(RoadSideActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadSideActivity_ViewBinding(final RoadSideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception if the id is missing from the layout. The
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.backImag, "field 'backImag' and method 'onViewClicked'");
    target.backImag = Utils.castView(view, R.id.backImag, "field 'backImag'", ImageView.class);
    backImagView = view;
    // ButterKnife's DebouncingOnClickListener suppresses a burst of rapid clicks, so a double tap
    // does not, for example, open the plate picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvParkingLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_location_address, "field 'tvParkingLocationAddress'", TextView.class);
    target.tvBerthNumberTips = Utils.findRequiredViewAsType(source, R.id.tv_berth_number_tips, "field 'tvBerthNumberTips'", TextView.class);
    target.tvBerthNumberTips2 = Utils.findRequiredViewAsType(source, R.id.tv_berth_number_tips2, "field 'tvBerthNumberTips2'", TextView.class);
    // The berth EditText is clickable as well as editable. Its clicks reach onViewClicked, which
    // opens the scanner only in scan mode.
    view = Utils.findRequiredView(source, R.id.et_berth_number, "field 'etBerthNumber' and method 'onViewClicked'");
    target.etBerthNumber = Utils.castView(view, R.id.et_berth_number, "field 'etBerthNumber'", EditText.class);
    berthNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvParkingTimeTips = Utils.findRequiredViewAsType(source, R.id.tv_parking_time_tips, "field 'tvParkingTimeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_parking_time, "field 'tvParkingTime' and method 'onViewClicked'");
    target.tvParkingTime = Utils.castView(view, R.id.tv_parking_time, "field 'tvParkingTime'", EditText.class);
    parkingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPayCharges = Utils.findRequiredViewAsType(source, R.id.tv_pay_charges, "field 'tvPayCharges'", TextView.class);
    target.tvPayChargesTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_charges_tips, "field 'tvPayChargesTips'", TextView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
    target.ckInputType = Utils.findRequiredViewAsType(source, R.id.ck_input_type, "field 'ckInputType'", CheckBox.class);
    target.tvDefaultPlate = Utils.findRequiredViewAsType(source, R.id.tv_default_plate, "field 'tvDefaultPlate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_plate, "field 'rlChoosePlate' and method 'onViewClicked'");
    target.rlChoosePlate = Utils.castView(view, R.id.rl_choose_plate, "field 'rlChoosePlate'", RelativeLayout.class);
    choosePlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first. A second unbind call then
    // hits the null check and throws instead of running twice.
    RoadSideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.tvTitle = null;
    target.tvRightTitle = null;
    target.rlTitle = null;
    target.tvParkingLocationAddress = null;
    target.tvBerthNumberTips = null;
    target.tvBerthNumberTips2 = null;
    target.etBerthNumber = null;
    target.tvParkingTimeTips = null;
    target.tvParkingTime = null;
    target.tvPayCharges = null;
    target.tvPayChargesTips = null;
    target.btnSure = null;
    target.ckInputType = null;
    target.tvDefaultPlate = null;
    target.rlChoosePlate = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // activity.
    backImagView.setOnClickListener(null);
    backImagView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    berthNumberView.setOnClickListener(null);
    berthNumberView = null;
    parkingTimeView.setOnClickListener(null);
    parkingTimeView = null;
    choosePlateView.setOnClickListener(null);
    choosePlateView = null;
  }
}
