package com.alronor.sanyawallet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A small 3x3 preview of a gesture: the dots of the gesture drawn on a {@link LockPatternView} are
 * filled, the others are hollow.
 */
public class LockPatternIndicator extends View {

    private static final int SIZE = 3;

    private final boolean[] filled = new boolean[SIZE * SIZE];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockPatternIndicator(Context context) {
        this(context, null);
    }

    public LockPatternIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Fills the dots of pattern; null or empty shows all dots hollow. */
    public void setIndicator(List<LockPatternView.PatternCell> pattern) {
        java.util.Arrays.fill(filled, false);
        if (pattern != null) {
            for (LockPatternView.PatternCell cell : pattern) {
                filled[cell.getIndex()] = true;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()) / (float) SIZE;
        float radius = size * 0.3f;
        float left = (getWidth() - size * SIZE) / 2;
        float top = (getHeight() - size * SIZE) / 2;
        for (int i = 0; i < SIZE * SIZE; i++) {
            float cx = left + size * (i % SIZE) + size / 2;
            float cy = top + size * (i / SIZE) + size / 2;
            paint.setColor(filled[i] ? 0xFF1E88E5 : 0xFFBDBDBD);
            paint.setStyle(filled[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
