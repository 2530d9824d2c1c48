/*
 * Connects the two text views of a card-type row to a SelectCardAdapter.ViewHolder and releases
 * them. The constructor finds each view by id and assigns the holder's field. unbind clears the
 * fields once and throws if called again.
 */
package com.alronor.sanyawallet.ui.mine.applycard.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class SelectCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCardAdapter.ViewHolder target;

  @UiThread
  public SelectCardAdapter$ViewHolder_ViewBinding(SelectCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the row lacks the id or the view is not a
    // TextView.
    target.cardTypeTxt = Utils.findRequiredViewAsType(source, R.id.cardTypeTxt, "field 'cardTypeTxt'", TextView.class);
    target.typeNeedsTxt = Utils.findRequiredViewAsType(source, R.id.typeNeedsTxt, "field 'typeNeedsTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardTypeTxt = null;
    target.typeNeedsTxt = null;
  }
}
