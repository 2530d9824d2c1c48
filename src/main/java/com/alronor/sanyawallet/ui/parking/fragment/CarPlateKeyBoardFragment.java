/*
 * Shows a bottom-sheet keyboard for entering car plate characters: a 10-column grid of keys filled
 * by CarKeyBoardAdapter, plus a delete button. Each key press and each delete tap goes to a
 * KeyBoardListener. The host sets the listener and may call setIndex at any time. The index is
 * kept in a field and applied when setupViews builds the adapter during onCreateView, or at once
 * if the adapter already exists. Views are bound in onCreateView and released in onDestroyView, so
 * the bound fields are only usable between those two calls.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.parking.adapter.CarKeyBoardAdapter;

/**
 * 车牌号键盘
 */
public class CarPlateKeyBoardFragment extends BottomSheetDialogFragment {

    /**
     * Receives key and delete events; while it is null, presses are dropped without effect.
     */
    private KeyBoardListener listener;

    public KeyBoardListener getListener() {
        return listener;
    }

    public void setListener(KeyBoardListener listener) {
        this.listener = listener;
    }

    Unbinder unbinder;
    @BindView(R.id.tv_input_tips)
    TextView tvInputTips;
    @BindView(R.id.rec_input_text)
    RecyclerView recInputText;
    @BindView(R.id.btn_delete_and_complete)
    ImageView btnDeleteAndComplete;

    private CarKeyBoardAdapter adapter;
    /**
     * Keyboard layout to show, kept so that a value set before the view exists is still applied in
     * setupViews.
     */
    private int index = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Context context = getContext();
        // Without a context the themed BottomSheetDialog cannot be built, so the default dialog is
        // returned instead.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        return new BottomSheetDialog(context, R.style.TransBottomSheetDialogStyle);
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_fragment_car_palate_key_board, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setIndex(int index) {

        // adapter is null until onCreateView has run; in that case only the field update below
        // takes effect.
        if (adapter != null) {
            adapter.switchKeyboard(index);
        }
        this.index = index;
    }

    private void setupViews() {

        adapter = new CarKeyBoardAdapter(null);
        // Ten columns per row; with the span lookup below, positions 0–19 fill two full rows and
        // position 20 takes three cells at the start of the third row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 10);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //第20号位占3个位置
                int result = 1;
                if (position == 20) {
                    result = 3;
                }
                return result;
            }
        });
        recInputText.setLayoutManager(manager);
        recInputText.setAdapter(adapter);
        adapter.switchKeyboard(index);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int id = view.getId();
                // Only clicks on the key text child are forwarded; the key string is read from the
                // adapter's current data at the clicked position.
                if (id == R.id.tv_item_key_word) {
                    String key = adapter.getData().get(position);
                    //对外
                    if (listener != null) {
                        listener.onKeySelected(key);
                    }
                }
            }
        });

        btnDeleteAndComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the unbinder throws if unbind runs twice, so each unbind
        // must pair with exactly one onCreateView.
        unbinder.unbind();
    }

    /**
     * Callbacks the host implements: onKeySelected gets the text of the pressed key, and onDelete
     * is called for each tap of the delete button.
     */
    public interface KeyBoardListener {
        void onKeySelected(String key);
        void onDelete();
    }
}
