/*
 * Connects OrderElecticFragment's annotated fields and its onClick method to the views of an
 * inflated layout. The constructor looks up each id in the given root view and assigns it to the
 * fragment, and it routes clicks on the banner and the empty view to onClick through a debouncing
 * listener. The fragment keeps the returned Unbinder and calls unbind from onDestroyView, which
 * nulls every field and detaches both listeners.
 */
package com.alronor.sanyawallet.ui.electric.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;

public class OrderElecticFragment_ViewBinding implements Unbinder {
  private OrderElecticFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131297299;

  private View view2131297310;

  @UiThread
  public OrderElecticFragment_ViewBinding(final OrderElecticFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or its view has a different type, so the
    // layout must contain all eight ids.
    target.imgBattery = Utils.findRequiredViewAsType(source, R.id.img_battery, "field 'imgBattery'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvChargingCount = Utils.findRequiredViewAsType(source, R.id.tv_charging_count, "field 'tvChargingCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_chraging, "field 'rlChraging' and method 'onClick'");
    target.rlChraging = Utils.castView(view, R.id.rl_chraging, "field 'rlChraging'", RelativeLayout.class);
    view2131297299 = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty' and method 'onClick'");
    target.rlEmpty = Utils.castView(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlInclude = Utils.findRequiredViewAsType(source, R.id.rl_include, "field 'rlInclude'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderElecticFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBattery = null;
    target.recyclerView = null;
    target.tvChargingCount = null;
    target.rlChraging = null;
    target.refreshLayout = null;
    target.tv = null;
    target.rlEmpty = null;
    target.rlInclude = null;

    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
  }
}
