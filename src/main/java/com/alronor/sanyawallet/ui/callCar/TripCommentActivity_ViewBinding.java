/*
 * Connects TripCommentActivity's annotated fields to views in its layout and routes back-icon
 * clicks to its onClick. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the activity. unbind later clears those fields and detaches the
 * click listener. Lookups can only succeed once the activity's layout is in place, and unbind may
 * be called only once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TripCommentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a second unbind is detected.
   */
  private TripCommentActivity target;

  /**
   * Kept so that unbind can remove the listener attached to the back icon.
   */
  private View viewBackImag;

  @UiThread
  public TripCommentActivity_ViewBinding(TripCommentActivity target) {
    // Uses the window's decor view as the search root, so the whole layout set on the activity is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripCommentActivity_ViewBinding(final TripCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the given field and method when the id is absent
    // from the layout, so each id listed here must exist in it.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    viewBackImag = view;
    // A debounced listener that forwards to the activity's onClick and drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views need no click handling, so each is looked up and cast in one step.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rbCommentGrade = Utils.findRequiredViewAsType(source, R.id.rb_comment_grade, "field 'rbCommentGrade'", RatingBar.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvCarColorModel = Utils.findRequiredViewAsType(source, R.id.tv_car_color_model, "field 'tvCarColorModel'", TextView.class);
    target.tvVehiclBrand = Utils.findRequiredViewAsType(source, R.id.tv_vehicl_brand, "field 'tvVehiclBrand'", TextView.class);
    target.tvVehicleModel = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_model, "field 'tvVehicleModel'", TextView.class);
    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverGrade = Utils.findRequiredViewAsType(source, R.id.tv_driver_grade, "field 'tvDriverGrade'", TextView.class);
    target.rbDriverGrade = Utils.findRequiredViewAsType(source, R.id.rb_driver_grade, "field 'rbDriverGrade'", RatingBar.class);
    target.llValuation = Utils.findRequiredViewAsType(source, R.id.ll_valuation, "field 'llValuation'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.rlDeparture = Utils.findRequiredViewAsType(source, R.id.rl_departure, "field 'rlDeparture'", RelativeLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.rlDestination = Utils.findRequiredViewAsType(source, R.id.rl_destination, "field 'rlDestination'", RelativeLayout.class);
    target.tvGradeContent = Utils.findRequiredViewAsType(source, R.id.tv_grade_content, "field 'tvGradeContent'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.rlDriverInfo = Utils.findRequiredViewAsType(source, R.id.rl_driver_info, "field 'rlDriverInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripCommentActivity target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.backImag = null;
    target.rlTitle = null;
    target.rbCommentGrade = null;
    target.tvLicensePlate = null;
    target.tvCarColorModel = null;
    target.tvVehiclBrand = null;
    target.tvVehicleModel = null;
    target.llCarInfo = null;
    target.tvDriverName = null;
    target.tvDriverGrade = null;
    target.rbDriverGrade = null;
    target.llValuation = null;
    target.tvMoney = null;
    target.img3 = null;
    target.tvAppointmentTime = null;
    target.rlTime = null;
    target.img1 = null;
    target.tvStartPlace = null;
    target.rlDeparture = null;
    target.img2 = null;
    target.tvDestination = null;
    target.rlDestination = null;
    target.tvGradeContent = null;
    target.tvCommentContent = null;
    target.llComment = null;
    target.rlDriverInfo = null;

    // Detaching the listener breaks the link from the back view through the forwarding listener to
    // the activity.
    viewBackImag.setOnClickListener(null);
    viewBackImag = null;
  }
}
