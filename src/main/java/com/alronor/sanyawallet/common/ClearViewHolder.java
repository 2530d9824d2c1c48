package com.alronor.sanyawallet.common;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;

/**
 * Footer row of a history list: "clear history", shown while the list holds items; a tap asks for
 * confirmation and then runs the listener.
 */
public class ClearViewHolder extends RecyclerView.ViewHolder {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final TextView clearTxt;

    public ClearViewHolder(ViewGroup parent) {
        super(createView(parent));
        clearTxt = (TextView) itemView;
    }

    private static View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.clear_history);
        return view;
    }

    /**
     * @param count   items in the list; the row hides when there are none
     * @param enabled whether the clear action is offered
     */
    public void bindClearAction(int count, boolean enabled, final OnConfirmListener listener) {
        itemView.setVisibility(count > 0 && enabled ? View.VISIBLE : View.GONE);
        clearTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceDialog.showConfirm(v.getContext(), v.getContext().getString(R.string.is_clear_history),
                        new ChoiceDialog.PayWayDialogListener() {
                            @Override
                            public void onConfirm() {
                                if (listener != null) {
                                    listener.onConfirm();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }
}
