/*
 * Lays out children like a LinearLayout but draws a divider drawable only between children, with
 * separate padding on each side of the divider. Before each measure pass, it overwrites the
 * leading margin of each child that needs a divider: the top margin in vertical orientation, the
 * left margin in horizontal. That margin is set to the divider's height or width. The child's own
 * margin is saved in a weak map so it can be restored once the child no longer needs a divider.
 * onDraw then paints the divider into the gap just before each such child.
 */
package com.belvabex.zq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Map;
import java.util.WeakHashMap;

public class WXDividerPaddingLinearLayout extends LinearLayout {

    /**
     * Order matters: the constructor reads these by index, 0 for the divider, 1 for showDividers
     * and 2 for dividerPadding.
     */
    private static final int[] DIVIDER_ATTRS = {
            android.R.attr.divider,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding};

    /**
     * Don't show any dividers.
     */
    private static final int SHOW_DIVIDER_NONE = 0;
    /**
     * Show a divider at the beginning of the group.
     */
    private static final int SHOW_DIVIDER_BEGINNING = 1;
    /**
     * Show dividers between each item in the group.
     */
    private static final int SHOW_DIVIDER_MIDDLE = 2;

    /**
     * When null, nothing is drawn and no space is reserved, because the cached width and height
     * are then zero.
     */
    private Drawable divider;

    /**
     * Intrinsic size of the divider, cached in setDividerDrawable; height becomes the gap in
     * vertical orientation and width in horizontal.
     */
    private int dividerWidth;
    private int dividerHeight;
    /**
     * Bit flags; only SHOW_DIVIDER_MIDDLE is tested in this class, so a divider is never drawn
     * before the first child.
     */
    private int showDividers;
    /**
     * Insets applied to the divider's drawn bounds; they move or shrink what is painted without
     * enlarging the margin reserved in onMeasure.
     */
    private int dividerPaddingLeft = 0;
    private int dividerPaddingRight = 0;
    private int dividerPaddingTop = 0;
    private int dividerPaddingBottom = 0;
    /**
     * Maps each child to its own leading margin from before it was replaced by the divider size; a
     * key being present marks a child whose margin is currently overwritten. Weak keys let removed
     * children be collected without explicit cleanup.
     */
    private final Map<View, Integer> replacedMargins = new WeakHashMap<>();

    /**
     * Built from code there is no divider, so although middle dividers are enabled nothing is
     * drawn or reserved until setDividerDrawable receives a drawable.
     */
    public WXDividerPaddingLinearLayout(Context context) {
        super(context);
        showDividers = SHOW_DIVIDER_MIDDLE;
    }

