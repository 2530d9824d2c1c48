/*
 * Lists the piles of a station and reports taps on them to an OnItemClickListener. The adapter is
 * its own click listener: onCreateViewHolder attaches it once to each row view, onBindViewHolder
 * stores the row's position and PileInfo in view tags, and onClick reads those tags back before
 * calling the listener. Binding also shows a header only on the first row and maps the pile type
 * code to a label. It turns gun statuses into at most two status icons, ordered by rank.
 */
package com.alronor.sanyawallet.ui.electric.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.charging.QueryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElectricDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Package-private and replaceable. setItems keeps the old list when it is given null.
     */
    List<QueryResponse.PileInfo> items = new ArrayList<>();
    Context context;
    private OnItemClickListener listener;

    public ElectricDetailAdapter(Context context) {
        this.context = context;
    }

    public ElectricDetailAdapter(Context context, List<QueryResponse.PileInfo> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * notifyDataSetChanged runs even when items is null, which simply redraws the current list.
     */
    public void setItems(List<QueryResponse.PileInfo> items) {
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<QueryResponse.PileInfo> newItems) {
        if (newItems != null) {
            // Adds into whichever list is current, including one passed to the constructor or to
            // setItems.
            items.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_electric_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Attaching here rather than in onBindViewHolder gives each row view one listener. The
        // tags set during binding tell that listener which item the row holds.
        view.setOnClickListener(this);//传递至OnClick()方法中
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        if (position == 0) {
            viewHolder.tvHeader.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvHeader.setVisibility(View.GONE);
        }

        QueryResponse.PileInfo pileInfo = items.get(position);
        // The tags are rewritten on every bind, so a click on a recycled row reports its current
        // position and pile.
        viewHolder.itemView.setTag(R.id.position, position);
        viewHolder.itemView.setTag(R.id.bean, pileInfo);

        viewHolder.tvPileNum.setText(pileInfo.getPile_name());
        // Only codes "0", "1" and "3" set text. Any other code clears tvPileType.
        switch (pileInfo.getPile_type()) {
            // The labels read AC for "0", DC for "1" and AC/DC for "3".
            case "0":
                viewHolder.tvPileType.setText("交流");
                break;
            case "1":
                viewHolder.tvPileType.setText("直流");
                break;
            case "3":
                viewHolder.tvPileType.setText("交直流");
                break;
            default:
                viewHolder.tvPileType.setText("");
                break;
        }

        // Each gun maps to a rank: 0 for status 0, 1 for status 8, 2 for statuses 2, 3 and 12, and
        // 3 for anything else. Each rank has its own icon below.
        List<Integer> statusList = new ArrayList<>();
        if (pileInfo.getGun_list() != null) {
            for (QueryResponse.PileInfo.GunInfo gunInfo : pileInfo.getGun_list()) {
                switch (gunInfo.getGun_status()) {
                    case 0:
                        statusList.add(0);

                        break;
                    case 8:
                        statusList.add(1);

                        break;
                    case 2:
                    case 12:
                    case 3:
                        statusList.add(2);
                        break;
                    default:
                        statusList.add(3);
                        break;
                }
            }
            // Sorting ascending puts the lowest ranks first, and only the first two are shown. For
            // statuses [3, 0, 5] the ranks [2, 0, 3] sort to [0, 2, 3], giving the free icon and
            // then the busy icon.
            Collections.sort(statusList);
            if (statusList.size() >= 1) {
                viewHolder.imgStatusOne.setVisibility(View.VISIBLE);
                switch (statusList.get(0)) {
                    case 0:
                        viewHolder.imgStatusOne.setImageResource(R.mipmap.icon_plant_details_free);
                        break;
                    case 1:
                        viewHolder.imgStatusOne.setImageResource(R.mipmap.icon_plant_details_finish);
                        break;
                    case 2:
                        viewHolder.imgStatusOne.setImageResource(R.mipmap.icon_plant_details_busy);
                        break;
                    case 3:
                        viewHolder.imgStatusOne.setImageResource(R.mipmap.icon_plant_details_fault);
                        break;
                }

            } else {
                // INVISIBLE, unlike GONE, keeps the icon's layout space when there is no rank to
                // show.
                viewHolder.imgStatusOne.setVisibility(View.INVISIBLE);
            }
            if (statusList.size() >= 2) {
                viewHolder.imgStatusTwo.setVisibility(View.VISIBLE);
                switch (statusList.get(1)) {
                    case 0:
                        viewHolder.imgStatusTwo.setImageResource(R.mipmap.icon_plant_details_free);
                        break;
                    case 1:
                        viewHolder.imgStatusTwo.setImageResource(R.mipmap.icon_plant_details_finish);
                        break;
                    case 2:
                        viewHolder.imgStatusTwo.setImageResource(R.mipmap.icon_plant_details_busy);
                        break;
                    case 3:
                        viewHolder.imgStatusTwo.setImageResource(R.mipmap.icon_plant_details_fault);
                        break;
                }
            } else {
                // With exactly one gun, only the first icon is visible.
                viewHolder.imgStatusTwo.setVisibility(View.INVISIBLE);
            }


        } else {
            // With no gun list at all, both icons are hidden.
            viewHolder.imgStatusOne.setVisibility(View.INVISIBLE);
            viewHolder.imgStatusTwo.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast unboxes the position tag set in onBindViewHolder, which exists for any row
            // bound before it is clicked.
            int position = (int) v.getTag(R.id.position);
            QueryResponse.PileInfo pileInfo = (QueryResponse.PileInfo) v.getTag(R.id.bean);
            listener.onItemClick(position, pileInfo);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header)
        TextView tvHeader;
        @BindView(R.id.img1)
        ImageView img1;
        @BindView(R.id.tv_pile_num)
        TextView tvPileNum;
        @BindView(R.id.tv_pile_type)
        TextView tvPileType;
        @BindView(R.id.img_status_one)
        ImageView imgStatusOne;
        @BindView(R.id.img_status_two)
        ImageView imgStatusTwo;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Receives the tapped row's position and its PileInfo, as read back from the row view's tags.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, QueryResponse.PileInfo pileInfo);
    }
}
