/*
 * Binds twelve view fields of RepotDetailActivity from its window's decor view and clears them
 * again in unbind. No click listeners are set here, because the activity attaches its own. The
 * binding keeps the activity in target until unbind, which nulls it first so a repeated call can
 * be detected.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RepotDetailActivity_ViewBinding implements Unbinder {
  private RepotDetailActivity target;

  @UiThread
  public RepotDetailActivity_ViewBinding(RepotDetailActivity target) {
    // Uses the decor view, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepotDetailActivity_ViewBinding(RepotDetailActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException naming the field. Note that
    // report_detail_relate_layout feeds mRelateOrderLayout rather than a same-named field.
    target.LL_Remark = Utils.findRequiredViewAsType(source, R.id.LL_Remark, "field 'LL_Remark'", LinearLayout.class);
    target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
    target.contentTxt = Utils.findRequiredViewAsType(source, R.id.contentTxt, "field 'contentTxt'", TextView.class);
    target.typeTxt = Utils.findRequiredViewAsType(source, R.id.typeTxt, "field 'typeTxt'", TextView.class);
    target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remarkTxt, "field 'remarkTxt'", TextView.class);
    target.timeTxt = Utils.findRequiredViewAsType(source, R.id.timeTxt, "field 'timeTxt'", TextView.class);
    target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
    target.noteTxt = Utils.findRequiredViewAsType(source, R.id.noteTxt, "field 'noteTxt'", TextView.class);
    target.handerTimeTxt = Utils.findRequiredViewAsType(source, R.id.handerTimeTxt, "field 'handerTimeTxt'", TextView.class);
    target.handlerLinear = Utils.findRequiredViewAsType(source, R.id.handlerLinear, "field 'handlerLinear'", LinearLayout.class);
    target.imagesLinear = Utils.findRequiredViewAsType(source, R.id.imagesLinear, "field 'imagesLinear'", LinearLayout.class);
    target.mRelateOrderLayout = Utils.findRequiredViewAsType(source, R.id.report_detail_relate_layout, "field 'mRelateOrderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepotDetailActivity target = this.target;
    // Because target was nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the views; using any of them after unbind throws
    // NullPointerException.
    target.LL_Remark = null;
    target.imagesRecyclerView = null;
    target.contentTxt = null;
    target.typeTxt = null;
    target.remarkTxt = null;
    target.timeTxt = null;
    target.statusTxt = null;
    target.noteTxt = null;
    target.handerTimeTxt = null;
    target.handlerLinear = null;
    target.imagesLinear = null;
    target.mRelateOrderLayout = null;

  }
}
