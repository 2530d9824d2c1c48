/*
 * Binds PayTicketRecordInfoActivity's views and its title-button click. The constructor looks up
 * every bound id in source, stores each view in the target's package-private field, then attaches
 * a listener to titleRightBtn that calls target.onClick. unbind reverses this by nulling the
 * fields, detaching the listener and releasing the target, and it may succeed only once. A missing
 * or mistyped view makes ButterKnife's Utils throw during construction, naming the field or method
 * in the message.
 */
package com.alronor.sanyawallet.ui.trading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.widget.IconTextView;

/**
 * T may be the activity or a subclass of it. The fields assigned here have package access, so this
 * class must stay in the activity's package.
 */
public class PayTicketRecordInfoActivity_ViewBinding<T extends PayTicketRecordInfoActivity> implements Unbinder {
    /**
     * A null value means unbind has already run.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listener installed on the title button.
     */
    private View rightTitleButton;

    /**
     * target is declared final because the anonymous listener below captures it; the listener
     * calls that parameter, not the field.
     */
    @UiThread
    public PayTicketRecordInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatarImg, "field 'avatarImg'", ImageView.class);
        target.busCompanyTxt = Utils.findRequiredViewAsType(source, R.id.busCompanyTxt, "field 'busCompanyTxt'", TextView.class);
        target.priceTxt = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'priceTxt'", TextView.class);
        target.statusTxt = Utils.findRequiredViewAsType(source, R.id.statusTxt, "field 'statusTxt'", TextView.class);
        target.payWayTxt = Utils.findRequiredViewAsType(source, R.id.payWayTxt, "field 'payWayTxt'", TextView.class);
        target.lineTxt = Utils.findRequiredViewAsType(source, R.id.lineTxt, "field 'lineTxt'", TextView.class);
        target.directionTxt = Utils.findRequiredViewAsType(source, R.id.directionTxt, "field 'directionTxt'", TextView.class);
        target.cityTxt = Utils.findRequiredViewAsType(source, R.id.cityTxt, "field 'cityTxt'", TextView.class);
        target.ticketTypeTxt = Utils.findRequiredViewAsType(source, R.id.ticketTypeTxt, "field 'ticketTypeTxt'", TextView.class);
        target.carTypeTxt = Utils.findRequiredViewAsType(source, R.id.carTypeTxt, "field 'carTypeTxt'", TextView.class);
        target.carNumTxt = Utils.findRequiredViewAsType(source, R.id.carNumTxt, "field 'carNumTxt'", TextView.class);
        target.startPlatformTxt = Utils.findRequiredViewAsType(source, R.id.startPlatformTxt, "field 'startPlatformTxt'", TextView.class);
        target.startPlatformTimeTxt = Utils.findRequiredViewAsType(source, R.id.startPlatformTimeTxt, "field 'startPlatformTimeTxt'", TextView.class);
        // The divider lines are plain Views, so they are looked up without a type check.
        target.endPlatformLineView = Utils.findRequiredView(source, R.id.endPlatformLineView, "field 'endPlatformLineView'");
        target.endPlatformGrid = Utils.findRequiredViewAsType(source, R.id.endPlatformGrid, "field 'endPlatformGrid'", GridLayout.class);
        target.endPlatformTxt = Utils.findRequiredViewAsType(source, R.id.endPlatformTxt, "field 'endPlatformTxt'", TextView.class);
        target.endPlatformTimeLineView = Utils.findRequiredView(source, R.id.endPlatformTimeLineView, "field 'endPlatformTimeLineView'");
        target.endPlatformTimeTxt = Utils.findRequiredViewAsType(source, R.id.endPlatformTimeTxt, "field 'endPlatformTimeTxt'", TextView.class);
        target.endPlatformTimeGrid = Utils.findRequiredViewAsType(source, R.id.endPlatformTimeGrid, "field 'endPlatformTimeGrid'", GridLayout.class);
        target.tradingTimeTxt = Utils.findRequiredViewAsType(source, R.id.tradingTimeTxt, "field 'tradingTimeTxt'", TextView.class);
        target.orderNumTxt = Utils.findRequiredViewAsType(source, R.id.orderNumTxt, "field 'orderNumTxt'", TextView.class);
        target.businessOrderNumTxt = Utils.findRequiredViewAsType(source, R.id.businessOrderNumTxt, "field 'businessOrderNumTxt'", TextView.class);
        target.orderArrowTxt = Utils.findRequiredViewAsType(source, R.id.orderArrowTxt, "field 'orderArrowTxt'", IconTextView.class);
        target.orderTimeLinear = Utils.findRequiredViewAsType(source, R.id.orderTimeLinear, "field 'orderTimeLinear'", LinearLayout.class);
        target.orderLine1View = Utils.findRequiredView(source, R.id.orderLine1View, "field 'orderLine1View'");
        target.orderNumLinear = Utils.findRequiredViewAsType(source, R.id.orderNumLinear, "field 'orderNumLinear'", LinearLayout.class);
        target.orderLine2View = Utils.findRequiredView(source, R.id.orderLine2View, "field 'orderLine2View'");
        target.businessOrderNumLinear = Utils.findRequiredViewAsType(source, R.id.businessOrderNumLinear, "field 'businessOrderNumLinear'", LinearLayout.class);
        View view;
        // The message names the method, so a missing titleRightBtn reports that onClick could not
        // be bound.
        view = Utils.findRequiredView(source, R.id.titleRightBtn, "method 'onClick'");
        rightTitleButton = view;
        // ButterKnife's debouncing listener ignores clicks in quick succession, so a double tap
        // does not start two share requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.avatarImg = null;
        target.busCompanyTxt = null;
        target.priceTxt = null;
        target.statusTxt = null;
        target.payWayTxt = null;
        target.lineTxt = null;
        target.directionTxt = null;
        target.cityTxt = null;
        target.ticketTypeTxt = null;
        target.carTypeTxt = null;
        target.carNumTxt = null;
        target.startPlatformTxt = null;
        target.startPlatformTimeTxt = null;
        target.endPlatformLineView = null;
        target.endPlatformGrid = null;
        target.endPlatformTxt = null;
        target.endPlatformTimeLineView = null;
        target.endPlatformTimeTxt = null;
        target.endPlatformTimeGrid = null;
        target.tradingTimeTxt = null;
        target.orderNumTxt = null;
        target.businessOrderNumTxt = null;
        target.orderArrowTxt = null;
        target.orderTimeLinear = null;
        target.orderLine1View = null;
        target.orderNumLinear = null;
        target.orderLine2View = null;
        target.businessOrderNumLinear = null;

        // Removing the listener stops later clicks from calling onClick on an activity whose view
        // fields are now null.
        rightTitleButton.setOnClickListener(null);
        rightTitleButton = null;

        // Cleared last, so the null check at the top fails on any later call.
        this.target = null;
    }
}
