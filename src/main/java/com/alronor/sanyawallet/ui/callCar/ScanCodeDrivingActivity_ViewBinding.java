/*
 * Binds the twenty-three views of a ScanCodeDrivingActivity screen (title bar, map, car and driver
 * details, call and cancel rows, waiting panels) from a root view into the activity's fields. It
 * also wires the rlCall and rlCancelOrder rows to the activity's single onClick. The one-argument
 * constructor uses the window's decor view as the root. Binding must finish before the activity
 * touches these fields. unbind may run only once: it removes both listeners and nulls every bound
 * field, so the activity keeps no references to the view tree afterwards.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.alronor.sanyawallet.R;

public class ScanCodeDrivingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a repeated call.
     */
    private ScanCodeDrivingActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view that received it.
     */
    private View rlCallView;

    private View rlCancelOrderView;

    @UiThread
    public ScanCodeDrivingActivity_ViewBinding(ScanCodeDrivingActivity target) {
        // Suits an activity whose content view is already set; otherwise the lookups below find
        // nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanCodeDrivingActivity_ViewBinding(final ScanCodeDrivingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given class, so a layout change surfaces here rather than as a later null.
        target.backImag = Utils.findRequiredViewAsType(source, R.id.back_imag, "field 'backImag'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        // Only the map reference is stored; no map lifecycle calls are made in this class.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.tvLicensePlate = Utils.findRequiredViewAsType(source, R.id.tv_license_plate, "field 'tvLicensePlate'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvCarColorModel = Utils.findRequiredViewAsType(source, R.id.tv_car_color_model, "field 'tvCarColorModel'", TextView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.tvDriverGrade = Utils.findRequiredViewAsType(source, R.id.tv_driver_grade, "field 'tvDriverGrade'", TextView.class);
        target.rbDriverGrade = Utils.findRequiredViewAsType(source, R.id.rb_driver_grade, "field 'rbDriverGrade'", RatingBar.class);
        target.imgDriverHeader = Utils.findRequiredViewAsType(source, R.id.img_driver_header, "field 'imgDriverHeader'", ImageView.class);
        target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
        target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", ImageView.class);
        target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tvCall'", TextView.class);
        // findRequiredView plus castView is used where one view gets both a field and a listener,
        // so the untyped view can also be kept in rlCallView.
        view = Utils.findRequiredView(source, R.id.rl_call, "field 'rlCall' and method 'onClick'");
        target.rlCall = Utils.castView(view, R.id.rl_call, "field 'rlCall'", RelativeLayout.class);
        rlCallView = view;
        // The listener captures the final target, so it holds the activity until unbind clears it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
        // Like rlCall, this row routes to the same onClick, so the activity must branch on the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.rl_cancel_order, "field 'rlCancelOrder' and method 'onClick'");
        target.rlCancelOrder = Utils.castView(view, R.id.rl_cancel_order, "field 'rlCancelOrder'", RelativeLayout.class);
        rlCancelOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining lookups bind plain fields with no listeners, so unbind only nulls them.
        target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
        target.imgWait = Utils.findRequiredViewAsType(source, R.id.img_wait, "field 'imgWait'", ImageView.class);
        target.llWait = Utils.findRequiredViewAsType(source, R.id.ll_wait, "field 'llWait'", LinearLayout.class);
        target.llWaitOrder = Utils.findRequiredViewAsType(source, R.id.ll_wait_order, "field 'llWaitOrder'", LinearLayout.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanCodeDrivingActivity target = this.target;
        // A second unbind call throws here instead of failing on the nulled view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, in the same order, so no view reference
        // outlives the binding.
        target.backImag = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.mapView = null;
        target.tvRemind = null;
        target.tvLicensePlate = null;
        target.tvCarType = null;
        target.tvCarColorModel = null;
        target.tvDriverName = null;
        target.tvDriverGrade = null;
        target.rbDriverGrade = null;
        target.imgDriverHeader = null;
        target.tvOrderCount = null;
        target.imgCall = null;
        target.tvCall = null;
        target.rlCall = null;
        target.imgCancel = null;
        target.rlCancelOrder = null;
        target.llDriver = null;
        target.imgWait = null;
        target.llWait = null;
        target.llWaitOrder = null;
        target.rlMap = null;

        // Removing the listener drops the anonymous class and its captured activity from the view
        // before the reference is cleared.
        rlCallView.setOnClickListener(null);
        rlCallView = null;
        rlCancelOrderView.setOnClickListener(null);
        rlCancelOrderView = null;
    }
}
