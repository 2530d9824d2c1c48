/*
 * Shows a list of CardCheckModel records, one row per model, with the point name and a formatted
 * creation time. onCreateViewHolder inflates item_annual_trial, and its ViewHolder binds the text
 * views; onBindViewHolder then fills them from the model at the same position. The adapter keeps
 * the list it is given, so a caller that changes that list must notify the adapter.
 */
package com.alronor.sanyawallet.ui.card.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.DateUtils;

import io.swagger.client.model.CardCheckModel;

import java.util.List;

public class AnnualTrialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    BaseActivity activity;
    List<CardCheckModel> models;

    public AnnualTrialAdapter(BaseActivity activity, List<CardCheckModel> models) {
        this.activity = activity;
        this.models = models;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_annual_trial, parent, false);
        return new AnnualTrialAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder type, whatever
        // the view type.
        AnnualTrialAdapter.ViewHolder vh = (AnnualTrialAdapter.ViewHolder) holder;
        CardCheckModel model = models.get(position);

        vh.addressTxt.setText(model.getPointname());
        vh.timeTxt.setText(DateUtils.format(model.getCreatat()));
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; this adapter has no empty-state row.
        return models.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addressTxt)
        TextView addressTxt;
        @BindView(R.id.timeTxt)
        TextView timeTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
