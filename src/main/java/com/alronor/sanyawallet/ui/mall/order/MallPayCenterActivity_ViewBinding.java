/*
 * Links MallPayCenterActivity's two option rows, two radio buttons and three text views to their
 * layout ids, and clears them on unbind. ButterKnife.bind(this) in the activity's onCreate builds
 * it, before init touches any of these views.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MallPayCenterActivity_ViewBinding implements Unbinder {
  private MallPayCenterActivity target;

  @UiThread
  public MallPayCenterActivity_ViewBinding(MallPayCenterActivity target) {
    // Uses the window's decor view as the search root, so the layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallPayCenterActivity_ViewBinding(MallPayCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type; the quoted field name only
    // labels that error message.
    target.rlweChat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlweChat'", RelativeLayout.class);
    target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rb_wechat, "field 'rbWechat'", RadioButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvTime'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallPayCenterActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, so anything writing to them, such as a timer tick
    // into tvTime, must have stopped before unbind.
    target.rlweChat = null;
    target.rlAlipay = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.tvTime = null;
    target.tvPayMoney = null;
    target.tvPay = null;
  }
}
