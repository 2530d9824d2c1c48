/*
 * Connects LineDetailActivity's fields and clicks to its layout. The constructor finds each
 * required view by id in the given root, assigns it to the activity's field, and gives the three
 * action containers debouncing listeners that forward to onClick. unbind reverses this: it clears
 * the fields, removes the listeners, and throws if called a second time.
 */
package com.alronor.sanyawallet.ui.bus.line;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class LineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LineDetailActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View transferView;

  private View refreshView;

  private View moreView;

  @UiThread
  public LineDetailActivity_ViewBinding(LineDetailActivity target) {
    // Without an explicit root, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineDetailActivity_ViewBinding(final LineDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookup fails when the id is absent or the view has another type; the
    // quoted description names the field in that error.
    target.lineTxt = Utils.findRequiredViewAsType(source, R.id.lineTxt, "field 'lineTxt'", TextView.class);
    target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
    target.time1Txt = Utils.findRequiredViewAsType(source, R.id.time1Txt, "", TextView.class);
    target.siteCount1Txt = Utils.findRequiredViewAsType(source, R.id.siteCount1Txt, "", TextView.class);
    target.time2Txt = Utils.findRequiredViewAsType(source, R.id.time2Txt, "", TextView.class);
    target.siteCount2Txt = Utils.findRequiredViewAsType(source, R.id.siteCount2Txt, "", TextView.class);
    target.time3Txt = Utils.findRequiredViewAsType(source, R.id.time3Txt, "", TextView.class);
    target.siteCount3Txt = Utils.findRequiredViewAsType(source, R.id.siteCount3Txt, "", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.transferLinear, "method 'onClick'");
    transferView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // so one tap cannot start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshLinear, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreLinear, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineDetailActivity target = this.target;
    // The target is nulled first, so a repeated unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineTxt = null;
    target.priceTxt = null;
    target.time1Txt = null;
    target.siteCount1Txt = null;
    target.time2Txt = null;
    target.siteCount2Txt = null;
    target.time3Txt = null;
    target.siteCount3Txt = null;
    target.recyclerView = null;

    transferView.setOnClickListener(null);
    transferView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
