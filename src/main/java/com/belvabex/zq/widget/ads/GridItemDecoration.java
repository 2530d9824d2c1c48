/*
 * Sets horizontal offsets on grid items in a RecyclerView so the leftover row width is spread
 * evenly between columns, plus a bottom gap under every row except the last. The leftover is the
 * parent's measured width minus the item's layout width times the span count, read from the grid
 * or staggered layout manager. Each item receives one column's share as its total horizontal
 * offset, split between left and right according to its column.
 */
package com.belvabex.zq.widget.ads;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

public class GridItemDecoration extends
        RecyclerView.ItemDecoration
{

    private Context context;
    /**
     * Bottom gap in pixels under each item that is not in the last grid row.
     */
    private int spacing;

    public GridItemDecoration(Context context, int space) {
        this.spacing = space;
        this.context = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);

        int spacing = this.spacing;
        // Layout position rather than adapter position, so it matches the order used during the
        // current layout pass.
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();

        int spanCount;
        if (lm instanceof android.support.v7.widget.GridLayoutManager) {
            spanCount = ((android.support.v7.widget.GridLayoutManager)lm).getSpanCount();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager)lm).getSpanCount();
        } else {
            spanCount = -1;
        }
        int itemCount = parent.getAdapter().getItemCount();

        //剩余总间隔 = 父宽 - item 宽 * 列数
        int totalSpace = computeRemainingSpace(view, parent, spanCount);

        //每个 item 分到的间隔
        int width = totalSpace / spanCount;

        //item 间隔 ： 总间隔/(列数-1)
        int remaining = totalSpace / (spanCount - 1);

        // 动态更新左右偏移量
        int offsetLeft = (position % spanCount) * (remaining - width);

        // Example: parent 1080, item width 300, 3 columns gives totalSpace 180, width 60,
        // remaining 90. Column 0 gets left 0 and right 60, column 1 gets 30 and 30, column 2 gets
        // 60 and 0, so both inner gaps are 90 and the outer edges are flush.
        outRect.set(offsetLeft, 0, width - offsetLeft, isLastRow(parent, position, spanCount, itemCount) ? 0 : spacing);
    }

    /**
     * Reads layoutParams.width directly, so the result is meaningful only when items carry a fixed
     * pixel width.
     */
    private static int computeRemainingSpace(View view, RecyclerView parent, int spanCount) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int childWidth = layoutParams.width;
        int parentWidth = parent.getMeasuredWidth();
        return parentWidth - (childWidth * spanCount);
    }

    /**
     * @param parent  RecyclerView
     * @param pos     Position of the item in question.
     * @param spanCount Number of items in one row
     * @param itemCount Number of items in the adapter
     * @return        true if item in last row of a grid, false otherwise.
     */
    private static boolean isLastRow(RecyclerView parent, int pos, int spanCount, int itemCount) {
        // Row count is itemCount divided by spanCount, rounded up; e.g. 7 items in 3 columns give
        // 3 rows, and position 6 falls in row 3. Non-grid managers, including staggered grids,
        // always get false, so all their items get the bottom spacing.
        if (parent.getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager) {
            int rowCount = itemCount % spanCount == 0 ?
                    itemCount / spanCount :
                    (itemCount / spanCount) + 1;
            return rowCount == (pos / spanCount) + 1;
        }
        return false;
    }

    private static int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof android.support.v7.widget.GridLayoutManager) {
            spanCount = ((android.support.v7.widget.GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }
}
