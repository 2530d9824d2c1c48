/*
 * Connects TripDetailActivity's annotated fields to layout views and routes clicks on the back
 * icon, the price text and the confirm button to its onClick. Each required view is found by id,
 * cast and stored. The three clickable ones also get a debounced forwarding listener and are kept
 * in this class so that unbind can detach them. unbind clears every bound field and may be called
 * once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TripDetailActivity_ViewBinding implements Unbinder {
  private TripDetailActivity target;

  /**
   * One stored view per clickable id; unbind uses each only to remove its listener.
   */
  private View viewBackImag;

  private View viewPriceText;

  private View viewBtnSure;

  @UiThread
  public TripDetailActivity_ViewBinding(TripDetailActivity target) {
    // Searches from the window's decor view, which covers the whole layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailActivity_ViewBinding(final TripDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an exception whose message names the field and the method.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    viewBackImag = view;
    // All three clickable views forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_text, "field 'tvPriceText' and method 'onClick'");
    target.tvPriceText = Utils.castView(view, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
    viewPriceText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgDriverHeader = Utils.findRequiredViewAsType(source, R.id.img_driver_header, "field 'imgDriverHeader'", ImageView.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarColorModel = Utils.findRequiredViewAsType(source, R.id.tv_car_color_model, "field 'tvCarColorModel'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverGrade = Utils.findRequiredViewAsType(source, R.id.tv_driver_grade, "field 'tvDriverGrade'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.rlDeparture = Utils.findRequiredViewAsType(source, R.id.rl_departure, "field 'rlDeparture'", RelativeLayout.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.rlDestination = Utils.findRequiredViewAsType(source, R.id.rl_destination, "field 'rlDestination'", RelativeLayout.class);
    // The confirm button is bound last; the order does not change the result, since each lookup is
    // independent.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailActivity target = this.target;
    // target is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding its views.
    target.backImag = null;
    target.rlTitle = null;
    target.tvPrice = null;
    target.tvPriceText = null;
    target.imgDriverHeader = null;
    target.tvLicensePlate = null;
    target.tvCarType = null;
    target.tvCarColorModel = null;
    target.tvDriverName = null;
    target.tvDriverGrade = null;
    target.tvTime = null;
    target.rlTime = null;
    target.tvStartPlace = null;
    target.rlDeparture = null;
    target.tvDestination = null;
    target.rlDestination = null;
    target.btnSure = null;

    // Each stored view loses its listener, which breaks its reference back to the activity.
    viewBackImag.setOnClickListener(null);
    viewBackImag = null;
    viewPriceText.setOnClickListener(null);
    viewPriceText = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
