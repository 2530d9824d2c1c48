/*
 * Binds a RepotAddActivity to its layout. The constructor looks up six views by id and stores them
 * in the activity's fields. It also gives the type selector and the submit button each a
 * debouncing click listener that calls the activity's onViewClicked with the clicked view. Those
 * two clickable views are kept here so unbind can detach their listeners. unbind clears the
 * activity's view fields and listeners and drops the activity reference, and it can succeed only
 * once.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class RepotAddActivity_ViewBinding implements Unbinder {
  private RepotAddActivity target;

  private View viewTypeGridLayout;

  private View viewSubmitBtn;

  @UiThread
  public RepotAddActivity_ViewBinding(RepotAddActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepotAddActivity_ViewBinding(final RepotAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type, so layout ids and activity fields must stay in step.
    target.contentExt = Utils.findRequiredViewAsType(source, R.id.contentExt, "field 'contentExt'", YiEditText.class);
    target.phoneExt = Utils.findRequiredViewAsType(source, R.id.phoneExt, "field 'phoneExt'", YiEditText.class);
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
    target.mOrderIdLayout = Utils.findRequiredViewAsType(source, R.id.order_id_layout, "field 'mOrderIdLayout'", LinearLayout.class);
    target.mOrderIdTxt = Utils.findRequiredViewAsType(source, R.id.complaint_order_id, "field 'mOrderIdTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.typeGridLayout, "method 'onViewClicked'");
    viewTypeGridLayout = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'onViewClicked'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepotAddActivity target = this.target;
    // The first call nulls target, so a second unbind is rejected instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentExt = null;
    target.phoneExt = null;
    target.imagesRecyclerView = null;
    target.typeTxt = null;
    target.mOrderIdLayout = null;
    target.mOrderIdTxt = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // holding it after unbind.
    viewTypeGridLayout.setOnClickListener(null);
    viewTypeGridLayout = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
