/*
 * Binds sixteen views of CommentActivity by id into its fields. Each lookup is required, so a
 * missing id or a view of the wrong class throws at bind time, and the message names the field. No
 * click listeners are attached here, because CommentActivity attaches its own. unbind sets all
 * sixteen fields back to null and can run only once.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no source view given, the window's decor view is the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    // The activity is kept so that unbind can clear the same fields later.
    this.target = target;

    target.backImag = Utils.findRequiredViewAsType(source, R.id.back_imag, "field 'backImag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgDriverHeader = Utils.findRequiredViewAsType(source, R.id.img_driver_header, "field 'imgDriverHeader'", ImageView.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
    target.tvCarColorModel = Utils.findRequiredViewAsType(source, R.id.tv_car_color_model, "field 'tvCarColorModel'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverGrade = Utils.findRequiredViewAsType(source, R.id.tv_driver_grade, "field 'tvDriverGrade'", TextView.class);
    target.rbDriverGrade = Utils.findRequiredViewAsType(source, R.id.rb_driver_grade, "field 'rbDriverGrade'", RatingBar.class);
    target.rbCommentGrade = Utils.findRequiredViewAsType(source, R.id.rb_comment_grade, "field 'rbCommentGrade'", RatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
    target.tvCommentStartContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_start_content, "field 'tvCommentStartContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw IllegalStateException.
    this.target = null;

    // From here on every bound field is null. Any CommentActivity code that still touches a view
    // after this, such as a late network callback, would hit a NullPointerException.
    target.backImag = null;
    target.tvTitle = null;
    target.tvSure = null;
    target.rlTitle = null;
    target.imgDriverHeader = null;
    target.llDriver = null;
    target.tvLicensePlate = null;
    target.tvCarColorModel = null;
    target.tvDriverName = null;
    target.tvDriverGrade = null;
    target.rbDriverGrade = null;
    target.rbCommentGrade = null;
    target.etComment = null;
    target.tvOrderCount = null;
    target.tvContentLength = null;
    target.tvCommentStartContent = null;
  }
}
