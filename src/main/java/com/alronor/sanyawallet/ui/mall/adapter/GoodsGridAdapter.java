/*
 * Shows goods tips in a grid: each cell binds one TipModel's picture, name, sale count and price,
 * then parses the tip's goods extension JSON and appends one view for each entry of its "attr"
 * array, followed by one for each entry of its "desc" array. The list passed to the constructor is
 * kept as given and read directly by position.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.fragment.v4.RecommendFragment;
import com.alronor.sanyawallet.ui.mall.model.TipModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsGridAdapter extends BaseAdapter {
    private Context context;
    private List<TipModel> tips;

    public GoodsGridAdapter(Context context, List<TipModel> tips) {
        this.context = context;
        this.tips = tips;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and only a null convertView inflates a new layout,
        // so every view below has to be reset on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ticket_card_gridview, null);
        }
        ImageView commentImage = convertView.findViewById(R.id.iv_comment);
        TextView nameText = convertView.findViewById(R.id.tv_name);
        TextView saleNumText = convertView.findViewById(R.id.tv_sale_num);
        TextView priceText = convertView.findViewById(R.id.tv_price);
        LinearLayout attrContainer = convertView.findViewById(R.id.ll_attr);
        Glide.with(context).load("http://" + tips.get(position).getPicUrl()).placeholder(R.drawable.icon_detail_default).into(commentImage);
        nameText.setText(tips.get(position).getName());
        saleNumText.setText(tips.get(position).getNum());
        priceText.setText(tips.get(position).getPrice());
        // Clearing first is needed because a recycled cell still holds the attribute and
        // description views of the row it showed before.
        attrContainer.removeAllViews();
        try {
            // If the extension string is not valid JSON, the catch below logs it and the cell
            // keeps no attribute views. A missing "attr" or "desc" key gives a null array, which
            // is skipped.
            JSONObject ext = new JSONObject(tips.get(position).getGoodsExt());
            JSONArray attrs = ext.optJSONArray("attr");
            JSONArray descs = ext.optJSONArray("desc");
            if (attrs != null) {
                for (int i = 0; i < attrs.length(); i++) {
                    String attr = attrs.optString(i);
                    LinearLayout attrView = RecommendFragment.createAttrView(
                            context, attr);
                    // An entry for which the helper returns null adds nothing to the container.
                    if (attrView != null) {
                        attrContainer.addView(attrView);
                    }
                }
            }
            if (descs != null) {
                for (int i = 0; i < descs.length(); i++) {
                    String desc = descs.optString(i);
                    LinearLayout descView = RecommendFragment.createDescView(
                            context, desc);
                    if (descView != null) {
                        attrContainer.addView(descView);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
