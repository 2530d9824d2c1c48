/*
 * Connects PayConfirmFragment's view fields and click handler to an inflated layout, and undoes
 * that on unbind. The constructor looks up each required view by id and stores it in the fragment.
 * Three clickable views get listeners that forward to the fragment's onClick, and this class keeps
 * those views so unbind can detach the listeners. unbind nulls the fragment's view fields and
 * these references, and may run only once.
 */
package com.alronor.sanyawallet.ui.mine.numpass.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class PayConfirmFragment_ViewBinding<T extends PayConfirmFragment> implements Unbinder {
  /**
   * The fragment whose fields are written; set to null at the end of unbind.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View selectTimeGridLayoutView;

  private View payWayGridLayoutView;

  private View submitBtnView;

  @UiThread
  public PayConfirmFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.busCompanyTxt = Utils.findRequiredViewAsType(source, R.id.busCompanyTxt, "field 'busCompanyTxt'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.selectTipTxt = Utils.findRequiredViewAsType(source, R.id.selectTipTxt, "field 'selectTipTxt'", TextView.class);
    target.selectTimeTxt = Utils.findRequiredViewAsType(source, R.id.selectTimeTxt, "field 'selectTimeTxt'", TextView.class);
    target.distanceTimeTxt = Utils.findRequiredViewAsType(source, R.id.distanceTimeTxt, "field 'distanceTimeTxt'", TextView.class);
    target.secureLinear = Utils.findRequiredViewAsType(source, R.id.secureLinear, "field 'secureLinear'", LinearLayout.class);
    target.secureCostTxt = Utils.findRequiredViewAsType(source, R.id.secureCostTxt, "field 'secureCostTxt'", TextView.class);
    target.secureNameTxt = Utils.findRequiredViewAsType(source, R.id.secureNameTxt, "field 'secureNameTxt'", TextView.class);
    target.payWayTxt = Utils.findRequiredViewAsType(source, R.id.payWayTxt, "field 'payWayTxt'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.selectTimeGridLayout, "method 'onClick'");
    selectTimeGridLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on submit does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payWayGridLayout, "method 'onClick'");
    payWayGridLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatarImg = null;
    target.busCompanyTxt = null;
    target.balanceTxt = null;
    target.nameTxt = null;
    target.priceTxt = null;
    target.selectTipTxt = null;
    target.selectTimeTxt = null;
    target.distanceTimeTxt = null;
    target.secureLinear = null;
    target.secureCostTxt = null;
    target.secureNameTxt = null;
    target.payWayTxt = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the fragment.
    selectTimeGridLayoutView.setOnClickListener(null);
    selectTimeGridLayoutView = null;
    payWayGridLayoutView.setOnClickListener(null);
    payWayGridLayoutView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
