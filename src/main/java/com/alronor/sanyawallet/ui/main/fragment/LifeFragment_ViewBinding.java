/*
 * Connects LifeFragment to its layout. Three view fields are looked up by id and assigned, and
 * nine shortcut views get debounced click listeners that all call onViewClicked with the tapped
 * view. Each clickable view is also kept in a field here, so unbind can remove its listener after
 * the fragment's references are cleared. Construction needs the inflated layout, and unbind works
 * only once.
 */
package com.alronor.sanyawallet.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.youth.banner.Banner;

public class LifeFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LifeFragment target;

  private View drivingSchoolView;

  private View garageView;

  private View petrolView;

  private View marketView;

  private View checkCarView;

  private View checkDriverView;

  private View busTicketView;

  private View airTicketView;

  private View trainTicketView;

  @UiThread
  public LifeFragment_ViewBinding(final LifeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view is not of the given class, so the
    // layout must contain all three with these types.
    target.advFrame = Utils.findRequiredViewAsType(source, R.id.advFrame, "field 'advFrame'", FrameLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.life_banner, "field 'mBanner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description names what needed the view in the error raised when the id is missing. These
    // clickable views are never assigned to fragment fields.
    view = Utils.findRequiredView(source, R.id.drivingSchoolLinear, "method 'onViewClicked'");
    drivingSchoolView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has re-enabled clicks, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garageLayout, "method 'onViewClicked'");
    garageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.petrolLayout, "method 'onViewClicked'");
    petrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_market, "method 'onViewClicked'");
    marketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_car, "method 'onViewClicked'");
    checkCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_driver, "method 'onViewClicked'");
    checkDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bus_ticket, "method 'onViewClicked'");
    busTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.air_ticket, "method 'onViewClicked'");
    airTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_ticket, "method 'onViewClicked'");
    trainTicketView = view;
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
    LifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later unbind fails at the check above.
    this.target = null;

    target.advFrame = null;
    target.mBanner = null;
    target.mRecyclerView = null;

    // Removing the listeners, which hold the fragment, keeps the views from keeping it reachable
    // after unbind.
    drivingSchoolView.setOnClickListener(null);
    drivingSchoolView = null;
    garageView.setOnClickListener(null);
    garageView = null;
    petrolView.setOnClickListener(null);
    petrolView = null;
    marketView.setOnClickListener(null);
    marketView = null;
    checkCarView.setOnClickListener(null);
    checkCarView = null;
    checkDriverView.setOnClickListener(null);
    checkDriverView = null;
    busTicketView.setOnClickListener(null);
    busTicketView = null;
    airTicketView.setOnClickListener(null);
    airTicketView = null;
    trainTicketView.setOnClickListener(null);
    trainTicketView = null;
  }
}
