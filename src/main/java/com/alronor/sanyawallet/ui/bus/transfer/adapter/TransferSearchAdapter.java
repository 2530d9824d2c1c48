/*
 * Lists place tips, followed by one extra row that clears all of them. Tapping a tip forwards it
 * to the listener set through setListener. When delete mode is on, a long press asks for
 * confirmation and then removes that tip from both TipDao storage and the list. The list is held
 * by reference and changed in place by both delete actions.
 */
package com.alronor.sanyawallet.ui.bus.transfer.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Tip;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.ClearViewHolder;
import com.alronor.sanyawallet.storage.TipDao;

import java.util.List;

public class TransferSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    List<Tip> tips;
    OnTipSelectedListener listener;
    /**
     * This flag is read only at bind time, and setDeleteMode does not refresh rows, so a change
     * shows once rows are rebound, for example after notifyDataSetChanged.
     */
    boolean deleteMode;

    public TransferSearchAdapter(Activity activity, List<Tip> tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public int getItemViewType(int position) {
        // the last row holds the clear action
        if (position == tips.size()) {
            // 10003 marks the clear row and must differ from the default type 0 that super returns
            // for tip rows.
            return 10003;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 10003) {
            return new ClearViewHolder(parent);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_transfer_poi_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The clear row receives the tip count and the delete mode; its confirm action deletes
        // every stored tip, empties the list and redraws, which leaves only the clear row.
        if (holder instanceof ClearViewHolder) {
            ((ClearViewHolder) holder).bindClearAction(tips.size(), deleteMode, new ClearViewHolder.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    new TipDao().deleteAll();
                    tips.clear();
                    notifyDataSetChanged();
                }
            });
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            final Tip tip = tips.get(position);
            viewHolder.nameTxt.setText(tip.getName());

            if (!StringUtils.isEmpty(tip.getAddress())) {
                // A missing district counts as empty. The district is cut after its first 市, so
                // district 'A市B区' with address 'C路' shows 'B区C路'. Without 市, indexOf gives -1, so
                // the whole district is kept. An empty district shows the address alone.
                String districtName = tip.getDistrict() == null ? "" : tip.getDistrict();
                String district = districtName.substring(districtName.indexOf("市") + 1, districtName.length());
                String address = !StringUtils.isEmpty(tip.getDistrict()) ? district + tip.getAddress() : tip.getAddress();
                viewHolder.addressTxt.setVisibility(View.VISIBLE);
                viewHolder.addressTxt.setText(address);
            } else {
                viewHolder.addressTxt.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (listener != null) {
                        listener.onTipSelected(tip);
                    }
                }
            });

            if (deleteMode) {
                viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ChoiceDialog.show(activity, activity.getString(R.string.is_delete), new ChoiceDialog.PayWayDialogListener() {
                            @Override
                            public void onConfirm() {
                                // The stored tip is matched by name, while the list entry is
                                // matched as this Tip object.
                                new TipDao().deleteByName(tip.getName());
                                tips.remove(tip);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        return true;
                    }
                });

            } else {
                // The handler is cleared here so a recycled row that was bound in delete mode does
                // not keep its long-press handler.
                viewHolder.itemView.setOnLongClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is one more than the number of tips, to hold the clear row; with no tips the
        // list still has that single row at position 0.
        return tips.size() + 1;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.nameTxt)
        TextView nameTxt;
        @BindView(R.id.addressTxt)
        TextView addressTxt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public boolean getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }


    public void setListener(OnTipSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTipSelectedListener {
        void onTipSelected(Tip tip);
    }

}
