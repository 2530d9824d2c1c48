/*
 * Wires AddCarPlateActivity's annotated fields to views in its layout and sends clicks on the
 * input view and the type toggle to onViewClicked. Construction looks up every view and fails if
 * one is missing; unbind clears the fields, detaches both click listeners and may run only once.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class AddCarPlateActivity_ViewBinding implements Unbinder {
  private AddCarPlateActivity target;

  /**
   * Kept so unbind can remove the click listener it added.
   */
  private View etInputCarView;

  private View ckTypeView;

  @UiThread
  public AddCarPlateActivity_ViewBinding(AddCarPlateActivity target) {
    // With no source view given, ids are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarPlateActivity_ViewBinding(final AddCarPlateActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
    target.recInputCarPlate = Utils.findRequiredViewAsType(source, R.id.rec_input_car_plate, "field 'recInputCarPlate'", RecyclerView.class);
    // findRequiredView throws if the id is absent, so layout changes that drop a view fail here
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.et_input_car, "field 'etInputCar' and method 'onViewClicked'");
    target.etInputCar = Utils.castView(view, R.id.et_input_car, "field 'etInputCar'", TextView.class);
    etInputCarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // keyboard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.flInput = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'flInput'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ck_type, "field 'ckType' and method 'onViewClicked'");
    target.ckType = Utils.castView(view, R.id.ck_type, "field 'ckType'", TextView.class);
    ckTypeView = view;
    // Same debounced routing; onViewClicked tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
    target.rlDefeatPlate = Utils.findRequiredViewAsType(source, R.id.rl_defeat_plate, "field 'rlDefeatPlate'", RelativeLayout.class);
    target.rlOpenNotFeel = Utils.findRequiredViewAsType(source, R.id.rl_open_not_feel, "field 'rlOpenNotFeel'", RelativeLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", RippleView.class);
    target.swDefeatPlate = Utils.findRequiredViewAsType(source, R.id.sw_defeat_plate, "field 'swDefeatPlate'", Switch.class);
    target.swOpenNotFeel = Utils.findRequiredViewAsType(source, R.id.sw_open_not_feel, "field 'swOpenNotFeel'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarPlateActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips1 = null;
    target.tvTips2 = null;
    target.recInputCarPlate = null;
    target.etInputCar = null;
    target.flInput = null;
    target.ckType = null;
    target.btnSure = null;
    target.rlDefeatPlate = null;
    target.rlOpenNotFeel = null;
    target.btnDelete = null;
    target.swDefeatPlate = null;
    target.swOpenNotFeel = null;

    // The listeners hold the activity, so removing them releases it after unbind.
    etInputCarView.setOnClickListener(null);
    etInputCarView = null;
    ckTypeView.setOnClickListener(null);
    ckTypeView = null;
  }
}
