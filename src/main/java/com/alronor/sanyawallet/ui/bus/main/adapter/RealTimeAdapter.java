/*
 * Shows saved bus lines in a RecyclerView, with a search header and a clear footer framing them.
 * getItemViewType picks the row kind from the position, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder dispatches on the holder's class. A tap on a line row opens that
 * line's detail, and a long press offers to delete it. The footer clears all lines. Deleting and
 * clearing both update BusLineStore and the in-memory list, then refresh the whole adapter.
 */
package com.alronor.sanyawallet.ui.bus.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.ClearViewHolder;
import com.alronor.sanyawallet.storage.BusLineStore;
import com.alronor.sanyawallet.ui.bus.line.LineSeachActivity;
import com.alronor.sanyawallet.util.AppNavigator;

import io.swagger.client.model.BusLineModel;

import java.util.List;

public class RealTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<BusLineModel> lines;

    public RealTimeAdapter(Activity activity, List<BusLineModel> lines) {
        this.activity = activity;
        this.lines = lines;
    }

    // search header at position 0, clear footer after the last line
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 10001;
        // With 3 lines, the rows are 0 for the header, 1 to 3 for the lines and 4 for the footer,
        // so lines.size()+1 is 4; with no lines, the footer sits at position 1.
        if (position == lines.size()+1)
            return 10003;
        // Every other position gets the base class's default type, which the switch in
        // onCreateViewHolder sends to its default branch as a line row.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 10001:
                View v1 = LayoutInflater.from(activity).inflate(R.layout.item_search, parent, false);
                return new SearchViewHolder(v1);
            case 10003:
                return new ClearViewHolder(parent);
            default:
                View v = LayoutInflater.from(activity).inflate(R.layout.item_real_time, parent, false);
                return new ContentViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, which matches the view type chosen for the position,
        // because onCreateViewHolder builds exactly one holder class per type.
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
            searchViewHolder.searchLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, LineSeachActivity.class));
                }
            });
        } else if (holder instanceof ClearViewHolder) {
            ((ClearViewHolder) holder).bindClearAction(lines.size(), true, new ClearViewHolder.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Confirming clears both the stored lines and the in-memory list; the full
                    // refresh then leaves only the header and footer, since getItemCount drops to
                    // 2.
                    new BusLineStore().clear();
                    lines.clear();
                    notifyDataSetChanged();
                }
            });
        } else {
            // Line rows start at position 1 because the header takes position 0, so position 1
            // maps to lines.get(0).
            final int index = position-1;
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            final BusLineModel line = lines.get(index);
            contentViewHolder.lineTxt.setText(line.getLinename());
            contentViewHolder.priceTxt.setText(line.getPrice());
            contentViewHolder.startSiteTxt.setText(line.getStartname());
            contentViewHolder.endSiteTxt.setText(line.getTerminusname());
            contentViewHolder.startTimeTxt.setText(String.format(activity.getString(R.string.start_time), line.getThefirst()));
            contentViewHolder.endTimeTxt.setText(String.format(activity.getString(R.string.end_time), line.getTheend()));

            contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The line id and the getIsup value are unboxed with intValue before they are
                    // passed to openLineDetail.
                    new AppNavigator().openLineDetail(activity, line.getLineid().intValue(), line.getIsup().intValue());
                }
            });
            contentViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ChoiceDialog.showConfirmDialog(activity, activity.getString(R.string.is_delete),
                            new ChoiceDialog.PayWayDialogListener() {
                                @Override
                                public void onConfirm() {
                                    // Removes the line from BusLineStore by id and getIsup value,
                                    // then from the list at the index captured at bind time; the
                                    // full refresh rebinds every row, so later rows capture their
                                    // new indexes.
                                    new BusLineStore().remove(line.getLineid().intValue(),line.getIsup().intValue());
                                    lines.remove(index);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    // Returning true consumes the long press, so it is not also handled as a tap.
                    return true;
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Two extra rows, the search header and the clear footer, are present even when lines is
        // empty.
        return lines.size() + 2;
    }


    /**
     * Header row holder; onBindViewHolder wires its searchLinear container to start
     * LineSeachActivity.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tipTxt)
        TextView tipTxt;
        @BindView(R.id.searchLinear)
        LinearLayout searchLinear;

        SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lineTxt)
        TextView lineTxt;
        @BindView(R.id.priceTxt)
        TextView priceTxt;
        @BindView(R.id.startSiteTxt)
        TextView startSiteTxt;
        @BindView(R.id.startTimeTxt)
        TextView startTimeTxt;
        @BindView(R.id.endSiteTxt)
        TextView endSiteTxt;
        @BindView(R.id.endTimeTxt)
        TextView endTimeTxt;

        ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
