/*
 * Connects TradingActivity's fields to views looked up by id and routes clicks on the back button,
 * title and filter button to the activity's onClick. The constructor fills the fields and keeps
 * each clickable view so unbind can later remove its listener. unbind clears the fields and
 * listeners once and throws if called again. Every lookup is required, so a layout without one of
 * these ids fails during construction with a message naming the field.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

import leo.work.support.Widget.StatusView;

public class TradingActivity_ViewBinding implements Unbinder {
  private TradingActivity target;

  private View titleLeftbtnView;

  private View titleRight1BtnView;

  private View titleTxtView;

  @UiThread
  public TradingActivity_ViewBinding(TradingActivity target) {
    // Binds against the window's decor view, so lookups cover the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradingActivity_ViewBinding(final TradingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleLeftbtn, "field 'titleLeftbtn' and method 'onClick'");
    target.titleLeftbtn = Utils.castView(view, R.id.titleLeftbtn, "", Button.class);
    titleLeftbtnView = view;
    // DebouncingOnClickListener passes the click through doClick, so the activity's single onClick
    // receives the view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleTxt, "field 'titleTxt' and method 'onClick'");
    target.titleTxt = Utils.castView(view, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    titleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRight1Btn, "field 'titleRight1Btn' and method 'onClick'");
    target.titleRight1Btn = Utils.castView(view, R.id.titleRight1Btn, "", TextView.class);
    titleRight1BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tradingRecycler = Utils.findRequiredViewAsType(source, R.id.tradingRecycler, "field 'tradingRecycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftbtn = null;
    target.titleTxt = null;
    target.titleRight1Btn = null;
    target.tradingRecycler = null;
    target.refreshLayout = null;
    target.mStatusView = null;

    // Listeners are removed through the stored views, since the target's fields were already set
    // to null above.
    titleLeftbtnView.setOnClickListener(null);
    titleLeftbtnView = null;
    titleTxtView.setOnClickListener(null);
    titleTxtView = null;
    titleRight1BtnView.setOnClickListener(null);
    titleRight1BtnView = null;
  }
}
