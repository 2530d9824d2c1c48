/*
 * Grid layout manager that reports it can scroll in neither direction, so the RecyclerView does
 * not scroll its items itself.
 */
package com.belvabex.zq.widget.ads;

import android.content.Context;

public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager
{
    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
