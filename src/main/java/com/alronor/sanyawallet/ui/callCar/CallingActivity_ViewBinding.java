/*
 * Wires CallingActivity's twenty view fields to its layout and sends clicks on four of them to its
 * onClick: the back image, the cancel text, the call row and the cancel-order row. The constructor
 * finds each view under the root, checks its class, stores it in the activity and keeps a private
 * reference to each clickable one. unbind nulls all twenty fields and then detaches those four
 * listeners through the kept references, so it must run at most once.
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

import com.amap.api.maps.TextureMapView;
import com.alronor.sanyawallet.R;

public class CallingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private CallingActivity target;

  private View backImagView;

  private View tvCancelView;

  private View rlCallView;

  private View rlCancelOrderView;

  /**
   * Uses the window's decor view as the search root, so binding must happen after the activity's
   * content is set.
   */
  @UiThread
  public CallingActivity_ViewBinding(CallingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallingActivity_ViewBinding(final CallingActivity target, View source) {
    this.target = target;

    View view;
    // In this layout the back control has the id back_imag; each required lookup throws, naming
    // the quoted field, if its id is absent.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    backImagView = view;
    // Each clickable view forwards the tapped view itself, so a single onClick in the activity
    // tells the four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // mapView is cast to the AMap TextureMapView; binding only stores the reference and makes no
    // map lifecycle calls.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarColorModel = Utils.findRequiredViewAsType(source, R.id.tv_car_color_model, "field 'tvCarColorModel'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverGrade = Utils.findRequiredViewAsType(source, R.id.tv_driver_grade, "field 'tvDriverGrade'", TextView.class);
    target.rbDriverGrade = Utils.findRequiredViewAsType(source, R.id.rb_driver_grade, "field 'rbDriverGrade'", RatingBar.class);
    target.imgDriverHeader = Utils.findRequiredViewAsType(source, R.id.img_driver_header, "field 'imgDriverHeader'", ImageView.class);
    // imgCall and tvCall get no listener of their own; through this binding only backImag,
    // tvCancel, rlCall and rlCancelOrder respond to clicks.
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onClick'");
    target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    rlCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cancel_order, "field 'rlCancelOrder' and method 'onClick'");
    target.rlCancelOrder = Utils.castView(view, R.id.rl_cancel_order, "field 'rlCancelOrder'", RelativeLayout.class);
    rlCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallingActivity target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled here, so the activity must not touch these views after unbind.
    target.backImag = null;
    target.rlTitle = null;
    target.mapView = null;
    target.tvCancel = null;
    target.tvLicensePlate = null;
    target.tvCarType = null;
    target.tvCarColorModel = null;
    target.tvDriverName = null;
    target.tvDriverGrade = null;
    target.rbDriverGrade = null;
    target.imgDriverHeader = null;
    target.imgCall = null;
    target.tvCall = null;
    target.rlCall = null;
    target.imgCancel = null;
    target.rlCancelOrder = null;
    target.llDriver = null;
    target.tvOrderCount = null;
    target.tvTitle = null;
    target.tvRemind = null;

    // Listeners are detached through the four kept references, since the activity's fields are
    // already null at this point.
    backImagView.setOnClickListener(null);
    backImagView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    rlCallView.setOnClickListener(null);
    rlCallView = null;
    rlCancelOrderView.setOnClickListener(null);
    rlCancelOrderView = null;
  }
}
