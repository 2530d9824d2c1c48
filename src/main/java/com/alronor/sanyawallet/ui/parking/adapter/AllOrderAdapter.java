/*
 * Binds order records into rows of one list layout. Each row gets the order code, location, plate,
 * amount and a status label whose wording depends on the record's order type. BaseQuickAdapter
 * calls convert for each row, and convert hands off to convertOrder. showEmptyOrderView builds and
 * installs the placeholder for an empty list, and later calls reuse the same inflated view. Rows
 * are recycled, so each bind first resets the arrow, pay-back button and prepaid note before the
 * status branch changes them.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.BargainOrderResponse;

import java.text.DecimalFormat;
import java.util.List;

public class AllOrderAdapter extends BaseQuickAdapter<BargainOrderResponse.BargainOrderPage.BargainOrderRecord, BaseViewHolder> {
    public AllOrderAdapter(@Nullable List<BargainOrderResponse.BargainOrderPage.BargainOrderRecord> data) {
        super(R.layout.item_arrears_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainOrderResponse.BargainOrderPage.BargainOrderRecord item) {
        convertOrder(helper, item);
    }

    protected void convertOrder(BaseViewHolder helper, BargainOrderResponse.BargainOrderPage.BargainOrderRecord item) {
        // Groups thousands and keeps two fixed decimals: 1234.5 becomes "1,234.50" and 0 becomes
        // "0.00".
        DecimalFormat dForm = new DecimalFormat("###,##0.00");
        helper.setText(R.id.tv_arrears_order, String.format("订单:%s", item.getBargainOrderCode()));
        helper.setVisible(R.id.iv_arrow, true).setVisible(R.id.btn_pay_back,false).setVisible(R.id.tv_record_pay_des,false);
        // Type 0 rows show only the parking name and use a three-state payment label. Any other
        // type adds the berth code and uses a five-state label.
        if (item.getBargainOrderType() == 0) {
            helper.setText(R.id.tv_need_pay_tips,String.format("%s", item.getParkingName()))
                    .setText(R.id.tv_arrears_charger,item.getPlateNumber())
                    .setText(R.id.tv_record_parking_time,String.format("￥%s",dForm.format(item.getActualPrice())));
            switch (item.getOrderStatus()) {
                case 1:
                    helper.setText(R.id.tv_record_static,"未付款");
                    break;
                case 2:
                    helper.setText(R.id.tv_record_static,"已付款");
                    break;
                case 3:
                    helper.setText(R.id.tv_record_static,"已退款");
                    break;
                // Unknown statuses clear the label, so a recycled row doesn't keep the previous
                // row's text.
                default:
                    helper.setText(R.id.tv_record_static,"");
                    break;
            }
        } else {
            helper.setText(R.id.tv_need_pay_tips,String.format("%s 泊位:%s", item.getParkingName(), item.getBerthCode()))
                    .setText(R.id.tv_arrears_charger,item.getPlateNumber())
                    .setText(R.id.tv_record_parking_time,String.format("￥%s",dForm.format(item.getActualPrice())));
            // Stays empty for a status outside 1 to 5, which also clears the recycled label.
            String statusStr="";
            switch (item.getOrderStatus()) {
                case 1:
                     statusStr="进行中";
                    break;
                case 2:
                     statusStr="退费订单";
                    break;
                // Status 3 swaps the arrow for the pay-back button and registers it as a child
                // click target. It shows the arrears amount as the main price and moves the actual
                // price into the prepaid note.
                case 3:
                     statusStr="欠费订单";
                     helper.setVisible(R.id.iv_arrow, false);
                    helper.setVisible(R.id.btn_pay_back, true);
                    helper.addOnClickListener(R.id.btn_pay_back).setText(R.id.tv_record_parking_time,String.format("￥%s", dForm.format(item.getArrearsPrice()))).setText(R.id.tv_record_pay_des,String.format("预缴  ￥%s", dForm.format(item.getActualPrice())));
                    break;
                case 4:
                    statusStr="已完成";
                    break;
                case 5:
                    statusStr="rfid未缴费";
                    break;

            }
            helper.setText(R.id.tv_record_static, statusStr);
        }
    }
    /**
     * Inflated on the first showEmptyOrderView call and reused afterwards.
     */
    private View emptyView;
    public void showEmptyOrderView() {
        if (emptyView == null) {
            // Needs the adapter bound to a RecyclerView that has a parent. The parent only
            // supplies layout params, because the view isn't attached here.
            emptyView = LayoutInflater.from(getRecyclerView().getContext()).inflate(R.layout.empty_error_view, (ViewGroup) getRecyclerView().getParent(), false);
        }
        SpannableString errorMsg = new SpannableString("您还没有订单呢,快去停车吧");
        // The message is 13 characters long, so the span runs from index 10 to 12 exclusive and
        // colors the two characters before the last one.
        errorMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#FE6026")), errorMsg.length() - 3, errorMsg.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(errorMsg);
        super.setEmptyView(emptyView);
    }
}
