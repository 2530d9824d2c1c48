/*
 * Renders each ReplyCommentModel as one row, with its text, date, name, like state, avatar, photo
 * grid and a list of replies built for that row. convert casts each item and passes it to
 * bindCommentView, which runs on every bind of a recycled row, so the reply container is emptied
 * before it is refilled. The like and write icons are registered as child clicks, which
 * CommentListActivity receives through setOnItemChildClickListener to like a comment or open the
 * reply dialog.
 */
package com.alronor.sanyawallet.ui.mall.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mall.model.ReplyCommentModel;
import com.alronor.sanyawallet.ui.mall.model.ReplyListModel;
import com.alronor.sanyawallet.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw BaseQuickAdapter, so convert receives Object and must cast.
 */
public class CommentListAdapter extends BaseQuickAdapter {
    /**
     * Replaced by each bound comment's img list, so it holds the images of the row bound last.
     */
    List<String> imageUrls = new ArrayList<>();
    List<ReplyCommentModel> comments;
    private Context context;

    public CommentListAdapter(Context context, @Nullable List<ReplyCommentModel> comments) {
        // The same list is the adapter's data and the comments field.
        super(R.layout.activity_comment_detail_list, comments);
        this.comments = comments;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindCommentView(baseViewHolder, (ReplyCommentModel) item);
    }

    protected void bindCommentView(final BaseViewHolder baseViewHolder, ReplyCommentModel comment) {
        // Must be non-null for the loop that builds the reply views.
        final List<ReplyListModel> replyList = comment.replyList;

        baseViewHolder.setText(R.id.tv_comment_info, comment.content);
        GridView gridview = baseViewHolder.getConvertView().findViewById(R.id.comment_gridview);
        ImageView like = baseViewHolder.getConvertView().findViewById(R.id.iv_like);
        TextView tv_like_num = baseViewHolder.getConvertView().findViewById(R.id.tv_like_num);
        LinearLayout ll_reply = baseViewHolder.getConvertView().findViewById(R.id.ll_reply);
        baseViewHolder.addOnClickListener(R.id.iv_like);
        baseViewHolder.addOnClickListener(R.id.iv_write_comment);

        baseViewHolder.setText(R.id.tv_comment_date, DateUtils.formatTime(comment.add_time, "yyyy-MM-dd HH:mm:ss"));
        baseViewHolder.setText(R.id.tv_comment_name, comment.username_mobile);
        baseViewHolder.setText(R.id.tv_comment_num, comment.zan_num);
        // "0" shows the normal icon and count "0", "1" the pressed icon and "1"; any other value
        // keeps whatever the recycled row showed before.
        if("0".equals(comment.zan_any)){
            like.setBackgroundResource(R.mipmap.icon_comment_list_thumbs_up_normal);
            tv_like_num.setText("0");
        }else if("1".equals(comment.zan_any)){
            like.setBackgroundResource(R.mipmap.icon_comment_list_thumbs_up_press);
            tv_like_num.setText("1");
        }
        // Rows are recycled, so replies from an earlier binding would stay without this.
        ll_reply.removeAllViews();
        for(ReplyListModel model : replyList){
            LinearLayout layout = createReplyView(context, model);
            if(layout!=null){
                ll_reply.addView(layout);
            }
        }
        Glide.with(baseViewHolder.getConvertView().getContext())
                .load("http://" + comment.head_pic)
                .into((ImageView) baseViewHolder.getView(R.id.iv_avatar));
        imageUrls = comment.img;
        // A new CommentPhotoAdapter is built on every bind.
        gridview.setAdapter(new CommentPhotoAdapter( context, imageUrls));

    }

    /**
     * Inflates one reply item inside a new LinearLayout; it always returns that layout, never
     * null.
     */
    private LinearLayout createReplyView(Context context, ReplyListModel model){
        LinearLayout linearLayout = new LinearLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View replyView = inflater.inflate(R.layout.item_comment_reply_list, null);

        TextView tv_comment_list = replyView.findViewById(R.id.tv_comment);
        TextView tv_comment_reply = replyView.findViewById(R.id.tv_comment_reply);

        ImageView iv_avatar = replyView.findViewById(R.id.iv_avatar);
        ImageView iv_avatar_reply = replyView.findViewById(R.id.iv_avatar_reply);
        LinearLayout ll_reply_comment = replyView.findViewById(R.id.ll_reply);

        //评论person
        StringBuilder commentBuilder = new StringBuilder();
        commentBuilder.append(model.username).append(": ").append(model.content);
        tv_comment_list.setText(commentBuilder.toString());
        Glide.with(context).load("http://" + model.head_pic).placeholder(R.drawable.icon_default_avatar).into(iv_avatar);

        //评论others
        if(model.reply_comment_id!=null && model.reply_comment_id.length()>0){
            ll_reply_comment.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(model.name).append(": ").append(model.reply);
            tv_comment_reply.setText(builder.toString());
            Glide.with(context).load("http://" + model.head_pic).placeholder(R.drawable.icon_default_avatar).into(iv_avatar_reply);
        }else{
            ll_reply_comment.setVisibility(View.GONE);
        }
        linearLayout.addView(replyView);
        return linearLayout;
    }
}
