/*
 * Binds TicketFragment's grid by id on construction and clears it on unbind, after which a repeat
 * unbind throws.
 */
package com.alronor.sanyawallet.ui.mall.fragment.v4;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class TicketFragment_ViewBinding implements Unbinder {
    private TicketFragment target;

    @UiThread
    public TicketFragment_ViewBinding(TicketFragment target, View source) {
        this.target = target;

        // Throws if ticket_gridview is missing from source or is not a GridView.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.ticket_gridview, "field 'gridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once gridView is null, the fragment's handler skips later replies.
        target.gridView = null;
    }
}
