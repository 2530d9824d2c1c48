/*
 * Connects the four views of a nearby-station row to the fields of NearAdapter.ViewHolder and
 * releases them again. The constructor looks up each view by id under the row's root view and
 * casts it to the field's declared type. unbind drops the holder reference and nulls every field.
 */
package com.alronor.sanyawallet.ui.bus.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

public class NearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearAdapter.ViewHolder target;

  @UiThread
  public NearAdapter$ViewHolder_ViewBinding(NearAdapter.ViewHolder target, View source) {
    this.target = target;

    target.siteNameTxt = Utils.findRequiredViewAsType(source, R.id.siteNameTxt, "field 'siteNameTxt'", TextView.class);
    target.navTxt = Utils.findRequiredViewAsType(source, R.id.navTxt, "field 'navTxt'", IconTextView.class);
    target.distanceTxt = Utils.findRequiredViewAsType(source, R.id.distanceTxt, "field 'distanceTxt'", TextView.class);
    target.lineTxt = Utils.findRequiredViewAsType(source, R.id.lineTxt, "field 'lineTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siteNameTxt = null;
    target.navTxt = null;
    target.distanceTxt = null;
    target.lineTxt = null;
  }
}
