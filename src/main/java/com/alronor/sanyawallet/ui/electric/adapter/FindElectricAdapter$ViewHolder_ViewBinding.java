/*
 * Connects the eight view fields of a FindElectricAdapter.ViewHolder to views inside one station
 * row and disconnects them on unbind. The constructor resolves each id in the row view with a type
 * check, except line, which is kept as a plain View. unbind nulls every field and throws if the
 * binding was already cleared.
 */
package com.alronor.sanyawallet.ui.electric.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class FindElectricAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindElectricAdapter.ViewHolder holder;

  @UiThread
  public FindElectricAdapter$ViewHolder_ViewBinding(FindElectricAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    holder.tvFree = Utils.findRequiredViewAsType(source, R.id.tvFree, "field 'tvFree'", TextView.class);
    holder.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);
    holder.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindElectricAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // holder is cleared before the fields, so a second unbind fails at the check above instead of
    // writing to released views.
    this.holder = null;

    holder.title = null;
    holder.img = null;
    holder.tvName = null;
    holder.tvAddress = null;
    holder.tvFree = null;
    holder.tvAll = null;
    holder.tvDistance = null;
    holder.line = null;
  }
}
