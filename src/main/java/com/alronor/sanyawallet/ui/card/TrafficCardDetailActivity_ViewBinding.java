/*
 * Binds TrafficCardDetailActivity's seven view fields and routes clicks on six views to its
 * onViewClicked(View), passing the clicked view so the activity can switch on its id. logoImg and
 * lossTxt are both stored in activity fields and given a listener. The other four clickable views
 * are kept only here, so that unbind can remove their listeners. unbind clears every field and
 * listener once and throws if it is called again.
 */
package com.alronor.sanyawallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TrafficCardDetailActivity_ViewBinding implements Unbinder {
  private TrafficCardDetailActivity target;

  private View viewLogoImg;

  private View viewRechargeTrialGridLayout;

  private View viewAnnualTrialGridLayout;

  private View viewLossTxt;

  private View viewTransactionsGridLayout;

  private View viewJieTieTxt;

  @UiThread
  public TrafficCardDetailActivity_ViewBinding(TrafficCardDetailActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficCardDetailActivity_ViewBinding(final TrafficCardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting the description string in the message,
    // and castView checks the view's type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.logoImg, "field 'logoImg' and method 'onViewClicked'");
    target.logoImg = Utils.castView(view, R.id.logoImg, "field 'logoImg'", ImageView.class);
    viewLogoImg = view;
    // DebouncingOnClickListener suppresses clicks that follow too closely on an earlier debounced
    // click, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.companyTxt = Utils.findRequiredViewAsType(source, R.id.companyTxt, "field 'companyTxt'", TextView.class);
    target.cardTypeTxt = Utils.findRequiredViewAsType(source, R.id.cardTypeTxt, "field 'cardTypeTxt'", TextView.class);
    target.cardTipTxt = Utils.findRequiredViewAsType(source, R.id.cardTipTxt, "field 'cardTipTxt'", TextView.class);
    target.cardNoTxt = Utils.findRequiredViewAsType(source, R.id.cardNoTxt, "field 'cardNoTxt'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.balanceTxt, "field 'balanceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lossTxt, "field 'lossTxt' and method 'onViewClicked'");
    target.lossTxt = Utils.castView(view, R.id.lossTxt, "field 'lossTxt'", TextView.class);
    viewLossTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views have no field in the activity; the binding keeps them only so it can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.transactionsGridLayout, "method 'onViewClicked'");
    viewTransactionsGridLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.annualTrialGridLayout, "method 'onViewClicked'");
    viewAnnualTrialGridLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jieTieTxt, "method 'onViewClicked'");
    viewJieTieTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rechargeTrialGridLayout, "method 'onViewClicked'");
    viewRechargeTrialGridLayout = view;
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
    TrafficCardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of touching views that are
    // already cleared.
    this.target = null;

    target.logoImg = null;
    target.companyTxt = null;
    target.cardTypeTxt = null;
    target.cardTipTxt = null;
    target.cardNoTxt = null;
    target.balanceTxt = null;
    target.lossTxt = null;

    // Each listener holds the activity as its target, so removing them keeps the views from
    // holding on to it.
    viewLogoImg.setOnClickListener(null);
    viewLogoImg = null;
    viewLossTxt.setOnClickListener(null);
    viewLossTxt = null;
    viewTransactionsGridLayout.setOnClickListener(null);
    viewTransactionsGridLayout = null;
    viewAnnualTrialGridLayout.setOnClickListener(null);
    viewAnnualTrialGridLayout = null;
    viewJieTieTxt.setOnClickListener(null);
    viewJieTieTxt = null;
    viewRechargeTrialGridLayout.setOnClickListener(null);
    viewRechargeTrialGridLayout = null;
  }
}
