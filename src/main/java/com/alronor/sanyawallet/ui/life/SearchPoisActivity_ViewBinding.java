/*
 * Connects a SearchPoisActivity to its layout: the constructor finds each view by id under a
 * source view, stores it in the activity's fields and attaches click handlers. unbind() undoes all
 * of it. The tel, navigation and verification controls all call onBtnClick(v), so that method must
 * tell them apart by the clicked view. The my-location image calls onLocationClick() and passes no
 * view.
 */
package com.alronor.sanyawallet.ui.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alronor.sanyawallet.R;

public class SearchPoisActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private SearchPoisActivity target;

  /**
   * The four views that get listeners are kept so unbind() can remove their listeners.
   * verificationClick and myLocation have no activity field, so these references are the only way
   * to reach them.
   */
  private View verificationClickView;

  private View telBtnView;

  private View naviBtnView;

  private View myLocationView;

  @UiThread
  public SearchPoisActivity_ViewBinding(SearchPoisActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPoisActivity_ViewBinding(final SearchPoisActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is absent or
    // the view has another type; binding stops at the first failure.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerViewSearchPois = Utils.findRequiredViewAsType(source, R.id.recyclerView_searchPois, "field 'recyclerViewSearchPois'", RecyclerView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.fmLayout = Utils.findRequiredViewAsType(source, R.id.fm_layout, "field 'fmLayout'", FrameLayout.class);
    target.poiDetail = Utils.findRequiredViewAsType(source, R.id.poiDetail, "field 'poiDetail'", LinearLayout.class);
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'nameTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.addressTxt, "field 'addressTxt'", TextView.class);
    // The lookup is done once, and the same view is cast into the field, saved for unbinding and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.telBtn, "field 'telBtn' and method 'onBtnClick'");
    target.telBtn = Utils.castView(view, R.id.telBtn, "field 'telBtn'", ImageButton.class);
    telBtnView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.naviBtn, "field 'naviBtn' and method 'onBtnClick'");
    target.naviBtn = Utils.castView(view, R.id.naviBtn, "field 'naviBtn'", ImageButton.class);
    naviBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnClick(v);
      }
    });
    // The search box is found through the id keyWord, which differs from the field name, so the
    // layout id is the one to match when renaming.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.keyWord, "field 'searchText'", EditText.class);
    // Only the listener is bound here and no field, because the activity keeps no reference to
    // this image.
    view = Utils.findRequiredView(source, R.id.imageView_myLocation, "method 'onLocationClick'");
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLocationClick();
      }
    });
    // Clicks on this text reach the same onBtnClick as the tel and navigation buttons.
    view = Utils.findRequiredView(source, R.id.verificationClickTxt, "method 'onBtnClick'");
    verificationClickView = view;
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
    SearchPoisActivity target = this.target;
    // A second unbind() fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, so even if a later step throws, the binding
    // counts as cleared.
    this.target = null;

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
    target.searchText = null;

    // Listeners are removed so the views no longer hold the anonymous handlers, which in turn hold
    // the activity.
    telBtnView.setOnClickListener(null);
    telBtnView = null;
    naviBtnView.setOnClickListener(null);
    naviBtnView = null;
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    verificationClickView.setOnClickListener(null);
    verificationClickView = null;
  }
}
