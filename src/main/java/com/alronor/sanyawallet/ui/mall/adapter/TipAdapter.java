/*
 * Supplies a grid or list with one cell per TipModel, showing its picture through Glide, its name,
 * and a marker image when the tip is not shown. getView reuses a recycled view when one is given
 * and rebinds all three child views each time, so no state from an earlier row carries over.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.model.TipModel;

import java.util.List;

public class TipAdapter extends BaseAdapter {
    private Context context;
    private List<TipModel> tips;

    public TipAdapter(Context context, List<TipModel> objects) {
        this.context = context;
        // The list is kept by reference, so the count and the rows follow later changes to it once
        // the adapter is notified.
        this.tips = objects;
    }

    @Override
    public int getCount() {
        return tips.size();
    }

    @Override
    public Object getItem(int position) {
        return tips.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_tip_gridview_list, null);
        }

        ImageView ivComment = convertView.findViewById(R.id.iv_comment);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        ImageView ivComingSoon = convertView.findViewById(R.id.iv_coming_soon);

        Glide.with(context).load("http://" + tips.get(position).getPicUrl()
                ).placeholder(R.drawable.icon_detail_default)
                .into(ivComment);
        tvName.setText(tips.get(position).getName());

        // An isShow of 0 shows the marker and any other value hides it; both branches are needed
        // because a recycled view may still have it visible.
        if (tips.get(position).getIsShow() == 0) {
            ivComingSoon.setVisibility(View.VISIBLE);
        } else {
            ivComingSoon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
