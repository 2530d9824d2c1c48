/*
 * Binds each @BindView field of RefundOrderApplyActivity to its view by id and clears the fields
 * on unbind. The one-argument constructor searches under the activity window's decor view, while
 * the two-argument one takes any root view. Every lookup is required, so a missing id or a view of
 * the wrong type makes binding fail with the quoted field name in the error. unbind clears the
 * stored target first and throws if it is called again.
 */
package com.alronor.sanyawallet.ui.mall.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

public class RefundOrderApplyActivity_ViewBinding implements Unbinder {
    private RefundOrderApplyActivity target;

    @UiThread
    public RefundOrderApplyActivity_ViewBinding(RefundOrderApplyActivity target) {
        // The decor view is the window's root, so any id in the activity's content can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundOrderApplyActivity_ViewBinding(RefundOrderApplyActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error message when the view is missing or has
        // another type.
        target.tvQrDate = Utils.findRequiredViewAsType(source, R.id.tv_qr_date, "field 'tvQrDate'", TextView.class);
        target.tvQrName = Utils.findRequiredViewAsType(source, R.id.tv_qr_name, "field 'tvQrName'", TextView.class);
        target.tvQrNums = Utils.findRequiredViewAsType(source, R.id.tv_qr_nums, "field 'tvQrNums'", TextView.class);
        target.llMoreCode = Utils.findRequiredViewAsType(source, R.id.ll_more_code, "field 'llMoreCode'", LinearLayout.class);
        target.llQrList = Utils.findRequiredViewAsType(source, R.id.ll_qr_list, "field 'llQrList'", LinearLayout.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.etRefund = Utils.findRequiredViewAsType(source, R.id.et_refund, "field 'etRefund'", EditText.class);
        target.llReasonList = Utils.findRequiredViewAsType(source, R.id.ll_reason_list, "field 'llReasonList'", ListView.class);
        target.btnRefund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'btnRefund'", Button.class);
        target.llTicket = Utils.findRequiredViewAsType(source, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
        target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.img, "field 'ivAvatar'", ImageView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desTxt, "field 'tvDesc'", TextView.class);
        target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundOrderApplyActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views after unbinding.
        target.tvQrDate = null;
        target.tvQrName = null;
        target.tvQrNums = null;
        target.llMoreCode = null;
        target.llQrList = null;
        target.tvRefundMoney = null;
        target.etRefund = null;
        target.llReasonList = null;
        target.btnRefund = null;
        target.llTicket = null;
        target.llCard = null;
        target.ivAvatar = null;
        target.tvCardName = null;
        target.tvDesc = null;
        target.tvNums = null;
    }
}
