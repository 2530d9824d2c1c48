/*
 * Lists saved transfer notes and lets a tap use a note's endpoint to fill in a search or another
 * note. The constructor reads an optional search model and an optional note model from the hosting
 * activity's intent. onBindViewHolder fills each row and sets its click handler. That handler
 * writes the tapped note's address and coordinates into whichever model was found, posts the model
 * on the default EventBus and finishes the activity; when the search then has both ends, it also
 * opens RouteResultActivity.
 */
package com.alronor.sanyawallet.ui.bus.transfer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.log.AppLogger;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.ui.bus.transfer.RouteResultActivity;
import com.alronor.sanyawallet.widget.IconTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter {
    Activity activity;
    List<TransferNoteModel> notes;
    TransferSearchModel searchModel;
    TransferNoteModel noteModel;

    public NoteAdapter(Activity activity, List<TransferNoteModel> notes) {
        this.activity = activity;
        this.notes = notes;

        // Either extra may be missing, which leaves its field null; the click handler checks
        // searchModel first, so when both are present noteModel is not used.
        Intent intent = activity.getIntent();
        if (intent.hasExtra("transferSearchModel")) {
            searchModel = (TransferSearchModel) intent.getSerializableExtra("transferSearchModel");
        }

        if (intent.hasExtra("transferNoteModel")) {
            noteModel = (TransferNoteModel) intent.getSerializableExtra("transferNoteModel");
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_transfer_note, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final TransferNoteModel note = notes.get(position);
        // A note with a non-empty size is labelled by that size, gets icon_huijia when the size
        // equals the go_home string and icon_shangban otherwise, and shows its address as a tip
        // when it has one; a note without a size is labelled by its address alone.
        if (!StringUtils.isEmpty(note.getSize())) {
            viewHolder.titleTxt.setText(note.getSize());

            if (note.getSize().equals(activity.getString(R.string.go_home))) {
                viewHolder.typeTxt.setText(R.string.icon_huijia);
            } else {
                viewHolder.typeTxt.setText(R.string.icon_shangban);
            }

            if (StringUtils.isEmpty(note.getEndadr())) {
                viewHolder.tipTxt.setVisibility(View.GONE);
            } else {
                viewHolder.tipTxt.setVisibility(View.VISIBLE);
                viewHolder.tipTxt.setText(note.getEndadr());
            }

        } else {
            viewHolder.typeTxt.setText(R.string.icon_xihuan);
            viewHolder.titleTxt.setText(note.getEndadr());
            viewHolder.tipTxt.setVisibility(View.GONE);
        }

        // moreTxt is made non-clickable so a tap on it is not consumed there and reaches the row's
        // listener.
        viewHolder.moreTxt.setClickable(false);
        // Both branches set a listener, so a recycled row never keeps the handler of the note it
        // showed before. A note without an address only opens a dialog with the go_home text and
        // no listener.
        if (StringUtils.isEmpty(note.getEndadr())) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChoiceDialog.show(activity, activity.getString(R.string.go_home), null);
                }
            });

        } else {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (searchModel != null) {
                        // Type 1 fills the start from the note and type 2 fills the end; any other
                        // type leaves the model unchanged.
                        switch (searchModel.getType()) {
                            case 1:
                                searchModel.setStartadr(note.getEndadr());
                                searchModel.setStartLon(note.getEndLon());
                                searchModel.setStartLat(note.getEndLat());
                                break;
                            case 2:
                                searchModel.setEndadr(note.getEndadr());
                                searchModel.setEndLon(note.getEndLon());
                                searchModel.setEndLat(note.getEndLat());
                                break;
                        }

                        // 出发地和目的地信息都填完了之后直接跳转搜索界面
                        AppLogger.getInstance().log("route check");
                        if(!StringUtils.isEmpty(searchModel.getEndadr()) &&
                                !StringUtils.isEmpty(searchModel.getStartadr())){

                            // 判断起点终点相同
                            if(searchModel.getEndadr().equals(searchModel.getStartadr())){
                                // Equal start and end stop here: the toast shows, nothing is
                                // posted and the activity stays open.
                                ToastUtil.show(activity, R.string.tip_start_end_same);
                                return;
                            }

                            AppLogger.getInstance().log("start route");
                            AppLogger.getInstance().log("success");
                            // For example, if the start is already set and a note is picked for
                            // the end (type 2), both ends become non-empty and the result screen
                            // opens with the updated model.
                            Intent intent = new Intent(activity, RouteResultActivity.class);
                            intent.putExtra("transferSearchModel", searchModel);
                            activity.startActivity(intent);
                        }

                        // The model is posted whether or not the route screen opened, so a
                        // subscriber can receive a model with one end still empty.
                        EventBus.getDefault().post(searchModel);

                    } else if (noteModel != null) {
                        noteModel.setEndadr(note.getEndadr());
                        noteModel.setEndLon(note.getEndLon());
                        noteModel.setEndLat(note.getEndLat());

                        EventBus.getDefault().post(noteModel);
                    }

                    // This is reached after either branch, and also when neither model is present,
                    // so every tap on a note with an address closes the screen except in the
                    // equal-ends case.
                    activity.finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.typeTxt)
        IconTextView typeTxt;
        @BindView(R.id.titleTxt)
        TextView titleTxt;
        @BindView(R.id.tipTxt)
        TextView tipTxt;
        @BindView(R.id.moreTxt)
        IconTextView moreTxt;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
