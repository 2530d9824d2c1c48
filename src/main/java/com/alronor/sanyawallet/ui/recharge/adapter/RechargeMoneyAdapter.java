/*
 * Shows recharge amounts as a single-choice set of rows. Each row's look follows its model's
 * select flag, and a tap moves the selection to that row and reports the amount to an optional
 * listener. The selection lives in the ReChargeModel objects of the list shared with the adapter's
 * owner, so it survives rebinding and the owner can read it.
 */
package com.alronor.sanyawallet.ui.recharge.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.ReChargeModel;

import java.util.List;

public class RechargeMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity activity;
    List<ReChargeModel> moneyList;

    /**
     * Optional; taps still update the selection when no listener is set.
     */
    OnMoneySelectedListener listener;

    public RechargeMoneyAdapter(Activity activity, List<ReChargeModel> moneyList) {
        this.activity = activity;
        this.moneyList = moneyList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_recharge_money, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final ReChargeModel model = moneyList.get(position);
        // Shows the amount with a yuan suffix, for example 50 becomes "50元".
        viewHolder.moneyTxt.setText(model.getMoney() + "元");
        if (model.isSelect()) {
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_bg_money_select);
            viewHolder.moneyTxt.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.shape_bg_money_normal);
            viewHolder.moneyTxt.setTextColor(activity.getResources().getColor(R.color.textDefualt));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets only the tapped flag and clears every other one, then redraws all rows so
                // the old highlight goes away. Example: with three amounts and a tap at index 1,
                // the flags become false, true, false and the listener gets item 1's money. The
                // listener runs before the flags change.
                for (int i = 0; i < moneyList.size(); i++) {
                    if (i == position) {
                        if (listener != null) {
                            listener.onMoneySelected(model.getMoney());
                        }
                        moneyList.get(i).setSelect(true);
                    } else {
                        moneyList.get(i).setSelect(false);
                    }

                }
                notifyDataSetChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return moneyList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.moneyTxt)
        TextView moneyTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnMoneySelectedListener(OnMoneySelectedListener listener) {
        this.listener = listener;
    }

    public interface OnMoneySelectedListener {
        void onMoneySelected(int money);
    }
}
