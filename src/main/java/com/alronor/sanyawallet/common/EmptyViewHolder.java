package com.alronor.sanyawallet.common;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronor.sanyawallet.R;

/**
 * The single row a list shows when it has nothing: a hint for the list's kind; a tap runs the
 * list's operation (e.g. bind a card).
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public enum EmptyType {
        TRAFFIC_CARD(R.string.empty_traffic_card),
        COUPON(R.string.empty_coupon),
        REPORT(R.string.empty_report),
        APPLY_CARD(R.string.empty_apply_card);

        final int textRes;

        EmptyType(int textRes) {
            this.textRes = textRes;
        }
    }

    public interface OnOperationClickListener {
        void onClick();
    }

    private EmptyType type = EmptyType.TRAFFIC_CARD;
    private OnOperationClickListener operationListener;

    public EmptyViewHolder(ViewGroup parent) {
        super(createView(parent));
    }

    private static View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (48 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setType(EmptyType type) {
        this.type = type;
    }

    public void setOperationListener(OnOperationClickListener listener) {
        this.operationListener = listener;
    }

    public void bindData(Object data) {
        ((TextView) itemView).setText(type.textRes);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (operationListener != null) {
                    operationListener.onClick();
                }
            }
        });
    }
}
