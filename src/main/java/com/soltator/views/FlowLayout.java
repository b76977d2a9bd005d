/*
 * Places visible children in rows from the start edge, moving to a new row when the next child
 * would run past the end padding. onMeasure applies the wrap rule to find the size, and onLayout
 * applies it again to place each child. In right-to-left layouts, onLayout mirrors each x
 * position. GONE children take no space.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

/**
 * Lays out its children in rows, wrapping to a new row when the current one is full.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Extra gaps between rows and between neighbouring items; singleLine turns wrapping off so
     * every child stays on one row.
     */
    private int lineSpacing = 0;
    private int itemSpacing = 0;
    private boolean singleLine;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With AT_MOST or EXACTLY, the given size caps each row; with UNSPECIFIED the cap is
        // Integer.MAX_VALUE, so rows never wrap.
        int maximumMeasuredWidth = widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY
                ? widthSize : Integer.MAX_VALUE;

        int childWidth = 0;
        // Tracks the lowest bottom of the placed children. With no visible children, the height is just
        // the top padding.
        int childHeight = getPaddingTop();
        int offsetX = getPaddingLeft();
        int offsetY = getPaddingTop();

        int maximumWidthAvailable = maximumMeasuredWidth - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // measureChild passes the parent's specs less its padding, without subtracting the
                // child's margins.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                int leftMargin = 0;
                int rightMargin = 0;
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    leftMargin += mlp.leftMargin;
                    rightMargin += mlp.rightMargin;
                }

                // Example: with 300 available and offsetX at 250, an 80-wide child with no margin
                // reaches 330, so it starts a new row at the left padding.
                if (child.getMeasuredWidth() + leftMargin + offsetX > maximumWidthAvailable && !singleLine) {
                    offsetX = getPaddingLeft();
                    // The new row starts lineSpacing below the lowest child placed so far.
                    offsetY = childHeight + lineSpacing;
                }
                // Right edge of this child. The widest such edge becomes the content width, so the
                // last item's right margin and itemSpacing are not counted.
                childWidth = offsetX + leftMargin + child.getMeasuredWidth();
                childHeight = Math.max(childHeight, offsetY + child.getMeasuredHeight());

                if (childWidth > width) {
                    width = childWidth;
                }
                // Moves past this child, its margins and the item gap.
                offsetX += child.getMeasuredWidth() + leftMargin + rightMargin + itemSpacing;
            }
        }

        setMeasuredDimension(getMeasuredDimension(widthSize, widthMode, width),
                getMeasuredDimension(heightSize, heightMode, childHeight));
    }

    /**
     * Example: AT_MOST 400 with content 520 gives 400, EXACTLY 400 gives 400 whatever the content,
     * and UNSPECIFIED gives 520.
     */
    private static int getMeasuredDimension(int size, int mode, int childrenEdge) {
        switch (mode) {
            case MeasureSpec.AT_MOST:
                return Math.min(childrenEdge, size);
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.UNSPECIFIED:
            default:
                return childrenEdge;
        }
    }

    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        // In right-to-left direction the start is the right side, so padding and margins here are
        // read as start and end.
        boolean isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
        final int paddingStart = isRtl ? getPaddingRight() : getPaddingLeft();
        final int paddingEnd = isRtl ? getPaddingLeft() : getPaddingRight();
        final int width = r - l - paddingEnd;
        int offsetX = paddingStart;
        int offsetY = getPaddingTop();
        int childBottom = offsetY;
        // Lowest bottom reached so far; a wrapped row starts lineSpacing below it.
        int rowBottom = offsetY;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int leftMargin = 0;
            int rightMargin = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                leftMargin += MarginLayoutParamsCompat.getMarginStart(mlp);
                rightMargin += MarginLayoutParamsCompat.getMarginEnd(mlp);
            }

            // width already excludes the end padding, so a child that would cross into it wraps,
            // unless singleLine is set.
            if (offsetX + leftMargin + child.getMeasuredWidth() > width && !singleLine) {
                offsetX = paddingStart;
                offsetY = rowBottom + lineSpacing;
            }

            childBottom = offsetY + child.getMeasuredHeight();
            rowBottom = Math.max(rowBottom, childBottom);

            // The start-relative offset is turned into an x position by counting back from width.
            if (isRtl) {
                child.layout(width - offsetX - leftMargin - child.getMeasuredWidth(),
                        offsetY,
                        width - offsetX - leftMargin,
                        childBottom);
            } else {
                child.layout(offsetX + leftMargin,
                        offsetY,
                        offsetX + leftMargin + child.getMeasuredWidth(),
                        childBottom);
            }

            // Moves past the child, its margins and itemSpacing, as onMeasure does.
            offsetX += child.getMeasuredWidth() + leftMargin + rightMargin + itemSpacing;
        }
    }
}
