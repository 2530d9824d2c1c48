/*
 * Wires ChargingPayAcitivty's annotated view fields to views found by id, and routes clicks on the
 * back image, the three payment rows and the confirm button to its onClick. The constructor looks
 * up each view, failing at once if a required id is missing or has the wrong type. It also keeps
 * the clickable views so that unbind can detach their listeners. unbind clears every field on the
 * activity and may run only once; a second call throws.
 */
package com.alronor.sanyawallet.ui.electric;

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

public class ChargingPayAcitivty_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the bindings as already
   * cleared.
   */
  private ChargingPayAcitivty target;

  /**
   * Kept only so unbind can remove the click listener it set; the other four view fields below
   * serve the same purpose.
   */
  private View viewBackImag;

  private View viewRlWallet;

  private View viewRlAlipay;

  private View viewRlWetchat;

  private View viewBtnSure;

  @UiThread
  public ChargingPayAcitivty_ViewBinding(ChargingPayAcitivty target) {
    // Uses the window's decor view as the search root, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingPayAcitivty_ViewBinding(final ChargingPayAcitivty target, View source) {
    this.target = target;

    View view;
    // Throws with this description naming the field and method when the id is absent, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.backImag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.backImag, "field 'backImag'", ImageView.class);
    viewBackImag = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until the main
    // thread has run its next posted task, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Finds the view and casts it to the given type in one step, failing with the field
    // description if the id is missing or the type differs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayWallet = Utils.findRequiredViewAsType(source, R.id.tv_pay_wallet, "field 'tvPayWallet'", TextView.class);
    target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_wallet, "field 'rlWallet' and method 'onClick'");
    target.rlWallet = Utils.castView(view, R.id.rl_wallet, "field 'rlWallet'", RelativeLayout.class);
    viewRlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayWetchat = Utils.findRequiredViewAsType(source, R.id.tv_pay_wetchat, "field 'tvPayWetchat'", TextView.class);
    target.rbWetchat = Utils.findRequiredViewAsType(source, R.id.rb_wetchat, "field 'rbWetchat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_wetchat, "field 'rlWetchat' and method 'onClick'");
    target.rlWetchat = Utils.castView(view, R.id.rl_wetchat, "field 'rlWetchat'", RelativeLayout.class);
    viewRlWetchat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayAlipay = Utils.findRequiredViewAsType(source, R.id.tv_pay_alipay, "field 'tvPayAlipay'", TextView.class);
    target.rbAlipayt = Utils.findRequiredViewAsType(source, R.id.rb_alipayt, "field 'rbAlipayt'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onClick'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    viewRlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNotEnough = Utils.findRequiredViewAsType(source, R.id.tv_not_enough, "field 'tvNotEnough'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingPayAcitivty target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.tvTitle = null;
    target.tvPayMoney = null;
    target.tvPayWallet = null;
    target.rbWallet = null;
    target.rlWallet = null;
    target.tvPayWetchat = null;
    target.rbWetchat = null;
    target.rlWetchat = null;
    target.tvPayAlipay = null;
    target.rbAlipayt = null;
    target.rlAlipay = null;
    target.btnSure = null;
    target.tvNotEnough = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous click handlers after unbinding.
    viewBackImag.setOnClickListener(null);
    viewBackImag = null;
    viewRlWallet.setOnClickListener(null);
    viewRlWallet = null;
    viewRlWetchat.setOnClickListener(null);
    viewRlWetchat = null;
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
