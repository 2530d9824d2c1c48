/*
 * Connects TransferSearchFragment to its layout. The constructor finds the search field and result
 * list, and routes clicks on five views to the fragment's onClick. unbind reverses all of it and
 * may run only once.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class TransferSearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private TransferSearchFragment target;

  /**
   * Each of the five view fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view2131296440;

  private View view2131297388;

  private View view2131296984;

  private View view2131297162;

  private View view2131297015;

  @UiThread
  public TransferSearchFragment_ViewBinding(final TransferSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is missing from
    // the layout or the view is of another type.
    target.searchExt = Utils.findRequiredViewAsType(source, R.id.searchExt, "field 'searchExt'", YiEditText.class);
    target.resultRecycler = Utils.findRequiredViewAsType(source, R.id.resultRecycler, "field 'resultRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancelTxt, "method 'onClick'");
    view2131296440 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Every view calls the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.searchTxt, "method 'onClick'");
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationLinear, "method 'onClick'");
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pointsLinear, "method 'onClick'");
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapSelectLinear, "method 'onClick'");
    view2131297015 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferSearchFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchExt = null;
    target.resultRecycler = null;

    // Removing each listener drops its reference to the fragment.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131297015.setOnClickListener(null);
    view2131297015 = null;
  }
}
