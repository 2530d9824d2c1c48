/*
 * Renders parking-lot search results as list rows and supplies a search-specific empty state. For
 * each row convert delegates to bindParkLot, which fills name, address, counts and type, then adds
 * a distance label once setCenterPoint has supplied a reference location. showEmptyView needs the
 * adapter attached to a RecyclerView, because it inflates from that view's context and parent.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.util.TextFormatter;

import java.util.List;

/**
 * 搜搜列表Adapter
 */
public class SearchParkLotAdapter extends BaseQuickAdapter<ParkingLotResponse.ParkingLotPage.ParkingLot, BaseViewHolder> {

    /**
     * Reference location for distances; while null, bindParkLot leaves the distance view
     * untouched.
     */
    private LatLng centerPoint;
    /**
     * Inflated on the first showEmptyView call and reused afterwards.
     */
    private View emptyView;

    public SearchParkLotAdapter(@Nullable List<ParkingLotResponse.ParkingLotPage.ParkingLot> data) {
        super(R.layout.item_search_park_lot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingLotResponse.ParkingLotPage.ParkingLot item) {
        bindParkLot(helper, item);
    }

    protected void bindParkLot(BaseViewHolder holder, ParkingLotResponse.ParkingLotPage.ParkingLot item) {
        // Parking type "0" shows as an off-street lot; any other value, null included, shows as
        // on-street berth.
        holder.setText(R.id.tv_arrears_order, item.getParkingName())
                .setText(R.id.tv_arrears_charger, item.getSeationAddress())
                .setText(R.id.tv_bsb_parking_free, String.format("空闲%s个", item.getCurrentParkingNo()))
                .setText(R.id.tv_bsb_parking_all, String.format("共%s个", item.getTotalParkingNo()))
                .setText(R.id.tv_park_type, TextUtils.equals("0", item.getParkingType()) ? "路外停车场" : "路内泊位");

        //根据车位数量显示空闲车位
        try {
            // When total exceeds current the numeric counts stay; otherwise, for example total 10
            // and current 10, the free label shows fixed text instead of a number. A non-numeric
            // or null count throws NumberFormatException, caught below, leaving the labels set
            // above.
            if (Integer.valueOf(item.getTotalParkingNo()) > Integer.valueOf(item.getCurrentParkingNo())) {
                holder.setText(R.id.tv_bsb_parking_free, String.format("空闲%s个", item.getCurrentParkingNo()));
                holder.setText(R.id.tv_bsb_parking_all, String.format("共%s个", item.getTotalParkingNo()));
            } else {
                holder.setText(R.id.tv_bsb_parking_free, String.format("空闲:%s", "按实际情况"));
                holder.setText(R.id.tv_bsb_parking_all, String.format("共%s个", item.getTotalParkingNo()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (centerPoint != null) {
            // A distance string from the item is used when present; only when it is null or empty
            // is the straight-line distance from centerPoint to the lot's coordinates computed and
            // formatted by TextFormatter.formatDistance.
            holder.setText(R.id.btn_pay_back,
                    TextUtils.isEmpty(item.getStrDistance()) ? TextFormatter.formatDistance(
                            (double) AMapUtils.calculateLineDistance(centerPoint, new LatLng(
                                    new Double(item.getLatitude()).doubleValue(), new Double(item.getLongitude()).doubleValue())))
                            : item.getStrDistance());
        }

    }

    public void setCenterPoint(LatLng centerPoint) {
        this.centerPoint = centerPoint;
    }

    public void showEmptyView() {

        if (emptyView == null) {
            // The RecyclerView's parent provides layout params, and attachToRoot is false so the
            // view is not added there.
            emptyView = LayoutInflater.from(getRecyclerView().getContext()).inflate(
                    R.layout.empty_error_view, (ViewGroup) getRecyclerView().getParent(), false);
        }

        SpannableString spanString = new SpannableString("搜索不到,换个词试试");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FE6026"));
        // Colors only the last two characters, the range length-2 to length.
        spanString.setSpan(span, spanString.length() - 2, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvError = emptyView.findViewById(R.id.tv_empty);
        tvError.setText(spanString);
        ImageView ivError = emptyView.findViewById(R.id.iv_empty);
        ivError.setImageResource(R.mipmap.icon_search_empty);
        // The base adapter displays this view in place of rows when there is no data.
        super.setEmptyView(emptyView);
    }

}
