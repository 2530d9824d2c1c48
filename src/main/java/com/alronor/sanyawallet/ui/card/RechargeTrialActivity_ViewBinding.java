/*
 * Connects RechargeTrialActivity's refreshLayout, mRecyclerView, mTopBar and mStatusView fields to
 * views found by id, and sets them back to null on unbind.
 */
package com.alronor.sanyawallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RefreshLayout;

import leo.work.support.Widget.StatusView;
import leo.work.support.Widget.TopBar;

public class RechargeTrialActivity_ViewBinding implements Unbinder {
    private RechargeTrialActivity target;

    @UiThread
    public RechargeTrialActivity_ViewBinding(RechargeTrialActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeTrialActivity_ViewBinding(RechargeTrialActivity target, View source) {
        this.target = target;

        // Each view must exist with the given type; otherwise binding fails with a message naming
        // the field.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.mTopBar, "field 'mTopBar'", TopBar.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeTrialActivity target = this.target;
        // unbind works once; calling it again throws because target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.mTopBar = null;
        target.mStatusView = null;
    }
}
