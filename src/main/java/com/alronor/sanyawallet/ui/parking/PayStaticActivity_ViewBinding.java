/*
 * Binds PayStaticActivity's btnSure field to the RippleView with that id under a root view; the
 * one-argument constructor uses the window's decor view. A missing or wrongly typed view fails in
 * findRequiredViewAsType. unbind clears the field and its target, so a second call throws
 * IllegalStateException.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class PayStaticActivity_ViewBinding implements Unbinder {
    private PayStaticActivity target;

    @UiThread
    public PayStaticActivity_ViewBinding(PayStaticActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayStaticActivity_ViewBinding(PayStaticActivity target, View source) {
        this.target = target;

        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayStaticActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSure = null;
    }
}
