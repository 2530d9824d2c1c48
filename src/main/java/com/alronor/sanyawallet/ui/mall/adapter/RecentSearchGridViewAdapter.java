/*
 * Lists recent searches, with one item_search_list row for each SearchModel that sets only its
 * name text.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.model.SearchModel;

import java.util.List;

public class RecentSearchGridViewAdapter extends BaseQuickAdapter{
    Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item is cast to SearchModel, so the list must hold only that type; any other type
        // throws a ClassCastException here.
        SearchModel data = (SearchModel) item;
        bind(helper, data);
    }

    public RecentSearchGridViewAdapter(Context context, @Nullable List<SearchModel> data) {
        super(R.layout.item_search_list, data);
        this.context =context;
    }

    protected void bind(BaseViewHolder helper, SearchModel item) {
        helper.setText(R.id.name_tv,item.name);
    }
}
