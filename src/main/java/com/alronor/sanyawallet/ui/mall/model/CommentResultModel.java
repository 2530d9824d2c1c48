/*
 * Wraps a list of CommentModel items under the single field result.
 */
package com.alronor.sanyawallet.ui.mall.model;

import java.util.List;

public class CommentResultModel {
    public List<CommentModel> result;
}
