/*
 * Connects CallCarPayActivity's annotated fields to the views in its layout and routes five
 * clickable views to its onClick method. The constructor looks up each view under a root view,
 * casts it to the field's type and stores it in the activity, adding a debouncing click listener
 * wherever a click method is bound. unbind reverses this: it nulls every field and detaches the
 * listeners through the view references the constructor kept. ButterKnife.bind in the activity's
 * onCreate creates this object.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class CallCarPayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private CallCarPayActivity target;

  /**
   * Clickable views are also kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View backImagView;

  private View rlWalletView;

  private View rlWetchatView;

  private View rlAlipayView;

  private View btnSureView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before binding.
   */
  @UiThread
  public CallCarPayActivity_ViewBinding(CallCarPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallCarPayActivity_ViewBinding(final CallCarPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description, if the id is missing from the layout,
    // so a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.backImag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.backImag, "field 'backImag'", ImageView.class);
    backImagView = view;
    // The debouncing listener ignores clicks that come in quick succession across bound views, so
    // a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view of the wrong class
    // raises an error that names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayWallet = Utils.findRequiredViewAsType(source, R.id.tv_pay_wallet, "field 'tvPayWallet'", TextView.class);
    target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
    target.tvNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_not_enough, "field 'tvNotEnough'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onClick'");
    target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    rlWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayWetchat = Utils.findRequiredViewAsType(source, R.id.tv_pay_wetchat, "field 'tvPayWetchat'", TextView.class);
    target.rbWetchat = Utils.findRequiredViewAsType(source, R.id.rb_wetchat, "field 'rbWetchat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_wetchat, "field 'rlWetchat' and method 'onClick'");
    target.rlWetchat = Utils.castView(view, R.id.rl_wetchat, "field 'rlWetchat'", RelativeLayout.class);
    rlWetchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayAlipay = Utils.findRequiredViewAsType(source, R.id.tv_pay_alipay, "field 'tvPayAlipay'", TextView.class);
    target.rbAlipayt = Utils.findRequiredViewAsType(source, R.id.rb_alipayt, "field 'rbAlipayt'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // line is bound as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CallCarPayActivity target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.tvTitle = null;
    target.tvPayMoney = null;
    target.tvPayWallet = null;
    target.rbWallet = null;
    target.tvNotEnough = null;
    target.rlWallet = null;
    target.tvPayWetchat = null;
    target.rbWetchat = null;
    target.rlWetchat = null;
    target.tvPayAlipay = null;
    target.rbAlipayt = null;
    target.rlAlipay = null;
    target.btnSure = null;
    target.line = null;

    // Listeners are removed through the kept views, not through the target's fields, which have
    // just been nulled.
    backImagView.setOnClickListener(null);
    backImagView = null;
    rlWalletView.setOnClickListener(null);
    rlWalletView = null;
    rlWetchatView.setOnClickListener(null);
    rlWetchatView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
