/*
 * Binds AnnualTrialActivity's recyclerView and mStatusView fields to views found by id, and clears
 * them again on unbind.
 */
package com.alronor.sanyawallet.ui.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

import leo.work.support.Widget.StatusView;

public class AnnualTrialActivity_ViewBinding implements Unbinder {
    private AnnualTrialActivity target;

    @UiThread
    public AnnualTrialActivity_ViewBinding(AnnualTrialActivity target) {
        // Without a given root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnualTrialActivity_ViewBinding(AnnualTrialActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mStatusView = Utils.findRequiredViewAsType(source, R.id.mStatusView, "field 'mStatusView'", StatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnualTrialActivity target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mStatusView = null;
    }
}
