/*
 * Binds ParkingActivity's container and rgMainParking fields to the views with those ids under a
 * root view, and clears them on unbind. The one-argument constructor uses the activity window's
 * decor view as the root. findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind nulls its target, so a second call throws IllegalStateException.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class ParkingActivity_ViewBinding implements Unbinder {
    private ParkingActivity target;

    @UiThread
    public ParkingActivity_ViewBinding(ParkingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkingActivity_ViewBinding(ParkingActivity target, View source) {
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.rgMainParking = Utils.findRequiredViewAsType(source, R.id.rg_main_parking, "field 'rgMainParking'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.rgMainParking = null;
    }
}