    /**
     * The single dividerPadding attribute fills all four sides; showDividers defaults to none, so
     * XML must set it for any divider to appear.
     */
    public WXDividerPaddingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, DIVIDER_ATTRS);
        setDividerDrawable(array.getDrawable(0));
        dividerPaddingLeft = dividerPaddingRight = array.getDimensionPixelSize(2, 0);
        dividerPaddingTop = dividerPaddingBottom = array.getDimensionPixelSize(2, 0);
        showDividers = array.getInteger(1, SHOW_DIVIDER_NONE);
        // Returns the TypedArray to the pool; it must not be read after this.
        array.recycle();
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        // Passing the same instance skips the relayout.
        if (divider == this.divider) {
            return;
        }
        this.divider = divider;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // Without a drawable the view is marked as not drawing, so onDraw is skipped; with one,
        // onDraw must run for dividers to appear.
        setWillNotDraw(divider == null);
        // The divider size feeds the margins set in onMeasure, so a new layout pass is needed.
        requestLayout();
    }

    /**
     * Margins are adjusted before super.onMeasure so LinearLayout measures and places children
     * with the divider gap included. The divider size replaces the child's margin rather than
     * adding to it. Example: vertical, dividerHeight 2, children A and B, B topMargin 10. B gets
     * topMargin 2 and 10 is saved. If A later becomes GONE, B no longer needs a divider and its
     * margin goes back to 10.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Add margins between the children.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int index = indexOfChild(child);
            int orientation = getOrientation();
            final LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (shouldDrawDividerBefore(index)) {
                // Saves only on the first pass, so a margin already overwritten with the divider
                // size is never stored as the child's own margin.
                if (!replacedMargins.containsKey(child)) {
                    replacedMargins.put(child,
                            orientation == VERTICAL ? params.topMargin : params.leftMargin);
                }
                if (orientation == VERTICAL) {
                    params.topMargin = dividerHeight;
                } else {
                    params.leftMargin = dividerWidth;
                }
            } else if (replacedMargins.containsKey(child)) {
                // The child no longer needs a divider, so its saved margin is put back and the
                // entry dropped.
                int margin = replacedMargins.remove(child);
                if (orientation == VERTICAL) {
                    params.topMargin = margin;
                } else {
                    params.leftMargin = margin;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Same margin overwrite as onMeasure, but without saving or restoring the children's own
     * margins.
     */
    private void addDividerMargins() {
        // Add margins between the children.
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int index = indexOfChild(child);
            int orientation = getOrientation();
            final LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (shouldDrawDividerBefore(index)) {
                if (orientation == VERTICAL) {
                    params.topMargin = dividerHeight;
                } else {
                    params.leftMargin = dividerWidth;
                }
            }
        }
    }

    /**
     * True when a divider belongs in front of the child at index. Never for index 0 or an index
     * past the end; otherwise only with the middle flag set and at least one earlier child not
     * GONE. Example: children [GONE, VISIBLE, VISIBLE] give false for index 1 and true for index
     * 2. The child at index may itself be GONE; onDraw filters that separately.
     */
    private boolean shouldDrawDividerBefore(int index) {
        if (index == 0 || index == getChildCount()) {
            return false;
        }
        if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
            boolean hasVisibleViewBefore = false;

            // Scans backwards and stops at the first non-GONE child.
            for (int i = index - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                    hasVisibleViewBefore = true;
                    break;
                }
            }
            return hasVisibleViewBefore;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View.draw calls onDraw before dispatchDraw, so children are painted over the dividers.
        if (divider != null) {
            if (getOrientation() == VERTICAL) {
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);

                    if (child != null && child.getVisibility() != GONE) {

                        if (shouldDrawDividerBefore(i)) {

                            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                            // The child's top minus its top margin is the start of the gap
                            // reserved in onMeasure. Example: child top 102, margin 2 and
                            // dividerPaddingTop 0 give bounds from y 100 to 102.
                            final int top = child.getTop() - lp.topMargin;

                            // Spans the width inside the layout's own padding, narrowed by the
                            // left and right divider padding.
                            divider.setBounds(getPaddingLeft() + dividerPaddingLeft,
                                    top + dividerPaddingTop,
                                    getWidth() - getPaddingRight() - dividerPaddingRight,
                                    top + dividerPaddingTop + dividerHeight);
                            divider.draw(canvas);
                        }
                    }
                }
            } else {
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    final View child = getChildAt(i);

                    if (child != null && child.getVisibility() != GONE) {

                        if (shouldDrawDividerBefore(i)) {
                            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                            // Left edge of the gap before the child; the divider then spans the
                            // height inside the layout's padding, narrowed by the top and bottom
                            // divider padding.
                            final int left = child.getLeft() - lp.leftMargin;

                            divider.setBounds(left + dividerPaddingLeft,
                                    getPaddingTop() + dividerPaddingTop,
                                    left + dividerPaddingLeft + dividerWidth,
                                    getHeight() - getPaddingBottom() - dividerPaddingBottom);
                            divider.draw(canvas);
                        }
                    }
                }
            }
        }
        super.onDraw(canvas);
    }

    private void drawHorizontalDividers(Canvas canvas) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {

                if (shouldDrawDividerBefore(i)) {

                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    final int left = child.getLeft() - lp.leftMargin;

                    drawHorizontalDivider(canvas, left);
                }
            }
        }
    }

    private void drawHorizontalDivider(Canvas canvas, int left) {
        divider.setBounds(left + dividerPaddingLeft,
                getPaddingTop() + dividerPaddingTop,
                left + dividerPaddingLeft + dividerWidth,
                getHeight() - getPaddingBottom() - dividerPaddingBottom);
        divider.draw(canvas);
    }

    private void drawVerticalDividers(Canvas canvas) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {

                if (shouldDrawDividerBefore(i)) {
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    final int top = child.getTop() - lp.topMargin;

                    drawVerticalDivider(canvas, top);
                }
            }
        }
    }

    private void drawVerticalDivider(Canvas canvas, int top) {
        divider.setBounds(getPaddingLeft() + dividerPaddingLeft,
                top + dividerPaddingTop,
                getWidth() - getPaddingRight() - dividerPaddingRight,
                top + dividerHeight + dividerPaddingTop + dividerPaddingBottom);
        divider.draw(canvas);
    }

    /**
     * These setters only store the value and request no redraw, so the new padding shows on the
     * next draw.
     */
    public void setDividerPaddingLeft(int dividerPaddingLeft) {
        this.dividerPaddingLeft = dividerPaddingLeft;
    }

    public void setDividerPaddingRight(int dividerPaddingRight) {
        this.dividerPaddingRight = dividerPaddingRight;
    }

    public void setDividerPaddingTop(int dividerPaddingTop) {
        this.dividerPaddingTop = dividerPaddingTop;
    }

    public void setDividerPaddingBottom(int dividerPaddingBottom) {
        this.dividerPaddingBottom = dividerPaddingBottom;
    }
}
