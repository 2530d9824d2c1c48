/*
 * Lets an adapter choose span sizes per position on a grid list without losing the lookup already
 * installed. The grid's current SpanSizeLookup is wrapped so that every getSpanSize call goes to a
 * caller-supplied provider, along with the previous lookup as a fallback. setFullSpan marks a
 * single item as full-width on staggered grids.
 */
package com.alronor.sanyawallet.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class GridSpanHelper {

    /**
     * Called for each position; origin is the lookup that was installed before, so an
     * implementation can return origin.getSpanSize(pos) for positions it leaves alone.
     */
    public interface SpanSizeProvider {
        int spanSizeFor(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup origin, final int pos);
    }


    public static void attachSpanSizeLookup(RecyclerView.Adapter adapter,
                                            RecyclerView recyclerView,
                                            SpanSizeProvider spanSizeProvider) {
        // The attach call is forwarded first; for layout managers other than GridLayoutManager,
        // this is all the method does.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup originSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return spanSizeProvider.spanSizeFor(
                            gridLayoutManager, originSizeLookup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * Has effect only when the item uses StaggeredGridLayoutManager params; null or other params
     * are left untouched.
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }
}
