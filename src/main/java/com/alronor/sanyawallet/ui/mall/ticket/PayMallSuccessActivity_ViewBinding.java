/*
 * Binds the payment success screen's eight views into PayMallSuccessActivity's fields by resource
 * id, and clears them again on unbind. One constructor searches from the activity window's decor
 * view; the other accepts any root view. unbind may run only once, because a second call throws.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PayMallSuccessActivity_ViewBinding implements Unbinder {
  private PayMallSuccessActivity target;

  @UiThread
  public PayMallSuccessActivity_ViewBinding(PayMallSuccessActivity target) {
    // The decor view holds the whole window content, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMallSuccessActivity_ViewBinding(PayMallSuccessActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent under source or the view is not of
    // the given class. The quoted string names the field in that error.
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_ticket_detail, "field 'tvDetail'", TextView.class);
    target.llSnList = Utils.findRequiredViewAsType(source, R.id.ll_sn_list, "field 'llSnList'", LinearLayout.class);
    target.tvQrSn = Utils.findRequiredViewAsType(source, R.id.tv_qr_sn, "field 'tvQrSn'", TextView.class);
    target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayMallSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQrCode = null;
    target.tvTicketName = null;
    target.ivQr = null;
    target.tvFinish = null;
    target.tvDetail = null;
    target.llSnList = null;
    target.tvQrSn = null;
    target.ivUpDown = null;
  }
}
