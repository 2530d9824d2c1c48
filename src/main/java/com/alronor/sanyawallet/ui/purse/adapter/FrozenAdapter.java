/*
 * Lists frozen orders as rows, each with a logo, a negative amount, a time and a description.
 * Tapping a row opens FrozenDetailActivity with that order. A day header shows only on the row
 * that first claimed its day. dateFirstPosition maps the formatted day string to that position,
 * and other rows of the same day hide their header. The map fills as rows are bound and is exposed
 * through getDateFirstPosition.
 */
package com.alronor.sanyawallet.ui.purse.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.purse.FrozenDetailActivity;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.FrozenOrderModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrozenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<FrozenOrderModel> orders;
    Activity activity;

    /**
     * The key is the DateUtils.formatDay string and the value is the first position bound for that
     * day; this file only adds entries.
     */
    Map<String, Integer> dateFirstPosition =  new HashMap<>();

    public FrozenAdapter(Activity activity, List<FrozenOrderModel> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trading, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final FrozenOrderModel order = orders.get(position);

        final String dateString = DateUtils.formatDay(order.getCreatat());

        // A day goes to whichever position is bound first. Say positions 0 and 1 share a day:
        // binding 0 stores day to 0 and shows the header. Binding 1 then finds 0, not 1, and hides
        // it, and rebinding 0 later matches and shows it again.
        if(dateFirstPosition.containsKey(dateString)){
            // get returns an Integer, which is unboxed for the comparison with position.
            if(dateFirstPosition.get(dateString) == position){
                viewHolder.dateTxt.setVisibility(View.VISIBLE);
                viewHolder.dateTxt.setText(dateString);
            }else {
                // Holders are recycled, so a view that showed a header elsewhere must be hidden
                // here explicitly.
                viewHolder.dateTxt.setVisibility(View.GONE);
            }
        }
        else {
            dateFirstPosition.put(dateString, position);
            viewHolder.dateTxt.setVisibility(View.VISIBLE);
            viewHolder.dateTxt.setText(dateString);
        }

        ImageLoader2.displayCompanyLogo(activity, R.mipmap.icon_default_company_logo, viewHolder.avatarImg);
        // getOriprice is converted by centsToYuan and placed in the yuan string resource, with a
        // leading minus sign.
        viewHolder.priceTxt.setText("-" + activity.getString(R.string.yuan, TextFormatter.centsToYuan(order.getOriprice())));
        String dateString2 = DateUtils.formatDateTime(order.getCreatat());
        // formatDateTime output may contain a newline; it is replaced by two spaces so the time
        // stays on one line.
        viewHolder.timeTxt.setText(dateString2.replace("\n", "  "));
        viewHolder.ruleTxt.setText(order.getTradedesc());

        viewHolder.rootLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, FrozenDetailActivity.class);
                // order is final so the listener captures this row's model; passing it to putExtra
                // requires the model to be Parcelable or Serializable.
                intent.putExtra("frozenorderModel", order);
                activity.startActivity(intent);
            }
        });
    }

    public Map<String, Integer> getDateFirstPosition() {
        return dateFirstPosition;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dateTxt)
        TextView dateTxt;
        @BindView(R.id.rootLinear)
        LinearLayout rootLinear;
        @BindView(R.id.timeTxt)
        TextView timeTxt;
        @BindView(R.id.avatarImg)
        ImageView avatarImg;
        @BindView(R.id.priceTxt)
        TextView priceTxt;
        @BindView(R.id.ruleTxt)
        TextView ruleTxt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
