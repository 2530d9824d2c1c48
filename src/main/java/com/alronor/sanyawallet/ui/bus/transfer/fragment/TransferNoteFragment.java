/*
 * Shows the saved transfer notes that have an end address, in a vertical list. Each time the view
 * is created, the notes are read once from TransferNoteDao, filtered into notes and handed to
 * NoteAdapter. Nothing here reloads them later.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.log.AppLogger;
import com.lms.support.util.StringUtils;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.TransferNoteDao;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.bus.transfer.adapter.NoteAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

public class TransferNoteFragment extends BaseFragment {

    @BindView(R.id.noteRecycler)
    RecyclerView noteRecycler;


    /**
     * Created fresh in each onCreateView; notes is the filtered list that backs adapter.
     */
    TransferNoteDao noteStore;
    List<TransferNoteModel> notes;
    NoteAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnet_transfer_note, container, false);
        ButterKnife.bind(this, view);
        RecyclerViewLayouts recyclerViewLayouts = new RecyclerViewLayouts();
        recyclerViewLayouts.setupLinearLayout(getActivity(), noteRecycler, RecyclerView.VERTICAL);
        noteStore = new TransferNoteDao();
        notes = new ArrayList<>();
        List<TransferNoteModel> tempNotes = noteStore.findAll();
        //过滤只需要显示有终点地址的记录
        if(tempNotes!= null && tempNotes.size()>0){
            for(TransferNoteModel transferNoteModel:tempNotes){
                // Notes whose end address StringUtils.isEmpty rejects are left out.
                if(!StringUtils.isEmpty(transferNoteModel.getEndadr()))
                    notes.add(transferNoteModel);
            }
        }
        // The layout manager is already installed, and the adapter now gets the filtered list.
        adapter = new NoteAdapter(getActivity(),notes);
        noteRecycler.setAdapter(adapter);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.getInstance().debug("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.getInstance().debug("onDestroy");
    }
}
