/*
 * Binds PlateManagerActivity's recPlateManager field to the RecyclerView with that id under a root
 * view; the one-argument constructor uses the window's decor view. A missing or wrongly typed view
 * fails in findRequiredViewAsType. unbind clears the field and its target, so a second call throws
 * IllegalStateException.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PlateManagerActivity_ViewBinding implements Unbinder {
    private PlateManagerActivity target;

    @UiThread
    public PlateManagerActivity_ViewBinding(PlateManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlateManagerActivity_ViewBinding(PlateManagerActivity target, View source) {
        this.target = target;

        target.recPlateManager = Utils.findRequiredViewAsType(source, R.id.rec_plate_manager, "field 'recPlateManager'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlateManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recPlateManager = null;
    }
}
