/*
 * Pairs a total count with a list of CommentBean entries; no logic.
 */
package com.alronor.sanyawallet.ui.mall.bean;

import java.util.List;

public class CommentResultBean
{
    public int total_count;
    public List<CommentBean> commentInfo;
}
