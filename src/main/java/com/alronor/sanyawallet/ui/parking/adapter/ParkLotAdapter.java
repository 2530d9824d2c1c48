/*
 * Lists parking lots, one row each, with name, address, free and total spaces, and distance from
 * the user. The navigation icon is reported through the child click listener. Distances appear
 * only after setUserLocation has been called. createEmptyView reads the attached RecyclerView, so
 * it must run after the adapter has been attached.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.model.response.ParkLotResponse;
import com.alronor.sanyawallet.util.TextFormatter;

import java.util.List;

public class ParkLotAdapter extends BaseQuickAdapter<ParkLotResponse.ParkLotData.ParkLot, BaseViewHolder> implements LoadMoreModule {
    public ParkLotAdapter(@Nullable List<ParkLotResponse.ParkLotData.ParkLot> data) {
        super(R.layout.item_map_parkinfo, data);
        // Registers the navigation icon so its taps go to the adapter's child click listener
        // instead of the row click.
        addChildClickViewIds(R.id.iv_bsb_navigation);
    }


    @Override
    protected void convert(BaseViewHolder helper, ParkLotResponse.ParkLotData.ParkLot item ) {
        helper.setText(R.id.tv_bsb_parking_lot_name, item.getParkingName())
                .setText(R.id.tv_bsb_parking_address, item.getSeationAddress())
                .setText(R.id.tv_bsb_parking_free, String.format("空闲%s个", item.getCurrentParkingNo()))
                .setText(R.id.tv_bsb_parking_all,  String.format("共%s个", item.getTotalParkingNo()));
        // Counts arrive as strings. A value that fails to parse is caught and printed, leaving the
        // texts set just above.
        try {
            // For example, a total of 50 with 12 free shows 12 free. With 50 or more free out of
            // 50, the free line shows a fixed "as actually available" text instead of a number.
            if (Integer.valueOf(item.getTotalParkingNo()) > Integer.valueOf(item.getCurrentParkingNo())) {
                helper.setText(R.id.tv_bsb_parking_free, String.format("空闲%s个", item.getCurrentParkingNo()));
                helper.setText(R.id.tv_bsb_parking_all,  String.format("共%s个", item.getTotalParkingNo()));

            } else {
                helper.setText(R.id.tv_bsb_parking_free, String.format("空闲:%s", "按实际情况"));
                helper.setText(R.id.tv_bsb_parking_all,  String.format("共%s个", item.getTotalParkingNo()));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a user location the distance view is not set for this row.
        if (userLocation != null) {
            // A distance string supplied by the item is preferred. Otherwise the straight-line
            // distance from the user to the lot's coordinates, parsed from its latitude and
            // longitude strings, is formatted for display.
            helper.setText(R.id.tv_bsb_distance, TextUtils.isEmpty(item.getStrDistance()) ? TextFormatter.formatDistance(Double.valueOf(AMapUtils.calculateLineDistance(userLocation, new LatLng(Double.valueOf(item.getLatitude()), Double.valueOf(item.getLongitude()))))) : item.getStrDistance());
        }
    }

    private View emptyView;
    /**
     * Set through setUserLocation and read on each bind.
     */
    private LatLng userLocation;

    /**
     * The view is inflated once and reused, but its message, colour span and image are set again
     * on every call.
     */
    public void createEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getRecyclerView().getContext()).inflate(R.layout.empty_error_view, (ViewGroup) getRecyclerView().getParent(), false);
        }

        SpannableString spanString = new SpannableString("搜索不到,换个词试试");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE6026"));
        // Colours the last two characters of the message orange.
        spanString.setSpan(colorSpan, spanString.length() - 2, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView tvEmptyStr = emptyView.findViewById(R.id.tv_empty);
        tvEmptyStr.setText(spanString);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.icon_search_empty);
        super.setEmptyView(emptyView);
    }

    /**
     * 设置用户定位坐标
     */
    public void setUserLocation(LatLng location) {
        userLocation = location;
    }
}
