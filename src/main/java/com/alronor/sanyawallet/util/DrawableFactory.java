/*
 * Builds Android drawables in code: GradientDrawable shapes with a fill, corner radius and
 * optional border, and StateListDrawable selectors that swap two drawables on press.
 */
package com.alronor.sanyawallet.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableFactory {
    public static GradientDrawable roundedRectDrawable(float radius, int shape, int color) {
        // Stroke width 0 with a fully transparent colour leaves no visible border.
        return gradientDrawable(radius, shape, color, 0, Color.parseColor("#00000000"));
    }

    public static GradientDrawable gradientDrawable(float radius, int shape, int color, int width, int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(radius);
        d.setShape(shape);
        d.setColor(color);
        d.setStroke(width, strokeColor);
        return d;
    }

    public static StateListDrawable pressedStateDrawable(Drawable unpressedDrawable, Drawable pressedDrawable) {
        StateListDrawable d = new StateListDrawable();
        // Pressed must be added first: the list uses the first matching state set, and the empty
        // set matches every state.
        d.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        d.addState(new int[]{}, unpressedDrawable);
        return d;
    }
}
