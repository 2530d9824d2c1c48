/*
 * Connects AMapPoiActivity's view fields to views found under a root view and routes clicks on
 * four views to its handlers; unbind undoes both. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup throws if the id is missing or, for the typed
 * lookups, if the view has another class. The four views with listeners are kept in fields so
 * unbind can detach them.
 */
package com.alronor.sanyawallet.ui.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alronor.sanyawallet.R;

public class AMapPoiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  private AMapPoiActivity target;

  /**
   * Held only so that unbind can remove the listener set on it.
   */
  private View viewTelBtn;

  private View viewNaviBtn;

  private View viewMyLocation;

  private View viewVerificationClickTxt;

  @UiThread
  public AMapPoiActivity_ViewBinding(AMapPoiActivity target) {
    // The root is the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AMapPoiActivity_ViewBinding(final AMapPoiActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerViewSearchPois = Utils.findRequiredViewAsType(source, R.id.recyclerView_searchPois, "field 'recyclerViewSearchPois'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.fmLayout = Utils.findRequiredViewAsType(source, R.id.fm_layout, "field 'fmLayout'", FrameLayout.class);
    target.poiDetail = Utils.findRequiredViewAsType(source, R.id.poiDetail, "field 'poiDetail'", LinearLayout.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
    // Found untyped first so the same view can be cast into telBtn and can also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.telBtn, "field 'telBtn' and method 'onBtnClick'");
    target.telBtn = Utils.castView(view, R.id.telBtn, "field 'telBtn'", ImageButton.class);
    viewTelBtn = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a click that follows
    // another in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // telBtn, naviBtn and verificationClickTxt all call onBtnClick, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.naviBtn, "field 'naviBtn' and method 'onBtnClick'");
    target.naviBtn = Utils.castView(view, R.id.naviBtn, "field 'naviBtn'", ImageButton.class);
    viewNaviBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // No activity field holds this view; it only triggers onLocationClick.
    view = Utils.findRequiredView(source, R.id.imageView_myLocation, "method 'onLocationClick'");
    viewMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.verificationClickTxt, "method 'onBtnClick'");
    viewVerificationClickTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AMapPoiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer reference the views after unbinding.
    target.mapView = null;
    target.swipeRefreshLayout = null;
    target.recyclerViewSearchPois = null;
    target.tvMore = null;
    target.fmLayout = null;
    target.poiDetail = null;
    target.nameTxt = null;
    target.addressTxt = null;
    target.telBtn = null;
    target.naviBtn = null;

    // Listeners are detached so the views stop calling into the activity.
    viewTelBtn.setOnClickListener(null);
    viewTelBtn = null;
    viewNaviBtn.setOnClickListener(null);
    viewNaviBtn = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
    viewVerificationClickTxt.setOnClickListener(null);
    viewVerificationClickTxt = null;
  }
}
