/*
 * Connects a TravelQueryForInvoiceAdapter.ViewHolder to the views of its item layout and later
 * disconnects them. The constructor looks up thirteen views by id under the given source view and
 * stores each in the matching holder field. unbind() clears the same fields and the stored target,
 * so the holder keeps no views afterwards. unbind() may run only once per binding.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TravelQueryForInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind() sets this to null, which is how a second unbind() is detected.
   */
  private TravelQueryForInvoiceAdapter.ViewHolder target;

  @UiThread
  public TravelQueryForInvoiceAdapter$ViewHolder_ViewBinding(TravelQueryForInvoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing under source or the view is not of
    // the given class. The quoted text names the field in that message, so the layout must contain
    // all thirteen ids.
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tvStartPlace = Utils.findRequiredViewAsType(source, R.id.tv_start_place, "field 'tvStartPlace'", TextView.class);
    target.rlDeparture = Utils.findRequiredViewAsType(source, R.id.rl_departure, "field 'rlDeparture'", RelativeLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.rlDestination = Utils.findRequiredViewAsType(source, R.id.rl_destination, "field 'rlDestination'", RelativeLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.imgChoose = Utils.findRequiredViewAsType(source, R.id.img_choose, "field 'imgChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelQueryForInvoiceAdapter.ViewHolder target = this.target;
    // A second call throws here, because the first call already set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the holder outlive its views without keeping them in
    // memory.
    target.img3 = null;
    target.tvTime = null;
    target.tvCarType = null;
    target.rlTime = null;
    target.img1 = null;
    target.tvStartPlace = null;
    target.rlDeparture = null;
    target.img2 = null;
    target.tvDestination = null;
    target.tvPrice = null;
    target.rlDestination = null;
    target.ll = null;
    target.imgChoose = null;
  }
}
