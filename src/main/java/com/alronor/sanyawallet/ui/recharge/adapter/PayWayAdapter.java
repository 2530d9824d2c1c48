/*
 * Renders each PayConfigModel as a row with a name, content text and logo, and turns a tap into
 * the hosting screen's result. The list is held by reference from the activity, so rows appear
 * once that list is changed and a notify call is made. Tapping a row puts the config into a result
 * intent and finishes the activity.
 */
package com.alronor.sanyawallet.ui.recharge.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;

import io.swagger.client.model.PayConfigModel;

import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter {

    Activity activity;
    List<PayConfigModel> payConfigs;

    public PayWayAdapter(Activity activity, List<PayConfigModel> payConfigs) {
        this.activity = activity;
        this.payConfigs = payConfigs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final PayConfigModel config = payConfigs.get(position);
        viewHolder.nameTxt.setText(config.getPcname());
        viewHolder.contentTxt.setText(config.getContent());

        // paychannel must be non-null here. For "alipay" and "wxpay", displayImage gets a
        // channel-specific mipmap in both drawable slots; any other channel uses the plain display
        // call with the same icon URL.
        if(config.getPaychannel().equals("alipay")){
            ImageLoader2.displayImage(activity, OssManager.getInstance().getMidUrl(config.getIcon()), true, R.mipmap.icon_zhifu, R.mipmap.icon_zhifu, null, viewHolder.logoImg, null);
        }else if(config.getPaychannel().equals("wxpay")){
            ImageLoader2.displayImage(activity, OssManager.getInstance().getMidUrl(config.getIcon()), true, R.mipmap.icon_weichat, R.mipmap.icon_weichat, null, viewHolder.logoImg, null);
        }else {
            ImageLoader2.display(activity, OssManager.getInstance().getMidUrl(config.getIcon()), viewHolder.logoImg);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // This putExtra overload only compiles if PayConfigModel is Serializable or
                // Parcelable; the caller reads it back under "paycompanyModel".
                intent.putExtra("paycompanyModel", config);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return payConfigs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logoImg)
        ImageView logoImg;
        @BindView(R.id.nameTxt)
        TextView nameTxt;
        @BindView(R.id.contentTxt)
        TextView contentTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
