/*
 * Binds each finished product review (CommentBean) into a list row and lets the user delete it.
 * Each row shows the rating, the reviewer name with mobile numbers masked, the text, the date, the
 * product name and price, the product and avatar images, and a grid of the review's photos.
 * Tapping delete sends a JSON request with the review's ids and, in the same tap, broadcasts a
 * "com.delete.comment" intent. The server reply comes back through the shared handler, which
 * closes the loading dialog opened before the request and shows a toast with the result.
 */
package com.alronor.sanyawallet.ui.mall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lms.support.util.PhoneUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.bean.CommentBean;
import com.alronor.sanyawallet.ui.mall.comment.CommentPhotoAdapter;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentFinishAdapter extends BaseQuickAdapter {

    /**
     * Receives the server reply for what code 1000, which deleteComment passes to JsonHttpClient.
     * The loading dialog is dismissed before the switch, so it closes for a message with any code.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            LoadingDialog.dismiss(context);
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1000:
                    try {
                        // msg.obj is parsed as JSON through toString. A status of "1" shows the
                        // fixed success text, and any other status shows the server's info field.
                        // A parse failure only prints the stack trace, so no toast appears.
                        JSONObject reply = new JSONObject(msg.obj.toString());
                        ToastUtil.show(context, "1".equals(reply.optString("status")) ? "删除成功" : reply.optString("info"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Set by the constructor and used for the loading dialog, the toasts and the delete broadcast.
     */
    Context context;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The item is cast to CommentBean, so the list given to the constructor must hold only
        // CommentBean objects.
        bindComment(helper, (CommentBean) item);
    }

    public CommentFinishAdapter(Context context, @Nullable List<CommentBean> datas) {
        super(R.layout.item_comment_finish_list,datas);
        this.context=context;
    }


    protected void bindComment(BaseViewHolder helper, final CommentBean comment) {
        final GridView mGridView = helper.getConvertView().findViewById(R.id.comment_gridview);
        final RatingBar mRatingBar = helper.getConvertView().findViewById(R.id.rt_star);

        final List<String> commentImgs = new ArrayList<>();
        mRatingBar.setRating(comment.goods_rank);
        // A name that is not a mobile number is shown unchanged. A mobile number keeps its first
        // three characters and everything from index 7 on, so 13812345678 becomes 138****5678.
        if (!PhoneUtils.isMobileNumber(comment.username_mobile)) {
            helper.setText(R.id.tv_comment_name, comment.username_mobile);
        }else{
            String mobile=comment.username_mobile.substring(0, 3) + "****" + comment.username_mobile.substring(7);
            helper.setText(R.id.tv_comment_name, mobile);
        }

        helper.setText(R.id.tv_comment_info, comment.content);
        helper.setText(R.id.tv_comment_date, DateUtils.formatTime(comment.add_time, "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_name, comment.goods_name);
        // For example, a shop_price of "99.00" is shown as "¥99.00起".
        helper.setText(R.id.tv_price, String.format("%s%s%s","¥",comment.shop_price,"起"));
        Glide.with(helper.getConvertView().getContext())
                .load("http://" + comment.original_img)
                .placeholder(R.drawable.icon_default_avatar)
                .into(((ImageView) helper.getView(R.id.iv_goods)));
        Glide.with(helper.getConvertView().getContext())
                .load("http://" + comment.head_pic)
                .placeholder(R.drawable.icon_default_avatar)
                .into(((ImageView) helper.getView(R.id.iv_avatar)));

        // commentImgs is a new list on every bind. With no images the grid adapter is cleared, so
        // a recycled row does not keep the photos of the review it showed before.
        if (comment.img != null && comment.img.size() > 0) {
            for (int i = 0; i < comment.img.size(); i++) {
                commentImgs.add(comment.img.get(i));

                CommentPhotoAdapter gridViewAdapter = new CommentPhotoAdapter(helper.getConvertView().getContext(), commentImgs);
                mGridView.setAdapter(gridViewAdapter);
            }
        } else {
            mGridView.setAdapter(null);
        }
        // The listener is set again on every bind so that it captures the comment now shown in
        // this row.
        helper.getConvertView().findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request and the broadcast go out together, without waiting for the
                // server reply, so receivers hear about the deletion before its result is known.
                deleteComment(comment.user_id,comment.goods_id,comment.rec_id,comment.order_id);
                Intent intent=new Intent();
                intent.setAction("com.delete.comment");
                intent.putExtra("name","Robin");
                context.sendBroadcast(intent);
            }
        });
    }

    /**
     * 删除自己的评论
     */
    private void deleteComment(String user_id, String goods_id, String rec_id,String order_id) {
        // The request body carries the four ids. The handler and what code 1000 are passed along
        // so the reply reaches the handler's case 1000.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("goods_id", goods_id);
            jsonObject.put("rec_id", rec_id);
            jsonObject.put("order_id", order_id);

            // The handler closes this dialog when any reply message arrives.
            LoadingDialog.show(context);
            JsonHttpClient.sendJsonRequest(context, "http://devmall.example/Api/orderApi/comment_del?data=%s", handler, jsonObject, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
