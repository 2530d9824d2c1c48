/*
 * Lists the main card types a user can apply for, each row showing the card name and its
 * HTML-formatted conditions. A tap on a card without sub-cards opens CardInfoEditActivity for it,
 * unless the adapter is read-only. A tap on a card with sub-cards hands them to the
 * SelectCardListener, together with the callback tag, for the next level. The adapter keeps the
 * list reference passed to its constructor.
 */
package com.alronor.sanyawallet.ui.mine.applycard.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.applycard.CardInfoEditActivity;
import com.alronor.sanyawallet.ui.mine.applycard.fragment.SelectCardFragment;

import io.swagger.client.model.MaincardModel;

import java.util.List;

public class SelectCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    BaseActivity activity;
    List<MaincardModel> cards;
    SelectCardFragment.SelectCardListener listener;
    /**
     * When true, a card without sub-cards cannot be opened for editing; a toast is shown instead.
     */
    private boolean readOnly;
    private String callbackTag;

    public SelectCardAdapter(BaseActivity activity, boolean readOnly, List<MaincardModel> cards,
                             String callbackTag, SelectCardFragment.SelectCardListener listener) {
        this.activity = activity;
        this.readOnly = readOnly;
        this.cards = cards;
        this.listener = listener;
        this.callbackTag = callbackTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the row's root layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_select_card, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final MaincardModel card = cards.get(position);
        holder.cardTypeTxt.setText(card.getCardname());
        // Conditions are parsed as HTML, so markup in that text renders as styled text.
        holder.typeNeedsTxt.setText(Html.fromHtml(card.getConditions()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty sub-card list marks a leaf card, which goes to editing;
                // otherwise the tap drills down.
                List<?> sonCards = card.getSoncards();
                if (sonCards == null || sonCards.size() == 0) {
                    if (!readOnly) {
                        Intent intent = new Intent(activity, CardInfoEditActivity.class);
                        intent.putExtra("maincardModel", card);
                        // Started for a result with request code 1 on the host activity, so the
                        // result arrives in that activity.
                        activity.startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.showToast(activity, "暂无子卡");
                    }
                } else {

                    if (listener != null) {
                        // Passes false as the third argument on this path, and callbackTag exactly
                        // as given to the constructor.
                        listener.onCardSelected(card.getId(), card.getSoncards(), false, callbackTag);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardTypeTxt)
        TextView cardTypeTxt;
        @BindView(R.id.typeNeedsTxt)
        TextView typeNeedsTxt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
