/*
 * Wires TripFeeDetailActivity's annotated fields and its onClick handler to views in a root view,
 * and undoes that wiring on unbind. The one-argument constructor searches the window's decor view.
 * Every lookup is required, so a missing id or a view of another type throws, with the quoted
 * field description in the message. The two clickable views are also kept in their own fields so
 * unbind can clear their listeners.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TripFeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks this binding as already released.
   */
  private TripFeeDetailActivity target;

  private View viewValuationRule;

  private View viewBackImag;

  @UiThread
  public TripFeeDetailActivity_ViewBinding(TripFeeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripFeeDetailActivity_ViewBinding(final TripFeeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // Looked up first as a plain View so that one reference can be cast for the field, stored for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_valuation_rule, "field 'tvValuationRule' and method 'onClick'");
    target.tvValuationRule = Utils.castView(view, R.id.tv_valuation_rule, "field 'tvValuationRule'", TextView.class);
    viewValuationRule = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, which
    // forwards the clicked view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    viewBackImag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripFeeDetailActivity target = this.target;
    // A second unbind throws instead of silently passing, since the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvPriceText = null;
    target.tvPrice = null;
    target.llDetail = null;
    target.tvValuationRule = null;
    target.backImag = null;

    // The listeners are removed so these views no longer hold the anonymous listeners, which
    // reference the activity.
    viewValuationRule.setOnClickListener(null);
    viewValuationRule = null;
    viewBackImag.setOnClickListener(null);
    viewBackImag = null;
  }
}
