/*
 * Connects PayRecordInfoActivity's view fields and its title bar click handler to the inflated
 * layout, and undoes both. The constructor assigns each bound field from the view tree, then
 * attaches a debouncing listener to titleRightBtn that calls the activity's onClick. unbind nulls
 * every field, detaches that listener and marks the binding as used up. The field and method names
 * here must follow the activity's, because they are assigned and called directly.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class PayRecordInfoActivity_ViewBinding implements Unbinder {
    private PayRecordInfoActivity target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View titleRightView;

    @UiThread
    public PayRecordInfoActivity_ViewBinding(PayRecordInfoActivity target) {
        // For an activity, the lookup root is its window's decor view, which holds the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayRecordInfoActivity_ViewBinding(final PayRecordInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the requested
        // type, so the layout must provide all nineteen views plus titleRightBtn.
        target.iv_Logo = Utils.findRequiredViewAsType(source, R.id.iv_Logo, "field 'iv_Logo'", ImageView.class);
        target.tv_CompanyName = Utils.findRequiredViewAsType(source, R.id.tv_CompanyName, "field 'tv_CompanyName'", TextView.class);
        target.tv_Status = Utils.findRequiredViewAsType(source, R.id.tv_Status, "field 'tv_Status'", TextView.class);
        target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_Price, "field 'tv_Price'", TextView.class);
        target.tv_CreatTime = Utils.findRequiredViewAsType(source, R.id.tv_CreatTime, "field 'tv_CreatTime'", TextView.class);
        target.tv_Tid = Utils.findRequiredViewAsType(source, R.id.tv_Tid, "field 'tv_Tid'", TextView.class);
        target.tv_ShopTid = Utils.findRequiredViewAsType(source, R.id.tv_ShopTid, "field 'tv_ShopTid'", TextView.class);
        target.tv_UpTime = Utils.findRequiredViewAsType(source, R.id.tv_UpTime, "field 'tv_UpTime'", TextView.class);
        target.tv_DownTime = Utils.findRequiredViewAsType(source, R.id.tv_DownTime, "field 'tv_DownTime'", TextView.class);
        target.tv_StationNameUp = Utils.findRequiredViewAsType(source, R.id.tv_StationName_Up, "field 'tv_StationNameUp'", TextView.class);
        target.tv_TickPrice = Utils.findRequiredViewAsType(source, R.id.tv_TickPrice, "field 'tv_TickPrice'", TextView.class);
        target.tv_Coupon = Utils.findRequiredViewAsType(source, R.id.tv_Coupon, "field 'tv_Coupon'", TextView.class);
        target.tv_CityName = Utils.findRequiredViewAsType(source, R.id.tv_CityName, "field 'tv_CityName'", TextView.class);
        target.tv_LineName = Utils.findRequiredViewAsType(source, R.id.tv_LineName, "field 'tv_LineName'", TextView.class);
        target.tv_Direction = Utils.findRequiredViewAsType(source, R.id.tv_Direction, "field 'tv_Direction'", TextView.class);
        target.tv_CartNumber = Utils.findRequiredViewAsType(source, R.id.tv_CartNumber, "field 'tv_CartNumber'", TextView.class);
        // Here the field name differs from the id: tv_riding_count fills mRidingCountText.
        target.mRidingCountText = Utils.findRequiredViewAsType(source, R.id.tv_riding_count, "field 'mRidingCountText'", TextView.class);
        target.tv_StationNameDown = Utils.findRequiredViewAsType(source, R.id.tv_StationName_Down, "field 'tv_StationNameDown'", TextView.class);
        target.LL_Detail = Utils.findRequiredViewAsType(source, R.id.LL_Detail, "field 'LL_Detail'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onClick'");
        titleRightView = view;
        // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
        // has run, so a fast double tap on the title button runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayRecordInfoActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_Logo = null;
        target.tv_CompanyName = null;
        target.tv_Status = null;
        target.tv_Price = null;
        target.tv_CreatTime = null;
        target.tv_Tid = null;
        target.tv_ShopTid = null;
        target.tv_UpTime = null;
        target.tv_DownTime = null;
        target.tv_StationNameUp = null;
        target.tv_TickPrice = null;
        target.tv_Coupon = null;
        target.tv_CityName = null;
        target.tv_LineName = null;
        target.tv_Direction = null;
        target.tv_CartNumber = null;
        target.mRidingCountText = null;
        target.tv_StationNameDown = null;
        target.LL_Detail = null;

        // The listener captures target, so removing it stops the view from keeping the activity
        // reachable.
        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
