/*
 * Holds one reply as string fields with its user, parent and comment ids; ReplyCommentModel keeps
 * these in replyList.
 */
package com.alronor.sanyawallet.ui.mall.model;

public class ReplyListModel {

    public String username;
    public String user_id;
    public String parent_id;
    public String add_time;
    public String head_pic;
    public String name;
    public String content;
    public String path;
    public String reply;
    public String comment_id;
    public String reply_comment_id;

}
