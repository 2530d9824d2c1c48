/*
 * Lists orders waiting for a review. Each CommentModel row shows the goods name, order time,
 * picture and a prompt, and tapping the row opens the comment screen with that order's details.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.comment.WriteCommentActivity;
import com.alronor.sanyawallet.ui.mall.model.CommentModel;
import com.alronor.sanyawallet.util.DateUtils;

import java.util.List;

public class WaitCommentAdapter extends BaseQuickAdapter {
    Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CommentModel data = (CommentModel) item;
        bind(helper, data);
    }

    public WaitCommentAdapter(Context context, @Nullable List<CommentModel> data) {
        super(R.layout.item_wait_comment_list, data);
        this.context = context;
    }

    protected void bind(BaseViewHolder helper, CommentModel item) {
        helper.setText(R.id.tv_ticket_name, item.goods_name);
        // The order time goes to DateUtils.formatTime with the given pattern, and the 下单 suffix is
        // appended to the result.
        helper.setText(R.id.tv_buy_date, String.format("%s%s", DateUtils.formatTime(item.order_time, "yyyy-MM-dd HH:mm:ss"),
                "下单"));
        //加载商品图片
        Glide.with(helper.getConvertView().getContext()).load("http://" + item.original_img).placeholder(R.drawable.icon_detail_default).
                into((ImageView) helper.getView(R.id.iv_ticket));
        // An is_virtual value of "1" picks the first prompt; any other value, including null,
        // picks the second.
        if ("1".equals(item.is_virtual)) {
            helper.setText(R.id.tv_comment_type, "留下您的使用体验,帮助更多驴友制定行程");
        } else {
            helper.setText(R.id.tv_comment_type, "谈谈您的使用感受吧");
        }

        // A new listener is set on each bind, so a recycled row opens the comment screen for the
        // item it now shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row view's context rather than the stored field, and passes the same
                // extra keys as the pay row's 待评价 action in MultiOrderAdapter, with order_time as
                // the date.
                Intent intentComment = new Intent(helper.getConvertView().getContext(), WriteCommentActivity.class);
                intentComment.putExtra("order_id", item.order_id);
                intentComment.putExtra("rec_id", item.rec_id);
                intentComment.putExtra("goods_id", item.goods_id);
                intentComment.putExtra("name", item.goods_name);
                intentComment.putExtra("date", item.order_time);
                intentComment.putExtra("pic", item.original_img);
                helper.getConvertView().getContext().startActivity(intentComment);
            }
        });
    }

}
