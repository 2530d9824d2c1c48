/*
 * Binds five views of ChooseCarPlateActivity into its fields and routes clicks on the plate field
 * to target.onViewClicked. The plate view is kept in its own field, so unbind can remove the click
 * listener after the activity's references are nulled. unbind throws if it is called a second
 * time.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class ChooseCarPlateActivity_ViewBinding implements Unbinder {
  private ChooseCarPlateActivity target;

  /**
   * Kept separately because target.tvInputPlate is nulled in unbind, but the listener still has to
   * be detached from this view.
   */
  private View inputPlateView;

  @UiThread
  public ChooseCarPlateActivity_ViewBinding(ChooseCarPlateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarPlateActivity_ViewBinding(final ChooseCarPlateActivity target, View source) {
    this.target = target;

    View view;
    target.tvParkingLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_location_address, "field 'tvParkingLocationAddress'", TextView.class);
    target.tvMyCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_card_title, "field 'tvMyCardTitle'", TextView.class);
    target.recMyMonthCard = Utils.findRequiredViewAsType(source, R.id.rec_my_month_card, "field 'recMyMonthCard'", RecyclerView.class);
    // Found as a plain View first so the same reference serves both the typed field and the
    // listener registration; castView then checks it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_input_plate, "field 'tvInputPlate' and method 'onViewClicked'");
    target.tvInputPlate = Utils.castView(view, R.id.tv_input_plate, "field 'tvInputPlate'", TextView.class);
    inputPlateView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps do not
    // open the keyboard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarPlateActivity target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParkingLocationAddress = null;
    target.tvMyCardTitle = null;
    target.recMyMonthCard = null;
    target.tvInputPlate = null;
    target.btnSure = null;

    // Removing the listener releases the anonymous listener, which holds the final target
    // reference.
    inputPlateView.setOnClickListener(null);
    inputPlateView = null;
  }
}
