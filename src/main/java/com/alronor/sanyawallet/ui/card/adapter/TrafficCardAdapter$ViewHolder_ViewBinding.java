/*
 * Binds the logo image and the company, card type and card number text views of a
 * TrafficCardAdapter.ViewHolder, and clears them on unbind. The holder reference is dropped first,
 * so calling unbind twice throws "Bindings already cleared." and leaves nothing to null a second
 * time.
 */
package com.alronor.sanyawallet.ui.card.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TrafficCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrafficCardAdapter.ViewHolder target;

  @UiThread
  public TrafficCardAdapter$ViewHolder_ViewBinding(TrafficCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups fail immediately if the item layout lacks one of these ids or a view has a different
    // type.
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.logoImg, "field 'logoImg'", ImageView.class);
    target.companyTxt = Utils.findRequiredViewAsType(source, R.id.companyTxt, "field 'companyTxt'", TextView.class);
    target.cardTypeTxt = Utils.findRequiredViewAsType(source, R.id.cardTypeTxt, "field 'cardTypeTxt'", TextView.class);
    target.cardNoTxt = Utils.findRequiredViewAsType(source, R.id.cardNoTxt, "field 'cardNoTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoImg = null;
    target.companyTxt = null;
    target.cardTypeTxt = null;
    target.cardNoTxt = null;
  }
}
