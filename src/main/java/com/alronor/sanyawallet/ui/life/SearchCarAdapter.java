/*
 * Renders each driver record returned by a query in CheckInfoActivity as one row. convert hands
 * the row to bindItem, which writes the name, organisation, vehicle, gender, certificate number
 * and phone into the row's text views. CheckInfoActivity owns the data and drives paging through
 * setNewData, addData and the load-more calls.
 */
package com.alronor.sanyawallet.ui.life;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.SearchCarModel;

import java.util.List;

public class SearchCarAdapter extends BaseQuickAdapter<SearchCarModel, BaseViewHolder> {
    /**
     * Owning activity, kept from the constructor.
     */
    CheckInfoActivity activity;

    @Override
    protected void convert(BaseViewHolder helper, SearchCarModel item) {
        bindItem(helper, item);
    }

    public SearchCarAdapter(CheckInfoActivity activity, @Nullable List<SearchCarModel> data) {
        super(R.layout.item_search_car, data);
        this.activity = activity;
    }

    protected void bindItem(final BaseViewHolder holder, final SearchCarModel model) {
        holder.setText(R.id.tv_driver_name, model.drivername)
                .setText(R.id.tv_orgname, model.orgname)
                .setText(R.id.tv_car_name, model.vehiclename)
                .setText(R.id.tv_gender, model.drivergender)
                .setText(R.id.tv_card_num, model.drivercertificateid)
                .setText(R.id.tv_phone, model.driverphone);

    }
}
