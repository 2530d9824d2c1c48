package com.alronor.sanyawallet.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A time line down the left of a list: a line through all rows, the marker drawable at the first
 * (latest) row and a small dot of dotRadius pixels at each other row, markerTop below the row's top.
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {
    private final int lineWidth;
    private final int markerTop;
    private final Drawable marker;
    private final int markerSize;
    private final int dotRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineDecoration(int lineWidth, int markerTop, Drawable marker, int markerSize, int dotRadius) {
        this.lineWidth = lineWidth;
        this.markerTop = markerTop;
        this.marker = marker;
        this.markerSize = markerSize;
        this.dotRadius = dotRadius;
        paint.setColor(Color.LTGRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(markerSize * 2, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int centerX = parent.getPaddingLeft() + markerSize;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int centerY = child.getTop() + markerTop;
            int lineTop = position == 0 ? centerY : child.getTop();
            c.drawRect(centerX - lineWidth / 2f, lineTop, centerX + lineWidth / 2f + 1, child.getBottom(), paint);
            if (position == 0 && marker != null) {
                marker.setBounds(centerX - markerSize / 2, centerY - markerSize / 2,
                        centerX + markerSize / 2, centerY + markerSize / 2);
                marker.draw(c);
            } else {
                c.drawCircle(centerX, centerY, Math.max(dotRadius, lineWidth), paint);
            }
        }
    }
}
