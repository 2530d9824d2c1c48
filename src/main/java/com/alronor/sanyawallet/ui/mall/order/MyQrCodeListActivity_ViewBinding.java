/*
 * Finds the nine views that MyQrCodeListActivity displays and stores them in the activity's
 * fields, then sets those fields back to null on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root view it is given. Every lookup
 * is required, so a missing id or a view of the wrong type makes Utils throw while binding, rather
 * than leaving a field null.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MyQrCodeListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private MyQrCodeListActivity target;

  @UiThread
  public MyQrCodeListActivity_ViewBinding(MyQrCodeListActivity target) {
    // Delegates with the whole window content as the search root, so the activity must have set
    // its content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeListActivity_ViewBinding(MyQrCodeListActivity target, View source) {
    this.target = target;

    target.tvQrDate = Utils.findRequiredViewAsType(source, R.id.tv_qr_date, "field 'tvQrDate'", TextView.class);
    target.tvQrName = Utils.findRequiredViewAsType(source, R.id.tv_qr_name, "field 'tvQrName'", TextView.class);
    target.tvQrNums = Utils.findRequiredViewAsType(source, R.id.tv_qr_nums, "field 'tvQrNums'", TextView.class);
    target.tvQrSn = Utils.findRequiredViewAsType(source, R.id.tv_qr_sn, "field 'tvQrSn'", TextView.class);
    target.llShowMore = Utils.findRequiredViewAsType(source, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
    target.llMoreCode = Utils.findRequiredViewAsType(source, R.id.ll_more_code, "field 'llMoreCode'", LinearLayout.class);
    target.llQrList = Utils.findRequiredViewAsType(source, R.id.ll_qr_list, "field 'llQrList'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeListActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQrDate = null;
    target.tvQrName = null;
    target.tvQrNums = null;
    target.tvQrSn = null;
    target.llShowMore = null;
    target.llMoreCode = null;
    target.llQrList = null;
    target.ivMore = null;
    target.ivQrCode = null;
  }
}
