/*
 * Binds InvoiceInfoDetailActivity's four view fields from the source view and routes back_imag
 * clicks through a debouncing listener to target.onClick. Only back_imag's view is kept, so that
 * unbind can remove its listener after nulling the fields. A second unbind throws because target
 * is already null.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;

public class InvoiceInfoDetailActivity_ViewBinding implements Unbinder {
  private InvoiceInfoDetailActivity target;

  private View viewBackImag;

  @UiThread
  public InvoiceInfoDetailActivity_ViewBinding(InvoiceInfoDetailActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoDetailActivity_ViewBinding(final InvoiceInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if back_imag is missing from the layout or is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back_imag, "field 'backImag' and method 'onClick'");
    target.backImag = Utils.castView(view, R.id.back_imag, "field 'backImag'", ImageView.class);
    viewBackImag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImag = null;
    target.rlTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewBackImag.setOnClickListener(null);
    viewBackImag = null;
  }
}
