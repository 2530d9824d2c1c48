/*
 * Connects a NoteAdapter.ViewHolder to the views of its row. The constructor looks up four views
 * by id and stores them in the holder's fields, and unbind releases them again. The binding keeps
 * the holder only until unbind, which can run once; a second call throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.bus.transfer.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class NoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoteAdapter.ViewHolder holder;

  @UiThread
  public NoteAdapter$ViewHolder_ViewBinding(NoteAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup requires the id to exist in source with the given type, and the quoted field
    // name labels the error when it does not.
    holder.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", IconTextView.class);
    holder.titleTxt = Utils.findRequiredViewAsType(source, R.id.titleTxt, "field 'titleTxt'", TextView.class);
    holder.tipTxt = Utils.findRequiredViewAsType(source, R.id.tipTxt, "field 'tipTxt'", TextView.class);
    holder.moreTxt = Utils.findRequiredViewAsType(source, R.id.moreTxt, "field 'moreTxt'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.typeTxt = null;
    holder.titleTxt = null;
    holder.tipTxt = null;
    holder.moreTxt = null;
  }
}
