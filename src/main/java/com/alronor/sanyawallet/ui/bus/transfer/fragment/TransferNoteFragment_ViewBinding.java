/*
 * Binds TransferNoteFragment's noteRecycler to the RecyclerView in the inflated layout and
 * releases it on unbind.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TransferNoteFragment_ViewBinding implements Unbinder {
  private TransferNoteFragment target;

  @UiThread
  public TransferNoteFragment_ViewBinding(TransferNoteFragment target, View source) {
    this.target = target;

    // Construction throws if the layout lacks a RecyclerView with this id.
    target.noteRecycler = Utils.findRequiredViewAsType(source, R.id.noteRecycler, "field 'noteRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferNoteFragment target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noteRecycler = null;
  }
}
