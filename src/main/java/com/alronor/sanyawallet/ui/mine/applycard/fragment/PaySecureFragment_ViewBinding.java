/*
 * Binds PaySecureFragment's views and click handlers. The constructor looks up each view in the
 * inflated layout and assigns it to the fragment's field. It also routes clicks on both the
 * pay-way grid and the submit button to onViewClicked, which tells them apart by view id. unbind
 * reverses all of this, clearing the fields and listeners, and it may run only once per binding.
 */
package com.alronor.sanyawallet.ui.mine.applycard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class PaySecureFragment_ViewBinding<T extends PaySecureFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach this view's listener. The submit button below is held the same
   * way.
   */
  private View payWayGridLayoutView;

  private View submitBtnView;

  @UiThread
  public PaySecureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Every lookup is required and typed. An absent id, or a view of another class, makes binding
    // fail at once instead of leaving a field null.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.busCompanyTxt = Utils.findRequiredViewAsType(source, R.id.busCompanyTxt, "field 'busCompanyTxt'", TextView.class);
    target.cardTypeTxt = Utils.findRequiredViewAsType(source, R.id.cardTypeTxt, "field 'cardTypeTxt'", TextView.class);
    target.secureCostTxt = Utils.findRequiredViewAsType(source, R.id.secureCostTxt, "field 'secureCostTxt'", TextView.class);
    target.secureCompanayTxt = Utils.findRequiredViewAsType(source, R.id.secureCompanayTxt, "field 'secureCompanayTxt'", TextView.class);
    target.payWayTxt = Utils.findRequiredViewAsType(source, R.id.payWayTxt, "field 'payWayTxt'", IconTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.payWayGridLayout, "method 'onViewClicked'");
    payWayGridLayoutView = view;
    // The debouncing listener drops rapid repeated taps until the previous tap has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    submitBtnView = view;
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
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarImg = null;
    target.busCompanyTxt = null;
    target.cardTypeTxt = null;
    target.secureCostTxt = null;
    target.secureCompanayTxt = null;
    target.payWayTxt = null;

    // Both the listeners and the references are removed, so these views stop calling back into the
    // fragment.
    payWayGridLayoutView.setOnClickListener(null);
    payWayGridLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
