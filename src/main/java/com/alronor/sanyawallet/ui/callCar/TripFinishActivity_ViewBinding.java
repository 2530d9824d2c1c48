/*
 * Binds each @BindView field of TripFinishActivity to its view inside a root view and nulls them
 * all again on unbind. No click listeners are attached here; the activity sets its back listener
 * itself in initData. Every lookup is required, so a view missing from the layout or of another
 * type throws an exception that names the field.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TripFinishActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private TripFinishActivity target;

  @UiThread
  public TripFinishActivity_ViewBinding(TripFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripFinishActivity_ViewBinding(TripFinishActivity target, View source) {
    this.target = target;

    // Each call finds the view by id, checks its class and assigns it straight into the activity's
    // package-visible field.
    target.backImag = Utils.findRequiredViewAsType(source, R.id.back_imag, "field 'backImag'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.rlDeparture = Utils.findRequiredViewAsType(source, R.id.rl_departure, "field 'rlDeparture'", RelativeLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.rlDestination = Utils.findRequiredViewAsType(source, R.id.rl_destination, "field 'rlDestination'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFinishActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once they are no longer
    // needed.
    target.backImag = null;
    target.rlTitle = null;
    target.tvText = null;
    target.tvReason = null;
    target.img3 = null;
    target.tvAppointmentTime = null;
    target.rlTime = null;
    target.img1 = null;
    target.tvStartPlace = null;
    target.rlDeparture = null;
    target.img2 = null;
    target.tvDestination = null;
    target.rlDestination = null;
  }
}
