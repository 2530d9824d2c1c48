/*
 * Connects PayRefundInfoActivity's view fields to the views in its layout by id, and sends taps on
 * the detail row to target.onViewClicked. The constructor fills every field in one pass. unbind
 * reverses this: it clears the fields, detaches the listener and leaves the binding unusable
 * afterwards.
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

public class PayRefundInfoActivity_ViewBinding implements Unbinder {
  private PayRefundInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View detailView;

  @UiThread
  public PayRefundInfoActivity_ViewBinding(PayRefundInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRefundInfoActivity_ViewBinding(final PayRefundInfoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_Logo = Utils.findRequiredViewAsType(source, R.id.iv_Logo, "field 'iv_Logo'", ImageView.class);
    target.tv_CompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
    target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
    target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tv_Price'", TextView.class);
    target.tv_RefundType = Utils.findRequiredViewAsType(source, R.id.tv_refundType, "field 'tv_RefundType'", TextView.class);
    target.tv_RefundMessage = Utils.findRequiredViewAsType(source, R.id.tv_refundMessage, "field 'tv_RefundMessage'", TextView.class);
    // One view serves as both the LL_Detail field and the click target, so the description names
    // both; ButterKnife puts this text in its error if the id is missing.
    view = Utils.findRequiredView(source, R.id.LL_Detail, "field 'LL_Detail' and method 'onViewClicked'");
    target.LL_Detail = Utils.castView(view, R.id.LL_Detail, "field 'LL_Detail'", LinearLayout.class);
    detailView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tv_CreatTime = Utils.findRequiredViewAsType(source, R.id.tv_CreatTime, "field 'tv_CreatTime'", TextView.class);
    target.tv_Tid = Utils.findRequiredViewAsType(source, R.id.tv_Tid, "field 'tv_Tid'", TextView.class);
    target.tv_ShopTid = Utils.findRequiredViewAsType(source, R.id.tv_ShopTid, "field 'tv_ShopTid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRefundInfoActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Logo = null;
    target.tv_CompanyName = null;
    target.tv_Status = null;
    target.tv_Price = null;
    target.tv_RefundType = null;
    target.tv_RefundMessage = null;
    target.LL_Detail = null;
    target.tv_CreatTime = null;
    target.tv_Tid = null;
    target.tv_ShopTid = null;

    // Removing the listener drops the view's reference to the activity, held through the anonymous
    // class.
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
