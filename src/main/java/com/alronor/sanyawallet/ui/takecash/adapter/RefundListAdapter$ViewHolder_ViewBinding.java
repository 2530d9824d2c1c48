/*
 * Wires the six views of a refund list row into a RefundListAdapter.ViewHolder and later releases
 * them. The constructor looks each view up by id under the given row view and assigns it straight
 * to the holder's matching field, and unbind sets those fields back to null. Each binding can be
 * unbound once: a second call finds target already null and throws.
 */
package com.alronor.sanyawallet.ui.takecash.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RefundListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RefundListAdapter.ViewHolder target;

    @UiThread
    public RefundListAdapter$ViewHolder_ViewBinding(RefundListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // requested class, so the row layout must contain all six ids.
        target.iv_Logo = Utils.findRequiredViewAsType(source, R.id.iv_Logo, "field 'iv_Logo'", ImageView.class);
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tv_Title'", TextView.class);
        target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tv_Time'", TextView.class);
        target.tv_Money = Utils.findRequiredViewAsType(source, R.id.tv_Money, "field 'tv_Money'", TextView.class);
        target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
        target.RL_Main = Utils.findRequiredViewAsType(source, R.id.RL_Main, "field 'RL_Main'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_Logo = null;
        target.tv_Title = null;
        target.tv_Time = null;
        target.tv_Money = null;
        target.tv_Status = null;
        target.RL_Main = null;
    }
}
