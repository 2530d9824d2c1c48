/*
 * Lists the user's bound traffic cards, or a single empty-state row when there are none.
 * getItemCount and getItemViewType agree on this: an empty list gives exactly one item of the
 * placeholder type, and onCreateViewHolder turns that into an EmptyViewHolder whose action button
 * calls the listener set through setOnEmptyClickListener. Otherwise each card row shows the
 * organization's service name and logo from OrganizationStore with the card's name and number.
 * Tapping a card row opens TrafficCardDetailActivity with that card.
 */
package com.alronor.sanyawallet.ui.card.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.common.EmptyViewHolder;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.card.TrafficCardDetailActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;

import io.swagger.client.model.BindcardModel;

import java.util.List;

/**
 * 交通卡列表
 */
public class TrafficCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    BaseActivity activity;
    List<BindcardModel> bindcards;
    UserModel user;

    /**
     * Optional; while it is null, taps on the empty-state button do nothing.
     */
    OnEmptyClickListener emptyClickListener;

    public TrafficCardAdapter(BaseActivity activity, UserModel user, List<BindcardModel> bindcards) {
        this.activity = activity;
        this.bindcards = bindcards;
        this.user = user;
    }

    @Override
    public int getItemViewType(int position) {
        // 10004: view type of the empty placeholder
        if (bindcards.size() == 0) {
            return 10004;
        }
        // Non-empty lists use the default type, so all card rows share one view type.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the placeholder gets a card row inflated from item_traffic_card.
        if (viewType != 10004) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_traffic_card, parent, false);
            return new ViewHolder(view);
        }
        return new EmptyViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder vh = (EmptyViewHolder) holder;
            vh.setType(EmptyViewHolder.EmptyType.TRAFFIC_CARD);
            vh.setOperationListener(new EmptyViewHolder.OnOperationClickListener() {
                @Override
                public void onClick() {
                    // The field is read at click time, so a listener set after binding still takes
                    // effect.
                    if (emptyClickListener != null) {
                        emptyClickListener.onEmptyClick();
                    }
                }
            });
            vh.bindData(null);
        } else if (holder instanceof ViewHolder) {

            ViewHolder vh = (ViewHolder) holder;

            // This branch runs only when the list is non-empty, because an empty list makes every
            // holder an EmptyViewHolder, so position indexes a real card.
            BindcardModel bindcard = bindcards.get(position);

            // OrganizationStore.load() runs on every bind, here and again for the logo, so all
            // rows show the same organization.
            vh.companyTxt.setText(OrganizationStore.load().getServicename());
            vh.cardTypeTxt.setText(bindcard.getCardname());
            // Appending an empty string turns the card number into text; a null number shows as
            // the word null.
            vh.cardNoTxt.setText(bindcard.getCardno() + "");

            ImageLoader2.displayCompanyLogo(activity, OssManager.getInstance().getMidUrl(OrganizationStore.load().getServicelog()), vh.logoImg);

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TrafficCardDetailActivity.class);
                    // The card goes to the detail screen under the key bindcardModel, as a
                    // Serializable or Parcelable extra.
                    intent.putExtra("bindcardModel", bindcard);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (bindcards.size() == 0) {
            // Example: an empty list gives a count of 1, the placeholder row; three cards give 3.
            return 1;
        }
        return bindcards.size();
    }

    public void setOnEmptyClickListener(OnEmptyClickListener l) {
        emptyClickListener = l;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logoImg)
        ImageView logoImg;
        @BindView(R.id.companyTxt)
        TextView companyTxt;
        @BindView(R.id.cardTypeTxt)
        TextView cardTypeTxt;
        @BindView(R.id.cardNoTxt)
        TextView cardNoTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback for the action button of the empty-state row.
     */
    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
