/*
 * Links the second-level row holder's typeTitle field to the complaint_type_title TextView in its
 * row view, and releases that field again on unbind; a second unbind is rejected.
 */
package com.alronor.sanyawallet.ui.mine.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ReportTypeSecondAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReportTypeSecondAdapter.ViewHolder target;

    @UiThread
    public ReportTypeSecondAdapter$ViewHolder_ViewBinding(ReportTypeSecondAdapter.ViewHolder target, View view) {
        this.target = target;
        // Fails immediately with an exception if the row view has no TextView with id
        // complaint_type_title.
        target.typeTitle = Utils.findRequiredViewAsType(view, R.id.complaint_type_title, "field 'typeTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportTypeSecondAdapter.ViewHolder target = this.target;
        // The first unbind nulls target, which makes any later call on this binding throw here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.typeTitle = null;
    }
}
