/*
 * Binds the row holder's typeTitle field to the complaint_type_title TextView inside the given
 * item view, and unbind drops that reference again so the holder no longer points at the view.
 */
package com.alronor.sanyawallet.ui.mine.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ReportOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReportOrderAdapter.ViewHolder target;

    @UiThread
    public ReportOrderAdapter$ViewHolder_ViewBinding(ReportOrderAdapter.ViewHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the item layout has no view with this id or the view is
        // not a TextView, so a layout change shows up at bind time and not as a later null.
        target.typeTitle = Utils.findRequiredViewAsType(view, R.id.complaint_type_title, "field 'typeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportOrderAdapter.ViewHolder target = this.target;
        // Because target is nulled right after this check, a second unbind call on the same
        // binding throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.typeTitle = null;
    }
}
