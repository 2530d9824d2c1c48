/*
 * Connects PurseActivity's text-view fields to the views with matching ids and routes clicks on
 * five views to onViewClicked. Two views, lookCouponTxt and wallet_getcash_text, serve both as a
 * field and as a click target. Three others are used only for clicks and never stored on the
 * activity. The clickable views are kept in this object so that unbind can remove their listeners
 * as well as null the activity's fields. Each listener forwards the clicked view, and
 * onViewClicked picks the screen by its id.
 */
package com.alronor.sanyawallet.ui.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PurseActivity_ViewBinding implements Unbinder {
  private PurseActivity target;

  /**
   * Kept only for unbind. titleRightBtn, rechargeTxt and lookFrozenTxt have no activity field, so
   * these are the only references to them.
   */
  private View lookCouponView;
  private View takeCashView;
  private View titleRightView;
  private View rechargeView;
  private View lookFrozenView;

  @UiThread
  public PurseActivity_ViewBinding(PurseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurseActivity_ViewBinding(final PurseActivity target, View source) {
    this.target = target;

    View view;
    target.balanceTipTxt = Utils.findRequiredViewAsType(source, R.id.balanceTipTxt, "field 'balanceTipTxt'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
    target.frozenBalanceTxt = Utils.findRequiredViewAsType(source, R.id.frozenBalanceTxt, "field 'frozenBalanceTxt'", TextView.class);
    target.mCouponNumText = Utils.findRequiredViewAsType(source, R.id.couponNumText, "field 'mCouponNumText'", TextView.class);
    // The view is found once as a plain View and then cast. Both the field and the click handler
    // share that one lookup, and the description names both uses in any failure message.
    view = Utils.findRequiredView(source, R.id.lookCouponTxt, "field 'mLookCouponText' and method 'onViewClicked'");
    target.mLookCouponText = Utils.castView(view, R.id.lookCouponTxt, "field 'mLookCouponText'", TextView.class);
    lookCouponView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which keeps a double tap from
    // opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_getcash_text, "field 'mTakeCashText' and method 'onViewClicked'");
    target.mTakeCashText = Utils.castView(view, R.id.wallet_getcash_text, "field 'mTakeCashText'", TextView.class);
    takeCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only binding: the view must exist, but the activity never gets a field for it.
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeTxt, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lookFrozenTxt, "method 'onViewClicked'");
    lookFrozenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceTipTxt = null;
    target.balanceTxt = null;
    target.frozenBalanceTxt = null;
    target.mCouponNumText = null;
    target.mLookCouponText = null;
    target.mTakeCashText = null;

    // Each listener is an anonymous class that holds target, so removing it lets the views stop
    // referring to the activity after unbind.
    lookCouponView.setOnClickListener(null);
    lookCouponView = null;
    takeCashView.setOnClickListener(null);
    takeCashView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    lookFrozenView.setOnClickListener(null);
    lookFrozenView = null;
  }
}
