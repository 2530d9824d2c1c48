/*
 * Wires OtherArrearsActivity's annotated fields to views in its layout by id and routes clicks on
 * etInputCar and ckType to onViewClicked. Each lookup throws if the id is missing or the view has
 * the wrong type, and the message names the field. The two clickable views are also kept in fields
 * so unbind can detach their listeners after nulling the activity's fields.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class OtherArrearsActivity_ViewBinding implements Unbinder {
    private OtherArrearsActivity target;

    private View etInputCarView;
    private View ckTypeView;

    @UiThread
    public OtherArrearsActivity_ViewBinding(OtherArrearsActivity target) {
        // Looks views up under the window's decor view, so it must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherArrearsActivity_ViewBinding(final OtherArrearsActivity target, View source) {
        this.target = target;

        target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips1, "field 'tvTips1'", TextView.class);
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips2, "field 'tvTips2'", TextView.class);
        target.recInputCarPlate = Utils.findRequiredViewAsType(source, R.id.rec_input_car_plate, "field 'recInputCarPlate'", RecyclerView.class);
        View view;
        // The raw view is kept in etInputCarView because the listener installed next has to be
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.et_input_car, "field 'etInputCar' and method 'onViewClicked'");
        target.etInputCar = Utils.castView(view, R.id.et_input_car, "field 'etInputCar'", TextView.class);
        etInputCarView = view;
        // Debouncing drops a second tap that arrives right after the first, so a quick double tap
        // opens the keyboard only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.flInput = Utils.findRequiredViewAsType(source, R.id.fl_input, "field 'flInput'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ck_type, "field 'ckType' and method 'onViewClicked'");
        target.ckType = Utils.castView(view, R.id.ck_type, "field 'ckType'", TextView.class);
        ckTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recArrearsOrder = Utils.findRequiredViewAsType(source, R.id.rec_arrears_order, "field 'recArrearsOrder'", RecyclerView.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", RippleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherArrearsActivity target = this.target;
        // A second unbind throws instead of running silently, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips1 = null;
        target.tvTips2 = null;
        target.recInputCarPlate = null;
        target.etInputCar = null;
        target.flInput = null;
        target.ckType = null;
        target.recArrearsOrder = null;
        target.btnSure = null;

        // Removing the listeners stops the views from holding inner classes that capture the
        // activity.
        etInputCarView.setOnClickListener(null);
        etInputCarView = null;
        ckTypeView.setOnClickListener(null);
        ckTypeView = null;
    }
}
