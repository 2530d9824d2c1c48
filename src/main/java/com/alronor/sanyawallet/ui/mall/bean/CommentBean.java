/*
 * Holds one comment entry as plain public fields with no logic; CommentResultBean keeps a list of
 * these, and img holds several image strings.
 */
package com.alronor.sanyawallet.ui.mall.bean;

import java.util.List;

public class CommentBean
{
    public String add_time;
    public String content;
    public String goods_id;
    public String rec_id;
    public String order_id;
    public String original_img;
    public String head_pic;
    public String shop_price;
    public String goods_name;
    public String user_id;
    public String username_mobile;
    public List<String> img;
    public int goods_rank;
}
