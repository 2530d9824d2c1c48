/*
 * ButterKnife view binding for SafeActivity, created through the ButterKnife.bind call in
 * onCreate. The constructor looks up required views by id, fills the activity's three bound
 * fields, and gives all eight clickable rows debouncing listeners that forward to
 * SafeActivity.onClick, which then switches on the view id. unbind reverses this, clearing the
 * fields and listeners, and is allowed only once.
 */
package com.alronor.sanyawallet.ui.mine.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private SafeActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View exitView;
  private View clearAccountView;
  private View changePhoneView;
  private View changePwdView;
  private View paySafeView;
  private View aboutView;
  private View privacyView;
  private View userAgreementView;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // Uses the window's decor view as the root for id lookups, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(final SafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout; the
    // description names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.login_out, "field 'exitGridLayout' and method 'onClick'");
    target.exitGridLayout = Utils.castView(view, R.id.login_out, "field 'exitGridLayout'", GridLayout.class);
    exitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAccount, "field 'clearAccount' and method 'onClick'");
    target.clearAccount = Utils.castView(view, R.id.clearAccount, "field 'clearAccount'", GridLayout.class);
    clearAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tip text view takes no click listener; its links rely on spans set in SafeActivity.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // Rows that only trigger onClick get no activity field, just a saved view for unbind.
    view = Utils.findRequiredView(source, R.id.changePhoneGridLayout, "method 'onClick'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changePwdeGridLayout, "method 'onClick'");
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paySafeGridLayout, "method 'onClick'");
    paySafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutGridLayout, "method 'onClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privateGridLayout, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userGridLayout, "method 'onClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    // A second unbind throws instead of acting on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the released views be garbage-collected along with the
    // binding.
    target.exitGridLayout = null;
    target.clearAccount = null;
    target.tvTip = null;

    // Removing listeners drops the references back to the activity held by the anonymous
    // listeners.
    exitView.setOnClickListener(null);
    exitView = null;
    clearAccountView.setOnClickListener(null);
    clearAccountView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    paySafeView.setOnClickListener(null);
    paySafeView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
