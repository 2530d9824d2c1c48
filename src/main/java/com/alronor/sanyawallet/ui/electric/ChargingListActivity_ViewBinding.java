/*
 * Generated ButterKnife binding for the charging list screen. It fills the activity's four view
 * fields, sends back-image clicks to onClick, and in unbind clears the fields and detaches that
 * listener.
 */
package com.alronor.sanyawallet.ui.electric;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;

public class ChargingListActivity_ViewBinding implements Unbinder {
  private ChargingListActivity target;

  /**
   * The back image view is kept here so unbind can remove its listener after the activity's
   * backImag field is set to null.
   */
  private View backImagView;

  @UiThread
  public ChargingListActivity_ViewBinding(ChargingListActivity target) {
    // Views are found under the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargingListActivity_ViewBinding(final ChargingListActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.backImag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.backImag, "field 'backImag'", ImageView.class);
    backImagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick receives the view, but the activity ignores it and finishes.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingListActivity target = this.target;
    // A repeated unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener drops the view's reference to this binding and, through it, to the
    // activity.
    backImagView.setOnClickListener(null);
    backImagView = null;
  }
}
