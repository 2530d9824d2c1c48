/*
 * Binds CarPlateActivity's add button and plate list by id from the decor view. It also wires the
 * button's clicks to onViewClicked through ButterKnife's debouncing listener, which absorbs a
 * rapid second tap. The button view is kept in its own field so that unbind, which may run only
 * once, can remove the listener after nulling the activity's fields.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CarPlateActivity_ViewBinding implements Unbinder {
  private CarPlateActivity target;

  /**
   * Kept separately from the target's field so unbind can still reach the view after that field is
   * nulled.
   */
  private View viewAddCarPlate;

  @UiThread
  public CarPlateActivity_ViewBinding(CarPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarPlateActivity_ViewBinding(final CarPlateActivity target, View source) {
    this.target = target;

    View view;
    // The lookup error text names both the field and the click method that depend on this id.
    view = Utils.findRequiredView(source, R.id.btn_add_car_plate, "field 'btnAddCarPlate' and method 'onViewClicked'");
    target.btnAddCarPlate = Utils.castView(view, R.id.btn_add_car_plate, "field 'btnAddCarPlate'", ImageButton.class);
    viewAddCarPlate = view;
    // The anonymous listener captures the final target; it is removed in unbind so the view no
    // longer calls into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recCarPlateManage = Utils.findRequiredViewAsType(source, R.id.rec_car_plate_manage, "field 'recCarPlateManage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarPlateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddCarPlate = null;
    target.recCarPlateManage = null;

    // Detaching the listener breaks the view-to-activity reference created in the constructor.
    viewAddCarPlate.setOnClickListener(null);
    viewAddCarPlate = null;
  }
}
