/*
 * Connects SearchMapFragment's annotated fields to the views of its inflated layout. The
 * constructor looks up each view by id, checks its type and assigns it to the fragment. unbind
 * nulls the same fields and drops the fragment reference, so a second call is refused.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

/**
 * Found and constructed by ButterKnife.bind in the fragment's onCreateView.
 */
public class SearchMapFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  private SearchMapFragment target;

  /**
   * Each lookup fails if the id is missing from the layout or the view is of another class, so a
   * layout change must keep every listed id and type.
   */
  @UiThread
  public SearchMapFragment_ViewBinding(SearchMapFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.clFragmentSearch = Utils.findRequiredViewAsType(source, R.id.cl_fragment_search, "field 'clFragmentSearch'", CoordinatorLayout.class);
    target.ivBsbLocationAddress = Utils.findRequiredViewAsType(source, R.id.iv_bsb_location_address, "field 'ivBsbLocationAddress'", ImageView.class);
    target.tvBsbParkingLotName = Utils.findRequiredViewAsType(source, R.id.tv_bsb_parking_lot_name, "field 'tvBsbParkingLotName'", TextView.class);
    target.tvBsbParkingAddress = Utils.findRequiredViewAsType(source, R.id.tv_bsb_parking_address, "field 'tvBsbParkingAddress'", TextView.class);
    target.tvBsbParkingFree = Utils.findRequiredViewAsType(source, R.id.tv_bsb_parking_free, "field 'tvBsbParkingFree'", TextView.class);
    target.tvBsbParkingAll = Utils.findRequiredViewAsType(source, R.id.tv_bsb_parking_all, "field 'tvBsbParkingAll'", TextView.class);
    target.tvBsbDistance = Utils.findRequiredViewAsType(source, R.id.tv_bsb_distance, "field 'tvBsbDistance'", TextView.class);
    target.ivBsbNavigation = Utils.findRequiredViewAsType(source, R.id.iv_bsb_navigation, "field 'ivBsbNavigation'", Button.class);
    target.rlSheet = Utils.findRequiredViewAsType(source, R.id.rl_sheet, "field 'rlSheet'", RelativeLayout.class);
    target.btnGotoDetail = Utils.findRequiredViewAsType(source, R.id.btn_goto_detail, "field 'btnGotoDetail'", RippleView.class);
  }

  /**
   * Clearing target first makes a second call throw instead of touching a fragment whose views are
   * already released; SearchMapFragment calls it once, from onDestroyView.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.clFragmentSearch = null;
    target.ivBsbLocationAddress = null;
    target.tvBsbParkingLotName = null;
    target.tvBsbParkingAddress = null;
    target.tvBsbParkingFree = null;
    target.tvBsbParkingAll = null;
    target.tvBsbDistance = null;
    target.ivBsbNavigation = null;
    target.rlSheet = null;
    target.btnGotoDetail = null;
  }
}
