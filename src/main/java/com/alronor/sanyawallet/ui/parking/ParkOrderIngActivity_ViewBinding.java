/*
 * Connects ParkOrderIngActivity's view fields to the views in its layout and later detaches them.
 * The constructor looks up each id inside a root view, by default the window's decor view, and
 * writes the result straight into the activity's fields; unbind clears the same fields and may run
 * only once.
 */
package com.alronor.sanyawallet.ui.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.RippleView;

public class ParkOrderIngActivity_ViewBinding implements Unbinder {
    private ParkOrderIngActivity target;

    @UiThread
    public ParkOrderIngActivity_ViewBinding(ParkOrderIngActivity target) {
        // The decor view spans the whole window, so ids from the content layout can be found under
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkOrderIngActivity_ViewBinding(ParkOrderIngActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, instead of leaving the field null.
        target.backImag = Utils.findRequiredViewAsType(source, R.id.backImag, "field 'backImag'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.btnAddParkTime = Utils.findRequiredViewAsType(source, R.id.btn_add_park_time, "field 'btnAddParkTime'", RippleView.class);
        target.tvRemarkTime = Utils.findRequiredViewAsType(source, R.id.tv_remark_time, "field 'tvRemarkTime'", TextView.class);
        target.rlParkTime = Utils.findRequiredViewAsType(source, R.id.rl_park_time, "field 'rlParkTime'", RelativeLayout.class);
        // centerView is a plain View field, so it is fetched without a type check.
        target.centerView = Utils.findRequiredView(source, R.id.center_view, "field 'centerView'");
        target.tvParkTime = Utils.findRequiredViewAsType(source, R.id.tv_park_time, "field 'tvParkTime'", TextView.class);
        target.sw_refresh = Utils.findRequiredViewAsType(source, R.id.sw_refresh, "field 'sw_refresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParkOrderIngActivity target = this.target;
        // Clearing target before the fields makes a second unbind throw rather than run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImag = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.tv1 = null;
        target.tv2 = null;
        target.btnAddParkTime = null;
        target.tvRemarkTime = null;
        target.rlParkTime = null;
        target.centerView = null;
        target.tvParkTime = null;
        target.sw_refresh = null;
    }
}
