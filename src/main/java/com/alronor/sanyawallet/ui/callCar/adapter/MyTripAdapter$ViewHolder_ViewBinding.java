/*
 * Binds the eleven views of a trip row to MyTripAdapter.ViewHolder fields, which MyTripAdapter
 * later fills with the trip's places, time, status and car type. The constructor looks each view
 * up by id in the row and casts it to its declared type. unbind nulls those fields and the target
 * reference, so the binding is single-use.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MyTripAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTripAdapter.ViewHolder target;

  @UiThread
  public MyTripAdapter$ViewHolder_ViewBinding(MyTripAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so item_trip must contain every id listed here, including the
    // images and layouts the adapter never touches. A missing one throws during holder creation,
    // with the quoted field name in the message.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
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
    MyTripAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws instead of clearing again, so the
    // owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarType = null;
    target.tvStatus = null;
    target.img3 = null;
    target.tvTime = null;
    target.rlTime = null;
    target.img1 = null;
    target.tvStartPlace = null;
    target.rlDeparture = null;
    target.img2 = null;
    target.tvDestination = null;
    target.rlDestination = null;
  }
}
