/*
 * Binds the notice screen's status view, refresh layout and recycler to a NoticeActivity's fields,
 * and forwards clicks on the title text and right title button to its onClick. The views it stores
 * exist only so unbind can remove those listeners. Calling unbind clears the fields and listeners
 * once; a second call throws.
 */
package com.alronor.sanyawallet.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

import leo.work.support.Widget.StatusView;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View titleTxtView;

  private View titleRightBtnView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is of another type.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.noticeRecycler = Utils.findRequiredViewAsType(source, R.id.noticeRecycler, "field 'noticeRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.titleTxt, "method 'onClick'");
    titleTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onClick'");
    titleRightBtnView = view;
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
    NoticeActivity target = this.target;
    // Repeated unbind throws instead of touching the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.refreshLayout = null;
    target.noticeRecycler = null;

    // Removing each listener drops its captured reference to the activity.
    titleTxtView.setOnClickListener(null);
    titleTxtView = null;
    titleRightBtnView.setOnClickListener(null);
    titleRightBtnView = null;
  }
}
