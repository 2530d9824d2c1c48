/*
 * Holds one purchased item as plain string fields; CommentResultModel carries a list of these in
 * result.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class CommentModel {
    public String order_id;
    public String rec_id;
    public String goods_id;
    public String goods_name;
    public String order_time;
    public String is_virtual;
    public String original_img;
}
