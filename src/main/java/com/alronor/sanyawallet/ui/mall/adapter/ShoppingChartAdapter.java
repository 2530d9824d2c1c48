/*
 * Binds cart rows: each ShoppingChartModel fills a name, a description, a price with a ¥ prefix,
 * an amount stepper and a round image. A change in the stepper is passed on as an item-child
 * click, so the owner handles quantity changes through the listener it registers with the base
 * adapter.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.model.ShoppingChartModel;
import com.alronor.sanyawallet.util.AmmountView;
import com.alronor.sanyawallet.util.ImageLoader3;

import java.util.List;

public class ShoppingChartAdapter extends BaseQuickAdapter {
    Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ShoppingChartModel data = (ShoppingChartModel) item;
        bind(helper, data);
    }

    public ShoppingChartAdapter(Context context, @Nullable List<ShoppingChartModel> data) {
        super(R.layout.item_shopping_chart_list, data);
        this.context = context;
    }

    protected void bind(BaseViewHolder helper, ShoppingChartModel item) {
        helper.setText(R.id.tv_card_name, item.name);
        helper.setText(R.id.desTxt, item.desc);
        helper.setText(R.id.priceTxt, "¥" + item.price);

        // Captured at bind time and used by the stepper listener below. The listener is replaced
        // on every bind, so a recycled view reports the row it now shows.
        int position = helper.getAdapterPosition();

        AmmountView amountView = helper.getConvertView().findViewById(R.id.amount);
        amountView.setAmount(item.num, 100);

        ShoppingChartAdapter adapter = this;
        amountView.setOnAmountChangeListener(new AmmountView.OnAmountChangeListener() {
                                                 @Override
                                                 public void onAmountChanged(View view, int amount) {
                                                     // Sends the stepper view and the row position but
                                                     // not the new amount, so the listener has to read
                                                     // the amount from the view. An item-child-click
                                                     // listener must already be registered when the
                                                     // amount changes.
                                                     getOnItemChildClickListener().onItemChildClick(adapter, amountView, position);
                                                 }
                                             }
        );
        ImageView imageView = helper.getConvertView().findViewById(R.id.img);
        ImageLoader3.loadCircleImage(context, item.imgUrl, imageView);
    }

}
