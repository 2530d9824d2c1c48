/*
 * Binds a mixed list of parking-lot orders and roadside berth orders into the same row layout.
 * Each item's type decides how it is cast and which fields fill the order number, address, status
 * label and time text. Parking orders show elapsed parking time, a color chosen by charge type and
 * an entry photo loaded with Glide. Berth orders show the remaining time, or the overtime once
 * that value has gone negative.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.OrderMultipleItem;
import com.alronor.sanyawallet.ui.parking.model.response.OrderListResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.util.TextFormatter;

import java.util.List;

public class ParkingRecordAdapter extends BaseMultiItemQuickAdapter<OrderMultipleItem, BaseViewHolder> {
    public ParkingRecordAdapter(List<OrderMultipleItem> data) {
        super(data);
        // Both types share one layout, so the type only matters inside convertRecord.
        addItemType(OrderMultipleItem.ParkingOrder, R.layout.item_parking_record);
        addItemType(OrderMultipleItem.BerthOrder, R.layout.item_parking_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMultipleItem item) {
        convertRecord(helper, item);
    }

    protected void convertRecord(BaseViewHolder helper, OrderMultipleItem item) {
        switch (item.getItemType()) {
            case OrderMultipleItem.ParkingOrder:
                // The cast works only if items of this type are ParkingOrder instances.
                OrderListResponse.OrderListPage.ParkingOrder data = (OrderListResponse.OrderListPage.ParkingOrder) item;
                helper.setText(R.id.tv_record_order, data.getParkOrderNo());
                helper.setText(R.id.tv_record_address, String.format("%s  %s", data.getParkName(), data.getCarNo()));
                String statusStr = "";
                // The text color starts as the normal color; the overtime charge type changes it.
                helper.setTextColor(R.id.tv_record_parking_time, Color.parseColor("#333333"));
                // Types 2 and 3 keep the normal color set above. Anything outside 0 to 3 leaves
                // the status label empty.
                switch (data.getChargeType()) {
                    case 0:
                        statusStr = "正常";
                        helper.setTextColor(R.id.tv_record_parking_time, Color.parseColor("#333333"));
                        break;
                    case 1:
                        statusStr = "超时";
                        helper.setTextColor(R.id.tv_record_parking_time, Color.parseColor("#FF8100"));
                        break;
                    case 2:
                        statusStr = "未达到付费时长";
                        break;
                    case 3:
                        statusStr = "已支付还没出场";
                        break;
                }
                helper.setText(R.id.tv_record_static, statusStr);
                // The seconds are turned into text by TextFormatter. The color chosen in the
                // switch stays in effect, because setText doesn't change it.
                helper.setText(R.id.tv_record_parking_time, TextFormatter.formatSecondsChinese(data.getParkingTime()));
                // Without a photo path the placeholder is loaded. The path is appended to the
                // parking server's address.
                if (!TextUtils.isEmpty(data.getParkInPhoto())) {
                    String url = ApiClient.baseUrl() + data.getParkInPhoto();
                    Glide.with(helper.itemView.getContext())
                            .load(url)
                            .placeholder(R.drawable.icon_public_parking)
                            .into((ImageView) helper.getView(R.id.iv_parking_icon));
                } else {
                    // Loading the placeholder explicitly replaces any photo a recycled row still
                    // shows.
                    Glide.with(helper.itemView.getContext())
                            .load(R.drawable.icon_public_parking)
                            .into((ImageView) helper.getView(R.id.iv_parking_icon));
                }
                break;
            case OrderMultipleItem.BerthOrder:
                // The cast works only if items of this type are BerthOrder instances.
                OrderListResponse.OrderListPage.BerthOrder entity = (OrderListResponse.OrderListPage.BerthOrder) item;
                helper.setText(R.id.tv_record_order, entity.getBargainOrderCode());
                helper.setText(R.id.tv_record_address, entity.getBerthCode());
                // A negative remaining time means the berth time has run out. For -90, the label
                // reads overtime in orange and the time text formats 90 seconds. Otherwise the
                // label reads roadside parking, shown in gray with the remaining time.
                if (entity.getRemainTime() < 0) {
                    int timeout = Math.abs(entity.getRemainTime());
                    helper.setText(R.id.tv_record_static, "超时")
                            .setTextColor(R.id.tv_record_parking_time, Color.parseColor("#FF8100"))
                            .setText(R.id.tv_record_parking_time, String.format("%s", TextFormatter.formatSecondsChinese(timeout)));
                } else {
                    helper.setText(R.id.tv_record_static, "路边停车")
                            .setTextColor(R.id.tv_record_parking_time, Color.parseColor("#666666"))
                            .setText(R.id.tv_record_parking_time, String.format("%s", TextFormatter.formatSecondsChinese(entity.getRemainTime())));
                }
                break;
        }
    }
}
