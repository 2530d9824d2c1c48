package com.belvabex.zq.widget.clipview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belvabex.mpweex.R;

/**
 * Image view clipped to rounded corners; "radius" sets all four, the per-corner attributes
 * override it.
 */
public class RadiusImageView extends AppCompatImageView {
    private float radiusLeftTop;
    private float radiusRightTop;
    private float radiusLeftBottom;
    private float radiusRightBottom;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RadiusImageView(Context context) {
        this(context, null);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        float radius = a.getDimension(R.styleable.RadiusImageView_radius, 0);
        radiusLeftTop = a.getDimension(R.styleable.RadiusImageView_radius_left_top, radius);
        radiusRightTop = a.getDimension(R.styleable.RadiusImageView_radius_right_top, radius);
        radiusLeftBottom = a.getDimension(R.styleable.RadiusImageView_radius_left_bottom, radius);
        radiusRightBottom = a.getDimension(R.styleable.RadiusImageView_radius_right_bottom, radius);
        a.recycle();
    }

    public float getRadiusLeftTop() {
        return radiusLeftTop;
    }

    public float getRadiusRightTop() {
        return radiusRightTop;
    }

    public float getRadiusLeftBottom() {
        return radiusLeftBottom;
    }

    public float getRadiusRightBottom() {
        return radiusRightBottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radiusLeftTop > 0 || radiusRightTop > 0 || radiusLeftBottom > 0 || radiusRightBottom > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, new float[]{radiusLeftTop, radiusLeftTop, radiusRightTop, radiusRightTop,
                    radiusRightBottom, radiusRightBottom, radiusLeftBottom, radiusLeftBottom}, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
