/*
 * Connects NewRepotAddSecondActivity's annotated fields to the views in its layout and routes
 * submit-button clicks to onViewClicked. The one-argument constructor searches the window's decor
 * view; the two-argument one searches whatever root it is given. Each lookup is required, so a
 * missing id or a wrong view type fails at bind time rather than later. unbind undoes all of this
 * and may be called only once.
 */
package com.alronor.sanyawallet.ui.mine.newRepot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;

public class NewRepotAddSecondActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private NewRepotAddSecondActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View viewSubmitBtn;

    @UiThread
    public NewRepotAddSecondActivity_ViewBinding(NewRepotAddSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewRepotAddSecondActivity_ViewBinding(final NewRepotAddSecondActivity target, View source) {
        this.target = target;

        View view;
        target.contentExt = Utils.findRequiredViewAsType(source, R.id.contentExt, "field 'contentExt'", YiEditText.class);
        target.phoneExt = Utils.findRequiredViewAsType(source, R.id.phoneExt, "field 'phoneExt'", YiEditText.class);
        target.complaintOrderId = Utils.findRequiredViewAsType(source, R.id.complaint_order_id, "field 'complaintOrderId'", TextView.class);
        target.orderIdLayout = Utils.findRequiredViewAsType(source, R.id.order_id_layout, "field 'orderIdLayout'", LinearLayout.class);
        target.imagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.imagesRecyclerView, "field 'imagesRecyclerView'", RecyclerView.class);
        // Fetched as a plain View first, because the same view is both cast into the field and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
        viewSubmitBtn = view;
        // The debouncing listener lets a quick double tap reach onViewClicked only once, so submit
        // is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvInputNum = Utils.findRequiredViewAsType(source, R.id.tv_inputNum, "field 'tvInputNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRepotAddSecondActivity target = this.target;
        // A second unbind throws instead of silently clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentExt = null;
        target.phoneExt = null;
        target.complaintOrderId = null;
        target.orderIdLayout = null;
        target.imagesRecyclerView = null;
        target.submitBtn = null;
        target.tvInputNum = null;

        // Removing the listener drops its reference to target, so the view no longer holds the
        // activity.
        viewSubmitBtn.setOnClickListener(null);
        viewSubmitBtn = null;
    }
}
