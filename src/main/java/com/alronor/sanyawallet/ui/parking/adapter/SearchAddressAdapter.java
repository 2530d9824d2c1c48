/*
 * Binds map point-of-interest search results into list rows: convert hands each row to
 * bindAddress, which fills a title line and a district line.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;

/**
 * 搜索结果页面Adapter
 */
public class SearchAddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public SearchAddressAdapter() {
        super(R.layout.item_map_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder holder, PoiItem item) {
        holder.setText(R.id.text1, item.getTitle());
        // Example: district "A" and snippet "B" render as "A(B)"; String.format prints a null part
        // as the text null.
        holder.setText(R.id.text2, String.format("%s(%s)", item.getAdName(), item.getSnippet()));
    }
}
