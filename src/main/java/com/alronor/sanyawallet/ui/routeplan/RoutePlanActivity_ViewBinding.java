/*
 * Binds RoutePlanActivity's views with ButterKnife. The constructor finds each required view under
 * a source root, stores it in a field of the activity and attaches listeners. Those listeners
 * forward clicks to the activity's LocaBtnOnclick and onViewclik methods, and long clicks on two
 * layouts to onViewLongClick. unbind undoes this by clearing the activity's fields and detaching
 * every listener. It may run only once per binding, because a second call finds target already
 * null and throws.
 */
package com.alronor.sanyawallet.ui.routeplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.alronor.sanyawallet.R;

public class RoutePlanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, so its null state also marks whether
   * the bindings were already cleared.
   */
  private RoutePlanActivity target;

  /**
   * The clickable views are kept here, not only on the activity, because several of them, such as
   * the return, exchange and float buttons, have no activity field, and unbind still needs them to
   * detach listeners.
   */
  private View viewLocaBtn;

  private View viewNaviText;

  private View viewNaviBtn;

  private View viewReturnBtn;

  private View viewExchangeBtn;

  private View viewHomeSetLayout;

  private View viewCompanySetLayout;

  private View viewStartEditLayout;

  private View viewToEditLayout;

  private View viewFloatBtn;

  @UiThread
  public RoutePlanActivity_ViewBinding(RoutePlanActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's whole window can be
    // found by id; the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutePlanActivity_ViewBinding(final RoutePlanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type, so a layout change that drops or retypes one of these ids breaks binding
    // at once, not at first use.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.route_plan_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.route_plan_map, "field 'mMapView'", TextureMapView.class);
    // Found and cast in two steps because the same view is both assigned to a field and given a
    // click listener, and the raw view is what gets stored for unbind.
    view = Utils.findRequiredView(source, R.id.route_plan_loca_btn, "field 'mImageViewBtn' and method 'LocaBtnOnclick'");
    target.mImageViewBtn = Utils.castView(view, R.id.route_plan_loca_btn, "field 'mImageViewBtn'", ImageView.class);
    viewLocaBtn = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before its re-enable
    // post runs, so quick double taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.LocaBtnOnclick();
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mFromText = Utils.findRequiredViewAsType(source, R.id.route_plan_from_edit, "field 'mFromText'", TextView.class);
    target.mTargetText = Utils.findRequiredViewAsType(source, R.id.route_plan_to_edit, "field 'mTargetText'", TextView.class);
    target.mBusResultRview = Utils.findRequiredViewAsType(source, R.id.bus_result_recyclerView, "field 'mBusResultRview'", RecyclerView.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mHomeText = Utils.findRequiredViewAsType(source, R.id.home_name_text, "field 'mHomeText'", TextView.class);
    target.mHomeAdText = Utils.findRequiredViewAsType(source, R.id.home_ad_text, "field 'mHomeAdText'", TextView.class);
    target.mCompanyText = Utils.findRequiredViewAsType(source, R.id.company_name_text, "field 'mCompanyText'", TextView.class);
    target.mCompanyAdText = Utils.findRequiredViewAsType(source, R.id.company_ad_text, "field 'mCompanyAdText'", TextView.class);
    target.mHistoryRView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'mHistoryRView'", RecyclerView.class);
    target.mSheetHeadLayout = Utils.findRequiredViewAsType(source, R.id.sheet_head_layout, "field 'mSheetHeadLayout'", LinearLayout.class);
    target.mPoiTitleText = Utils.findRequiredViewAsType(source, R.id.route_plan_poi_title, "field 'mPoiTitleText'", TextView.class);
    target.mNesteScrollView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mNesteScrollView'", NestedScrollView.class);
    target.mPoiDescText = Utils.findRequiredViewAsType(source, R.id.route_plan_poi_desc, "field 'mPoiDescText'", TextView.class);
    target.mPoiDetailLayout = Utils.findRequiredViewAsType(source, R.id.route_plan_poi_detail_layout, "field 'mPoiDetailLayout'", LinearLayout.class);
    target.mPathDetailRecView = Utils.findRequiredViewAsType(source, R.id.path_detail_recyclerView, "field 'mPathDetailRecView'", RecyclerView.class);
    target.mPathDurText = Utils.findRequiredViewAsType(source, R.id.path_general_time, "field 'mPathDurText'", TextView.class);
    target.mPathDisText = Utils.findRequiredViewAsType(source, R.id.path_general_distance, "field 'mPathDisText'", TextView.class);
    target.mTLightsText = Utils.findRequiredViewAsType(source, R.id.path_detail_traffic_light_text, "field 'mTLightsText'", TextView.class);
    // This view and the navi button below both go to onViewclik, which has to tell them apart by
    // the clicked view's id.
    view = Utils.findRequiredView(source, R.id.navi_start_btn_1, "field 'mNaviText' and method 'onViewclik'");
    target.mNaviText = Utils.castView(view, R.id.navi_start_btn_1, "field 'mNaviText'", TextView.class);
    viewNaviText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_start_btn, "field 'mNaviBtn' and method 'onViewclik'");
    target.mNaviBtn = Utils.castView(view, R.id.navi_start_btn, "field 'mNaviBtn'", Button.class);
    viewNaviBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
    // Bound for its click only; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.route_plan_return_btn, "method 'onViewclik'");
    viewReturnBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
    // One of two layouts with both a click and a long-click handler, and unbind has to clear both.
    view = Utils.findRequiredView(source, R.id.home_set_layout, "method 'onViewclik' and method 'onViewLongClick'");
    viewHomeSetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The handler's return value is passed back to Android, where true consumes the long press
        // so no ordinary click follows it.
        return target.onViewLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_set_layout, "method 'onViewclik' and method 'onViewLongClick'");
    viewCompanySetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onViewLongClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_plan_start_edit_layout, "method 'onViewclik'");
    viewStartEditLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_plan_to_edit_layout, "method 'onViewclik'");
    viewToEditLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.route_plan_exchange_btn, "method 'onViewclik'");
    viewExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
    // Last listener bound; each view stored in a field above must be paired with a
    // setOnClickListener(null) in unbind.
    view = Utils.findRequiredView(source, R.id.route_plan_float_btn, "method 'onViewclik'");
    viewFloatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewclik(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of unbind can still reach the
    // activity while any later call to unbind throws.
    RoutePlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be released even if the activity object
    // itself stays referenced.
    target.mTopLayout = null;
    target.mTabLayout = null;
    target.mMapView = null;
    target.mImageViewBtn = null;
    target.mCoordinatorLayout = null;
    target.mFromText = null;
    target.mTargetText = null;
    target.mBusResultRview = null;
    target.mHistoryLayout = null;
    target.mHomeText = null;
    target.mHomeAdText = null;
    target.mCompanyText = null;
    target.mCompanyAdText = null;
    target.mHistoryRView = null;
    target.mSheetHeadLayout = null;
    target.mPoiTitleText = null;
    target.mNesteScrollView = null;
    target.mPoiDescText = null;
    target.mPoiDetailLayout = null;
    target.mPathDetailRecView = null;
    target.mPathDurText = null;
    target.mPathDisText = null;
    target.mTLightsText = null;
    target.mNaviText = null;
    target.mNaviBtn = null;

    // The anonymous listeners hold a reference to the activity, so each is detached before its
    // view reference is dropped; otherwise a view that outlives the binding would keep the
    // activity alive.
    viewLocaBtn.setOnClickListener(null);
    viewLocaBtn = null;
    viewNaviText.setOnClickListener(null);
    viewNaviText = null;
    viewNaviBtn.setOnClickListener(null);
    viewNaviBtn = null;
    viewReturnBtn.setOnClickListener(null);
    viewReturnBtn = null;
    // This layout and the company layout below had a long-click listener too, so both listener
    // types are cleared.
    viewHomeSetLayout.setOnClickListener(null);
    viewHomeSetLayout.setOnLongClickListener(null);
    viewHomeSetLayout = null;
    viewCompanySetLayout.setOnClickListener(null);
    viewCompanySetLayout.setOnLongClickListener(null);
    viewCompanySetLayout = null;
    viewStartEditLayout.setOnClickListener(null);
    viewStartEditLayout = null;
    viewToEditLayout.setOnClickListener(null);
    viewToEditLayout = null;
    viewExchangeBtn.setOnClickListener(null);
    viewExchangeBtn = null;
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
  }
}
