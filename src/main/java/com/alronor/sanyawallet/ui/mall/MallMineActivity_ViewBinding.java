/*
 * Wires MallMineActivity to its layout: for each of twelve views it looks the view up by ID,
 * stores it in the activity's field, keeps its own reference, and attaches a click listener that
 * forwards to target.onViewClicked. The constructor is where the activity first gets these views,
 * and unbind is the only place that detaches them. unbind nulls the activity's fields, then uses
 * the kept references to remove each listener, so the views no longer hold a path back to the
 * activity. Calling unbind twice throws because the stored target is cleared on the first call.
 */
package com.alronor.sanyawallet.ui.mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class MallMineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; doubles as the flag that unbind has already run.
   */
  private MallMineActivity target;

  /**
   * Private copies of the bound views, needed because unbind nulls the activity's fields before it
   * removes the listeners.
   */
  private View rlAllOrderView;
  private View llWaitPayView;
  private View llWaitUseView;
  private View llWaitSentView;
  private View llWaitGetView;
  private View llWaitEvaluateView;
  private View llRefundView;
  private View llAllOrderView;
  private View llMyShoppingChartView;
  private View llCommentView;
  private View llCollectView;
  private View llAdressBtnView;

  @UiThread
  public MallMineActivity_ViewBinding(MallMineActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallMineActivity_ViewBinding(final MallMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing; castView then checks the class, e.g. a
    // RelativeLayout here, and throws with the field name in the message on mismatch.
    view = Utils.findRequiredView(source, R.id.rl_all_order, "field 'rlAllOrder' and method 'onViewClicked'");
    target.rlAllOrder = Utils.castView(view, R.id.rl_all_order, "field 'rlAllOrder'", RelativeLayout.class);
    rlAllOrderView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap's reset has run
    // on the main thread, so rapid taps do not each start a screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than this.target, so the listener keeps
        // calling the activity until unbind removes it.
        target.onViewClicked(v);
      }
    });
    // Every view below repeats the same four steps: look up, cast into the field, keep a
    // reference, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_wait_pay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.ll_wait_pay, "field 'llWaitPay'", LinearLayout.class);
    llWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_use, "field 'llWaitUse' and method 'onViewClicked'");
    target.llWaitUse = Utils.castView(view, R.id.ll_wait_use, "field 'llWaitUse'", LinearLayout.class);
    llWaitUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_sent, "field 'llWaitSent' and method 'onViewClicked'");
    target.llWaitSent = Utils.castView(view, R.id.ll_wait_sent, "field 'llWaitSent'", LinearLayout.class);
    llWaitSentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_get, "field 'llWaitGet' and method 'onViewClicked'");
    target.llWaitGet = Utils.castView(view, R.id.ll_wait_get, "field 'llWaitGet'", LinearLayout.class);
    llWaitGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_evaluate, "field 'llWaitEvaluate' and method 'onViewClicked'");
    target.llWaitEvaluate = Utils.castView(view, R.id.ll_wait_evaluate, "field 'llWaitEvaluate'", LinearLayout.class);
    llWaitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
    target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    llRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and rl_all_order both reach the same branch of onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_shopping_chart, "field 'llMyShoppingChart' and method 'onViewClicked'");
    target.llMyShoppingChart = Utils.castView(view, R.id.ll_my_shopping_chart, "field 'llMyShoppingChart'", LinearLayout.class);
    llMyShoppingChartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last of the twelve; each one is undone in unbind below in the same order.
    view = Utils.findRequiredView(source, R.id.ll_adress_btn, "field 'llAdressBtn' and method 'onViewClicked'");
    target.llAdressBtn = Utils.castView(view, R.id.ll_adress_btn, "field 'llAdressBtn'", LinearLayout.class);
    llAdressBtnView = view;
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
    MallMineActivity target = this.target;
    // A second call finds target already null and throws instead of touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the field references lets the views be collected together with the activity once it
    // is destroyed.
    target.rlAllOrder = null;
    target.llWaitPay = null;
    target.llWaitUse = null;
    target.llWaitSent = null;
    target.llWaitGet = null;
    target.llWaitEvaluate = null;
    target.llRefund = null;
    target.llAllOrder = null;
    target.llMyShoppingChart = null;
    target.llComment = null;
    target.llCollect = null;
    target.llAdressBtn = null;

    // Removing each listener breaks the link from the view to the activity held by the anonymous
    // listener; this must use the kept references, since the activity's fields are already null.
    rlAllOrderView.setOnClickListener(null);
    rlAllOrderView = null;
    llWaitPayView.setOnClickListener(null);
    llWaitPayView = null;
    llWaitUseView.setOnClickListener(null);
    llWaitUseView = null;
    llWaitSentView.setOnClickListener(null);
    llWaitSentView = null;
    llWaitGetView.setOnClickListener(null);
    llWaitGetView = null;
    llWaitEvaluateView.setOnClickListener(null);
    llWaitEvaluateView = null;
    llRefundView.setOnClickListener(null);
    llRefundView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    llMyShoppingChartView.setOnClickListener(null);
    llMyShoppingChartView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    // Clearing the kept reference last leaves this object holding no views or activity after
    // unbind.
    llAdressBtnView.setOnClickListener(null);
    llAdressBtnView = null;
  }
}
