/*
 * Fills the view fields of a ChargingListAdapter.ViewHolder from one inflated row and clears them
 * again on unbind. The constructor resolves six ids in the row view and assigns them, failing with
 * an exception naming the field if any id is absent or has the wrong type. unbind nulls those
 * fields and throws if it is called a second time.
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

public class ChargingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargingListAdapter.ViewHolder holder;

  @UiThread
  public ChargingListAdapter$ViewHolder_ViewBinding(ChargingListAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    holder.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    holder.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    holder.tvElectricNum = Utils.findRequiredViewAsType(source, R.id.tv_electric_num, "field 'tvElectricNum'", TextView.class);
    holder.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    // line is bound as a plain View, so no type check is made for it.
    holder.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingListAdapter.ViewHolder holder = this.holder;
    // holder is nulled before the fields, so a repeated call is caught by this check.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvRecord = null;
    holder.img = null;
    holder.tvAddress = null;
    holder.tvElectricNum = null;
    holder.tvCheck = null;
    holder.line = null;
  }
}
