/*
 * Binds the bus route result screen's map, bottom sheet, pager and step list to the activity's
 * fields, and routes clicks on the return image to the activity's onViewClick. The one-argument
 * constructor passes the window's decor view to the two-argument one, which does every lookup and
 * keeps the activity as target. unbind must run once, after binding, and clears those fields and
 * the click listener.
 */
package com.alronor.sanyawallet.ui.routeplan.busresult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alronor.sanyawallet.R;

public class BusRouteResultActivity_ViewBinding implements Unbinder {
  private BusRouteResultActivity target;

  private View returnImgView;

  @UiThread
  public BusRouteResultActivity_ViewBinding(BusRouteResultActivity target) {
    // The lookup searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusRouteResultActivity_ViewBinding(final BusRouteResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.route_plan_map, "field 'mMapView'", MapView.class);
    target.mNestScrollView = Utils.findRequiredViewAsType(source, R.id.bus_paths_bottom_sheet, "field 'mNestScrollView'", NestedScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.bus_paths_viewpage, "field 'mViewPager'", ViewPager.class);
    target.mStepsList = Utils.findRequiredViewAsType(source, R.id.bus_segment_list, "field 'mStepsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.return_img, "method 'onViewClick'");
    returnImgView = view;
    // The debouncing listener suppresses rapid repeat clicks, so quick taps do not call
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusRouteResultActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mNestScrollView = null;
    target.mViewPager = null;
    target.mStepsList = null;

    // Removing the listener drops its reference to the activity.
    returnImgView.setOnClickListener(null);
    returnImgView = null;
  }
}
