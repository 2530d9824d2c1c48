/*
 * Looks up each of PayReviewInfoActivity's bound views by id in a source view and casts each one
 * to its field type. It also attaches a debounced click listener to the associated-order view,
 * which calls target.onViewClicked. unbind clears the fields and the listener and marks the
 * binding as spent. It must therefore follow the constructor and be called at most once.
 */
package com.alronor.sanyawallet.ui.trading;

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

public class PayReviewInfoActivity_ViewBinding implements Unbinder {
  private PayReviewInfoActivity target;

  /**
   * The associated-order view has no field in the activity; this reference exists only so unbind
   * can detach its listener.
   */
  private View associationOrderView;

  @UiThread
  public PayReviewInfoActivity_ViewBinding(PayReviewInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayReviewInfoActivity_ViewBinding(final PayReviewInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field when the id is absent or
    // the view is not of the requested class.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
    target.busCompanyTxt = Utils.findRequiredViewAsType(source, R.id.busCompanyTxt, "field 'busCompanyTxt'", TextView.class);
    target.applyDescTxt = Utils.findRequiredViewAsType(source, R.id.applyDescTxt, "field 'applyDescTxt'", TextView.class);
    target.reviewDescTxt = Utils.findRequiredViewAsType(source, R.id.reviewDescTxt, "field 'reviewDescTxt'", TextView.class);
    target.tradingTimeTxt = Utils.findRequiredViewAsType(source, R.id.tradingTimeTxt, "field 'tradingTimeTxt'", TextView.class);
    target.orderArrowTxt = Utils.findRequiredViewAsType(source, R.id.orderArrowTxt, "field 'orderArrowTxt'", IconTextView.class);
    target.orderNumTxt = Utils.findRequiredViewAsType(source, R.id.orderNumTxt, "field 'orderNumTxt'", TextView.class);
    target.orderNumLinear = Utils.findRequiredViewAsType(source, R.id.orderNumLinear, "field 'orderNumLinear'", LinearLayout.class);
    target.businessOrderNumTxt = Utils.findRequiredViewAsType(source, R.id.businessOrderNumTxt, "field 'businessOrderNumTxt'", TextView.class);
    target.businessOrderNumLinear = Utils.findRequiredViewAsType(source, R.id.businessOrderNumLinear, "field 'businessOrderNumLinear'", LinearLayout.class);
    // The divider views are declared as plain Views, so they are found without a cast.
    target.orderLine1View = Utils.findRequiredView(source, R.id.orderLine1View, "field 'orderLine1View'");
    target.orderLine2View = Utils.findRequiredView(source, R.id.orderLine2View, "field 'orderLine2View'");
    target.orderTimeLinear = Utils.findRequiredViewAsType(source, R.id.orderTimeLinear, "field 'orderTimeLinear'", LinearLayout.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    // This view is bound only for its click, so the description names just the method; no field
    // receives it.
    view = Utils.findRequiredView(source, R.id.associationOrderTxt, "method 'onViewClicked'");
    associationOrderView = view;
    // Debouncing keeps a quick double tap from opening the record screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayReviewInfoActivity target = this.target;
    // target doubles as the "still bound" flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.busCompanyTxt = null;
    target.applyDescTxt = null;
    target.reviewDescTxt = null;
    target.tradingTimeTxt = null;
    target.orderArrowTxt = null;
    target.orderNumTxt = null;
    target.orderNumLinear = null;
    target.businessOrderNumTxt = null;
    target.businessOrderNumLinear = null;
    target.orderLine1View = null;
    target.orderLine2View = null;
    target.orderTimeLinear = null;
    target.statusTxt = null;

    // Detaching the listener removes the view's link back to the activity through the anonymous
    // class.
    associationOrderView.setOnClickListener(null);
    associationOrderView = null;
  }
}
