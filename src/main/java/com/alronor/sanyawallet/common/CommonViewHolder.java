package com.alronor.sanyawallet.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A list row inflated from one layout that shows one item of type T.
 */
public abstract class CommonViewHolder<T> extends RecyclerView.ViewHolder {
    private final Context context;

    public CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void bindItem(T data);
}
