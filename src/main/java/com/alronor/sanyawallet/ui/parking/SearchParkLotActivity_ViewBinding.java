/*
 * Connects SearchParkLotActivity's annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. Each lookup is required and type-checked, so a missing
 * id or a wrong view class fails at bind time with the field name in the message. unbind nulls
 * every field and works only once.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchParkLotActivity_ViewBinding implements Unbinder {
  private SearchParkLotActivity target;

  @UiThread
  public SearchParkLotActivity_ViewBinding(SearchParkLotActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchParkLotActivity_ViewBinding(SearchParkLotActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or of the
    // wrong type.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    target.tvN = Utils.findRequiredViewAsType(source, R.id.tv_n, "field 'tvN'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.tvParkingLocationAddress = Utils.findRequiredViewAsType(source, R.id.tv_parking_location_address, "field 'tvParkingLocationAddress'", TextView.class);
    target.rec_park_lot_list = Utils.findRequiredViewAsType(source, R.id.rec_park_lot_list, "field 'rec_park_lot_list'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchHistory'", RelativeLayout.class);
    target.recSearchAdd = Utils.findRequiredViewAsType(source, R.id.rec_search_add, "field 'recSearchAdd'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchParkLotActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvCancelSearch = null;
    target.tvN = null;
    target.flowlayout = null;
    target.tvParkingLocationAddress = null;
    target.rec_park_lot_list = null;
    target.rlTitle = null;
    target.rlSearchHistory = null;
    target.recSearchAdd = null;
  }
}
