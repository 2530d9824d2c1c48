/*
 * Prepares a RecyclerView by setting a linear, grid or staggered grid layout manager. The first
 * two also get a default item animator and a spacing decoration. The shorter overloads read a
 * default spacing from a dimension resource and pass it on to the four-argument versions.
 */
package com.alronor.sanyawallet.util;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.DividerItemDecoration;

public class RecyclerViewLayouts {

    public void setupLinearLayout(Activity activity, RecyclerView recyclerView, int orientation) {
        // getDimension returns pixels as a float and the cast truncates, so 12.75 becomes 12.
        int space = (int) activity.getResources().getDimension(R.dimen.space01);
        setupLinearLayout(activity, recyclerView, orientation, space);
    }

    public void setupLinearLayout(Activity activity, RecyclerView recyclerView, int orientation, int space) {
        // false keeps items in normal, non-reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, orientation, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // A space of zero or less adds no decoration; both orientation branches add the same
        // DividerItemDecoration.
        if (space > 0) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                recyclerView.addItemDecoration(new DividerItemDecoration(space));
            } else {
                recyclerView.addItemDecoration(new DividerItemDecoration(space));
            }
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setupGridLayout(Activity activity, RecyclerView recyclerView, int columns) {
        int space = (int) activity.getResources().getDimension(R.dimen.activity_vertical_margin);
        setupGridLayout(activity, recyclerView, columns, space);
    }

    public void setupGridLayout(Activity activity, RecyclerView recyclerView, int columns, int space) {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, columns));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // addItemDecoration stacks, so calling a setup method twice on one RecyclerView applies
        // the spacing twice.
        if (space > 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(space));
        }
    }

    /**
     * Sets only a vertical layout manager; no animator or spacing decoration is added.
     */
    public void setupStaggeredGridLayout(RecyclerView recyclerView, int columns) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
    }
}
