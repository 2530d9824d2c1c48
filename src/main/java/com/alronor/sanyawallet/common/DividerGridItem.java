package com.alronor.sanyawallet.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws one-pixel lines of the given colour between the cells of a grid with spanCount columns:
 * right of every cell but the last in its row, and below every cell.
 */
public class DividerGridItem extends RecyclerView.ItemDecoration {

    private static final int LINE = 1;

    private final int colorRes;
    private final int spanCount;
    private final Paint paint = new Paint();

    public DividerGridItem(int colorRes, int spanCount) {
        this.colorRes = colorRes;
        this.spanCount = spanCount;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean lastColumn = spanCount > 0 && (position % spanCount) == spanCount - 1;
        outRect.set(0, 0, lastColumn ? 0 : LINE, LINE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + LINE, child.getBottom() + LINE, paint);
            boolean lastColumn = spanCount > 0 && (parent.getChildAdapterPosition(child) % spanCount) == spanCount - 1;
            if (!lastColumn) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + LINE, child.getBottom(), paint);
            }
        }
    }
}
