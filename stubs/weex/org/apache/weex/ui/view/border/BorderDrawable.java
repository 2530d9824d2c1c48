// Stand-in for the Weex SDK's border drawable: a filled rounded rectangle with an optional outline.
package org.apache.weex.ui.view.border;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.apache.weex.dom.CSSShorthand;

public class BorderDrawable extends Drawable {
    private final float[] radii = new float[4];
    private final float[] widths = new float[4];
    private final int[] colors = new int[4];
    private int color;
    private int alpha = 255;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public void setBorderRadius(CSSShorthand.CORNER corner, float radius) {
        if (corner == CSSShorthand.CORNER.ALL) {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = radius;
            }
        } else {
            radii[corner.ordinal()] = radius;
        }
        invalidateSelf();
    }

    public void setBorderWidth(CSSShorthand.EDGE edge, float width) {
        if (edge == CSSShorthand.EDGE.ALL) {
            for (int i = 0; i < widths.length; i++) {
                widths[i] = width;
            }
        } else {
            widths[edge.ordinal()] = width;
        }
        invalidateSelf();
    }

    public void setBorderColor(CSSShorthand.EDGE edge, int color) {
        if (edge == CSSShorthand.EDGE.ALL) {
            for (int i = 0; i < colors.length; i++) {
                colors[i] = color;
            }
        } else {
            colors[edge.ordinal()] = color;
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The outline is drawn with the widest edge and the top colour.
        float stroke = 0;
        for (float w : widths) {
            stroke = Math.max(stroke, w);
        }
        float inset = stroke / 2f;
        RectF rect = new RectF(bounds.left + inset, bounds.top + inset,
                bounds.right - inset, bounds.bottom - inset);
        // Corner order in radii: top-left, top-right, bottom-right, bottom-left.
        float[] r = {radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]};
        Path path = new Path();
        path.addRoundRect(rect, r, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(colorAlpha(color) * alpha / 255);
        canvas.drawPath(path, paint);
        if (stroke > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(colors[CSSShorthand.EDGE.TOP.ordinal()]);
            paint.setAlpha(colorAlpha(colors[CSSShorthand.EDGE.TOP.ordinal()]) * alpha / 255);
            canvas.drawPath(path, paint);
        }
    }

    private static int colorAlpha(int color) {
        return color >>> 24;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
