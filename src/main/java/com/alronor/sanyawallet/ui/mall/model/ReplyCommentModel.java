/*
 * Holds one product comment with its image list, its replies in replyList and an int
 * total_replyList_count.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

/**
 * 商品评价
 */
public class ReplyCommentModel {

    public String goods_id;
    public String comment_id;
    public String order_id;
    public String rec_id;
    public String goods_rank;
    public String content;
    public String add_time;
    public String review;
    public String is_anonymous;
    public List<String> img;
    public String head_pic;
    public String username_mobile;
    public String zan_num;
    public String zan_any;
    public List<ReplyListModel> replyList;
    /**
     * This count is a separate field, so nothing here keeps it equal to the size of replyList.
     */
    public int total_replyList_count;
}
