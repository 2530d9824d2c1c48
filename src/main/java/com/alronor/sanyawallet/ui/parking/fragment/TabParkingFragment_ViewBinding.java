/*
 * Connects the views in a TabParkingFragment layout to that fragment's fields, and clears them
 * again later. The constructor looks up each view id in the inflated source view and writes the
 * view straight into the matching field. unbind sets every one of those fields back to null.
 * Construct it once per inflated view and call unbind exactly once afterwards.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;
import com.youth.banner.Banner;

public class TabParkingFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. After that it is null, which marks the bindings as
   * cleared.
   */
  private TabParkingFragment target;

  @UiThread
  public TabParkingFragment_ViewBinding(TabParkingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // class. The quoted string names the field in that exception message.
    target.btnParkingRoadSide = Utils.findRequiredViewAsType(source, R.id.btn_parking_roadSide, "field 'btnParkingRoadSide'", RippleView.class);
    target.btnParkingLot = Utils.findRequiredViewAsType(source, R.id.btn_parking_lot, "field 'btnParkingLot'", RippleView.class);
    target.btnOrderParkingLot = Utils.findRequiredViewAsType(source, R.id.btn_order_parking_lot, "field 'btnOrderParkingLot'", RippleView.class);
    target.btnFastSearchCar = Utils.findRequiredViewAsType(source, R.id.btn_fast_search_car, "field 'btnFastSearchCar'", RippleView.class);
    target.backImag = Utils.findRequiredViewAsType(source, R.id.backImag, "field 'backImag'", ImageView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon_1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon_2, "field 'ivIcon2'", ImageView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon_3, "field 'ivIcon3'", ImageView.class);
    target.ivIcon4 = Utils.findRequiredViewAsType(source, R.id.iv_icon_4, "field 'ivIcon4'", ImageView.class);
    // centerView is declared as a plain View, so it needs only a lookup and no type cast.
    target.centerView = Utils.findRequiredView(source, R.id.center_view, "field 'centerView'");
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabParkingFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so the binding drops its reference to the
    // fragment even though it still works on the local copy.
    this.target = null;

    target.btnParkingRoadSide = null;
    target.btnParkingLot = null;
    target.btnOrderParkingLot = null;
    target.btnFastSearchCar = null;
    target.backImag = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.ivIcon3 = null;
    target.ivIcon4 = null;
    target.centerView = null;
    target.homeBanner = null;
  }
}
