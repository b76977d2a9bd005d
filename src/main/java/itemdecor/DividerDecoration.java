/*
 * Draws the theme's list divider between RecyclerView items, either as horizontal lines under rows
 * or as vertical lines beside items. getItemOffsets reserves the drawable's intrinsic size on the
 * bottom or right of every item. The draw pass then paints the drawable inside that reserved
 * space, measured from each child's decorated bounds. orientation picks the mode: 1 stacks
 * dividers under rows, and any other value puts them to the right. bounds is a scratch rectangle
 * reused by both draw paths.
 */
package itemdecor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = {android.R.attr.listDivider};
    public final Rect bounds = new Rect();
    public Drawable divider;
    public int orientation;

    public DividerDecoration(Context context) {
        // Reads the listDivider attribute from the context's theme; the array is recycled once the
        // drawable has been taken out.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        if (this.divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        a.recycle();
        // The constructor starts in the row mode; orientation is a public field and can be changed
        // afterwards.
        this.orientation = 1;
    }

    public final void setDivider(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.divider = drawable;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no drawable, no space is reserved, which matches onDraw skipping the draw in that
        // case.
        if (this.divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (this.orientation == 1) {
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        if (parent.getLayoutManager() != null && this.divider != null) {
            if (this.orientation == 1) {
                drawVertical(c, parent);
                return;
            }
            // Side-by-side mode: each divider spans the full height between top and bottom and
            // sits at the right edge of its child.
            int top;
            int bottom;
            c.save();
            // When the list clips to padding, the canvas is clipped to the padded area so dividers
            // are not drawn under the padding.
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                top = 0;
                bottom = parent.getHeight();
            }
            int childCount = parent.getChildCount();
            // The loop stops one short of childCount, so the last attached child gets no divider:
            // with 4 children, dividers follow children 0, 1 and 2.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
                // Adding the translation keeps the divider with a child that is being moved by an
                // animation. The divider ends at the decorated right edge and extends left by its
                // width, inside the reserved offset.
                int right = this.bounds.right + Math.round(child.getTranslationX());
                int left = right - this.divider.getIntrinsicWidth();
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
            c.restore();
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        int left;
        int right;
        c.save();
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, this.bounds);
            // The divider ends at the decorated bottom, which already includes the offset from
            // getItemOffsets, and grows upward by its height. With bounds.bottom at 200 and a 2 px
            // drawable, it covers 198 to 200.
            int bottom = this.bounds.bottom + Math.round(child.getTranslationY());
            int top = bottom - this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
        c.restore();
    }
}
