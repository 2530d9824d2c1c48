/*
 * Shows a list of city names and reports a tap on a recognised city to a CityListener. It
 * overrides hooks of BaseAdapter_Recycler: the row layout id, holder creation, text binding and
 * click binding, each given a row's data object, which here must be a String. A click turns the
 * displayed name into a short code and passes it on only for the recognised names.
 */
package com.alronor.sanyawallet.ui.mine.applycard.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mine.applycard.fragment.SelectCityFragment;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class SelectCityAdapter extends BaseAdapter_Recycler {

    private SelectCityFragment.CityListener listener ;
    public SelectCityAdapter(Activity parent, Context context, List dataList, SelectCityFragment.CityListener listener) {
        super(parent, context, dataList);
        this.listener  = listener ;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View v) {
        return new MainHolder(v);
    }

    @Override
    protected void bindContent(Object holder, int pos, Object data) {

    }

    @Override
    protected void bindStatus(Object holder, int pos, Object data) {
        MainHolder mainHolder = (MainHolder) holder;
        // The cast throws ClassCastException if the list holds anything other than a String.
        String city = (String) data;
        mainHolder.tv_Item.setText(city);
    }

    @Override
    protected void bindListeners(Object holder, int pos, Object data) {
        MainHolder mainHolder = (MainHolder) holder;
        final String city = (String) data;
        mainHolder.tv_Item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts empty, so an unrecognised name leaves it empty and the check below drops
                // the click.
                String cityCode = "" ;
                // Three fixed names are recognised; each code is that name with its final
                // character removed.
                switch (city){
                    case "三亚市" :
                        cityCode = "三亚";
                        break;
                    case "陵水县" :
                        cityCode = "陵水";
                        break;
                    case "万宁市" :
                        cityCode = "万宁";
                        break;
                }

                if (!TextUtils.isEmpty(cityCode)){
                    // The listener is used as given to the constructor, with no null check here.
                    listener.onCitySelected(cityCode);
                }
            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        // Row layout that must contain tv_Item for MainHolder's binding.
        return R.layout.item_selectcity;
    }

    static class MainHolder extends BaseAdapter_Recycler.ViewHolder {
        @BindView(R.id.tv_Item)
        TextView tv_Item;

        public MainHolder(View v) {
            super(v);
        }
    }
}
