/*
 * Spaces items in a horizontal RecyclerView row with itemSpacing on the sides that face a
 * neighbour, leaving the outer edges of the first and last items flush.
 */
package com.belvabex.zq.widget.ads;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvabex.zq.dialog.DialogUtils;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private int itemSpacing;
    private int edgeSpacing;

    public LinearItemDecoration(Context context) {
        // Converted from dp to pixels once, at construction.
        edgeSpacing = DialogUtils.dpToPx(context, 80f);
        itemSpacing = DialogUtils.dpToPx(context, 8f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();
        // Example with itemSpacing 8: the first item gets right 8, middle items get 8 on both
        // sides and the last gets left 8, so each gap is 16. A single item matches position 0 and
        // gets only the right offset.
        if (position == 0) {
            outRect.set(0, 0, itemSpacing, 0);
        } else if (position == totalCount - 1) {
            outRect.set(itemSpacing, 0, 0, 0);
        } else {
            outRect.set(itemSpacing, 0, itemSpacing, 0);
        }
    }
}
