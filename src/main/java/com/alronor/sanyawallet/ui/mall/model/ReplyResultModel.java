/*
 * Carries a list of ReplyCommentModel entries with the total count and average rank as strings.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class ReplyResultModel {

    public List<ReplyCommentModel> comment;
    public String total_count;
    public String goods_rank_avg;
}
