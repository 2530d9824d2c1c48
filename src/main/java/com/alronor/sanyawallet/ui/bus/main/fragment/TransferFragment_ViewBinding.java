/*
 * Binds TransferFragment's views and its click handler when ButterKnife.bind runs on its layout.
 * The start and end labels are stored as fields and also get click listeners, and the list is only
 * stored. The swap and transfer buttons only get listeners. Every listener forwards to
 * target.onClick, which dispatches on the view id. The clicked views are kept so that unbind can
 * detach their listeners.
 */
package com.alronor.sanyawallet.ui.bus.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TransferFragment_ViewBinding implements Unbinder {
  private TransferFragment target;

  private View startLocView;

  private View endLocView;

  private View transferView;

  private View changeLocView;

  @UiThread
  public TransferFragment_ViewBinding(final TransferFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.startLocTxt, "field 'startLocTxt' and method 'onClick'");
    target.startLocTxt = Utils.castView(view, R.id.startLocTxt, "field 'startLocTxt'", TextView.class);
    startLocView = view;
    // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself on the
    // main thread, so a double tap normally reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endLocTxt, "field 'endLocTxt' and method 'onClick'");
    target.endLocTxt = Utils.castView(view, R.id.endLocTxt, "field 'endLocTxt'", TextView.class);
    endLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // changeLocTxt and transferTxt have no field in the fragment, so only the view is kept, for
    // clearing its listener in unbind.
    view = Utils.findRequiredView(source, R.id.changeLocTxt, "method 'onClick'");
    changeLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.transferTxt, "method 'onClick'");
    transferView = view;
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
    TransferFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startLocTxt = null;
    target.endLocTxt = null;
    target.recyclerView = null;

    // Listeners are removed as well as fields cleared, because each listener holds the final
    // target reference and would otherwise keep the fragment reachable from its views.
    startLocView.setOnClickListener(null);
    startLocView = null;
    endLocView.setOnClickListener(null);
    endLocView = null;
    changeLocView.setOnClickListener(null);
    changeLocView = null;
    transferView.setOnClickListener(null);
    transferView = null;
  }
}
