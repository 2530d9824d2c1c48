package com.alronor.sanyawallet.ui.bus.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lms.support.util.StringUtils;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.ClearViewHolder;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.storage.TransferSearchDao;
import com.alronor.sanyawallet.ui.bus.transfer.RouteResultActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.widget.IconTextView;

import java.util.List;

/**
 * Transfer tab list: saved notes (home, work, added places), then past searches, then a clear
 * footer for the searches. A note with an address goes to the listener; one without, or its more
 * button, opens the note editor. A past search opens its routes again.
 */
public class TransferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NOTE = 1;
    private static final int TYPE_SEARCH = 2;
    private static final int TYPE_CLEAR = 3;

    public interface OnNoteClickListener {
        void onNoteClick(TransferNoteModel model);
    }

    private final Activity activity;
    private final List<TransferNoteModel> notes;
    private final List<TransferSearchModel> searches;
    private OnNoteClickListener onNoteClickListener;

    public TransferAdapter(Activity activity, List<TransferNoteModel> notes, List<TransferSearchModel> searches) {
        this.activity = activity;
        this.notes = notes;
        this.searches = searches;
    }

    public void setOnNoteClickListener(OnNoteClickListener listener) {
        this.onNoteClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < notes.size()) {
            return TYPE_NOTE;
        }
        if (position < notes.size() + searches.size()) {
            return TYPE_SEARCH;
        }
        return TYPE_CLEAR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CLEAR) {
            return new ClearViewHolder(parent);
        }
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.item_transfer_note, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ClearViewHolder) {
            ((ClearViewHolder) holder).bindClearAction(searches.size(), true, new ClearViewHolder.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    new TransferSearchDao().deleteAll();
                    searches.clear();
                    notifyDataSetChanged();
                }
            });
            return;
        }
        RowHolder row = (RowHolder) holder;
        if (position < notes.size()) {
            bindNote(row, notes.get(position));
        } else {
            bindSearch(row, searches.get(position - notes.size()));
        }
    }

    private void bindNote(RowHolder row, final TransferNoteModel note) {
        if (!StringUtils.isEmpty(note.getSize())) {
            row.titleTxt.setText(note.getSize());
            row.typeTxt.setText(note.getSize().equals(activity.getString(R.string.go_home))
                    ? R.string.icon_huijia : R.string.icon_shangban);
        } else {
            row.typeTxt.setText(R.string.icon_xihuan);
            row.titleTxt.setText(note.getEndadr());
        }
        if (StringUtils.isEmpty(note.getEndadr())) {
            row.tipTxt.setText(R.string.transfer_note_unset);
        } else {
            row.tipTxt.setText(note.getEndadr());
        }
        row.moreTxt.setVisibility(View.VISIBLE);
        row.moreTxt.setText(R.string.icon_youjiantou);
        row.moreTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppNavigator().openTransferNote(activity, note);
            }
        });
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(note.getEndadr())) {
                    new AppNavigator().openTransferNote(activity, note);
                } else if (onNoteClickListener != null) {
                    onNoteClickListener.onNoteClick(note);
                }
            }
        });
    }

    private void bindSearch(RowHolder row, final TransferSearchModel search) {
        row.typeTxt.setText(R.string.icon_bus_notice);
        row.titleTxt.setText(search.getStartadr());
        row.tipTxt.setText(search.getEndadr());
        row.moreTxt.setVisibility(View.GONE);
        row.moreTxt.setOnClickListener(null);
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RouteResultActivity.class);
                intent.putExtra("transferSearchModel", search);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return notes.size() + searches.size() + 1;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        IconTextView typeTxt;
        TextView titleTxt;
        TextView tipTxt;
        IconTextView moreTxt;

        RowHolder(View itemView) {
            super(itemView);
            typeTxt = itemView.findViewById(R.id.typeTxt);
            titleTxt = itemView.findViewById(R.id.titleTxt);
            tipTxt = itemView.findViewById(R.id.tipTxt);
            moreTxt = itemView.findViewById(R.id.moreTxt);
        }
    }
}
