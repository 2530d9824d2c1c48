package com.alronor.sanyawallet.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An amount stepper: "-", the amount, "+". The amount stays between 0 and the goods storage
 * (the most that may be bought); each step tells the listener.
 */
public class AmmountView extends LinearLayout implements View.OnClickListener {

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }

    private int amount = 1;
    private int goodsStorage = Integer.MAX_VALUE;
    private final Button decrease;
    private final Button increase;
    private final TextView amountText;
    private OnAmountChangeListener listener;

    public AmmountView(Context context) {
        this(context, null);
    }

    public AmmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        decrease = new Button(context);
        decrease.setText("-");
        decrease.setOnClickListener(this);
        addView(decrease, new LayoutParams(size, size));
        amountText = new TextView(context);
        amountText.setGravity(Gravity.CENTER);
        amountText.setTextColor(Color.BLACK);
        addView(amountText, new LayoutParams(size + size / 2, size));
        increase = new Button(context);
        increase.setText("+");
        increase.setOnClickListener(this);
        addView(increase, new LayoutParams(size, size));
        show();
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    /** Sets the amount shown and the most that may be bought. */
    public void setAmount(int amount, int goodsStorage) {
        this.goodsStorage = goodsStorage;
        this.amount = Math.max(0, Math.min(amount, goodsStorage));
        show();
    }

    public void setAmountAndMax(int amount, int goodsStorage) {
        setAmount(amount, goodsStorage);
    }

    public void setGoods_storage(int goodsStorage) {
        setAmount(amount, goodsStorage);
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        int next = v == increase ? amount + 1 : amount - 1;
        if (next < 0 || next > goodsStorage) {
            return;
        }
        amount = next;
        show();
        if (listener != null) {
            listener.onAmountChanged(this, amount);
        }
    }

    private void show() {
        amountText.setText(String.valueOf(amount));
        decrease.setEnabled(amount > 0);
        increase.setEnabled(amount < goodsStorage);
    }
}
