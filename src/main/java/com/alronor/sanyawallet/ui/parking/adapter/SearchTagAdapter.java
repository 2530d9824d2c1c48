/*
 * Supplies one TextView per string to a flow layout of tags, inflating item_tv afresh for each
 * position.
 */
package com.alronor.sanyawallet.ui.parking.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class SearchTagAdapter extends TagAdapter<String> {

    public SearchTagAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // The cast assumes item_tv's root is a TextView; it is not attached to the FlowLayout
        // here.
        TextView textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_tv, parent, false);
        textView.setText(s);
        return textView;
    }
}
