package com.belvabex.zq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belvabex.mpweex.R;

/**
 * Loading indicator: a turning arc in the indicator colour, sized between its min and max size.
 */
public class WXAVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int minWidth = 24;
    private int maxWidth = 48;
    private int minHeight = 24;
    private int maxHeight = 48;
    private float angle;

    public WXAVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public WXAVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WXAVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(3 * density);
        minWidth = minHeight = (int) (24 * density);
        maxWidth = maxHeight = (int) (48 * density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WXAVLoadingIndicatorView);
        minWidth = a.getDimensionPixelSize(R.styleable.WXAVLoadingIndicatorView_minWidth, minWidth);
        maxWidth = a.getDimensionPixelSize(R.styleable.WXAVLoadingIndicatorView_maxWidth, maxWidth);
        minHeight = a.getDimensionPixelSize(R.styleable.WXAVLoadingIndicatorView_minHeight, minHeight);
        maxHeight = a.getDimensionPixelSize(R.styleable.WXAVLoadingIndicatorView_maxHeight, maxHeight);
        paint.setColor(a.getColor(R.styleable.WXAVLoadingIndicatorView_indicatorColor, Color.WHITE));
        a.recycle();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getIndicatorColor() {
        return paint.getColor();
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = Math.max(minWidth, Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec)));
        int h = Math.max(minHeight, Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec)));
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            w = maxWidth;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            h = maxHeight;
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, angle, 270, false, paint);
        if (getVisibility() == VISIBLE) {
            angle = (angle + 8) % 360;
            postInvalidateDelayed(16);
        }
    }
}
