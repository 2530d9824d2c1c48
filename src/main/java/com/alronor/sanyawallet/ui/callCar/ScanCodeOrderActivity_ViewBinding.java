/*
 * Looks up each of the twenty @BindView fields of ScanCodeOrderActivity in a view tree by its id
 * and assigns it with the declared type. unbind sets them all back to null. The activity gets
 * these fields through ButterKnife.bind in onCreate.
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
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ScanCodeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private ScanCodeOrderActivity target;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's window.
   */
  @UiThread
  public ScanCodeOrderActivity_ViewBinding(ScanCodeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws instead of leaving a field null when an id is missing or the
   * view has a different type. The quoted text names the field in that error.
   */
  @UiThread
  public ScanCodeOrderActivity_ViewBinding(ScanCodeOrderActivity target, View source) {
    this.target = target;

    target.backImag = Utils.findRequiredViewAsType(source, R.id.back_imag, "field 'backImag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarColorModel = Utils.findRequiredViewAsType(source, R.id.tv_car_color_model, "field 'tvCarColorModel'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverGrade = Utils.findRequiredViewAsType(source, R.id.tv_driver_grade, "field 'tvDriverGrade'", TextView.class);
    target.rbDriverGrade = Utils.findRequiredViewAsType(source, R.id.rb_driver_grade, "field 'rbDriverGrade'", RatingBar.class);
    target.imgDriverHeader = Utils.findRequiredViewAsType(source, R.id.img_driver_header, "field 'imgDriverHeader'", ImageView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
    target.rlCall = Utils.findRequiredViewAsType(source, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.rlCancelOrder = Utils.findRequiredViewAsType(source, R.id.rl_cancel_order, "field 'rlCancelOrder'", RelativeLayout.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.imgWait = Utils.findRequiredViewAsType(source, R.id.img_wait, "field 'imgWait'", ImageView.class);
    target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared first. Nulling every
   * field drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanCodeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.tvRemind = null;
    target.tvLicensePlate = null;
    target.tvCarType = null;
    target.tvCarColorModel = null;
    target.tvDriverName = null;
    target.tvDriverGrade = null;
    target.rbDriverGrade = null;
    target.imgDriverHeader = null;
    target.tvOrderCount = null;
    target.imgCall = null;
    target.tvCall = null;
    target.rlCall = null;
    target.imgCancel = null;
    target.rlCancelOrder = null;
    target.llDriver = null;
    target.imgWait = null;
    target.llWait = null;
  }
}
