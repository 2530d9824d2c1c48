/*
 * Binds four text fields of BelongingInfoActivity by id and routes taps on the introduction and
 * service rows to onViewClicked(View), which tells them apart by id. unbind clears the fields and
 * listeners, and it throws if called twice.
 */
package com.alronor.sanyawallet.ui.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class BelongingInfoActivity_ViewBinding implements Unbinder {
  private BelongingInfoActivity target;

  /**
   * Both click targets are held so unbind can detach their listeners.
   */
  private View introductionGridView;

  private View serviceGridLayoutView;

  @UiThread
  public BelongingInfoActivity_ViewBinding(BelongingInfoActivity target) {
    // Looks up the ids across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BelongingInfoActivity_ViewBinding(final BelongingInfoActivity target, View source) {
    this.target = target;

    View view;
    target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
    target.companyTxt = Utils.findRequiredViewAsType(source, R.id.companyTxt, "field 'companyTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
    // Here the field name matches the layout id setvicePhoneTxt, unlike the About screen, which
    // stores the same id as phoneTxt.
    target.setvicePhoneTxt = Utils.findRequiredViewAsType(source, R.id.setvicePhoneTxt, "field 'setvicePhoneTxt'", TextView.class);
    // The quoted text names the handler in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.introductionGrid, "method 'onViewClicked'");
    introductionGridView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceGridLayout, "method 'onViewClicked'");
    serviceGridLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BelongingInfoActivity target = this.target;
    // A second unbind fails here, before it can touch fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityTxt = null;
    target.companyTxt = null;
    target.addressTxt = null;
    target.setvicePhoneTxt = null;

    introductionGridView.setOnClickListener(null);
    introductionGridView = null;
    serviceGridLayoutView.setOnClickListener(null);
    serviceGridLayoutView = null;
  }
}
