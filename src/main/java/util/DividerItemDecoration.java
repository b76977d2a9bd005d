/*
 * Draws a horizontal divider under each row the RecyclerView has on screen, from its left padding
 * plus leftPadding to its right padding edge.
 */
package util;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider below every row but the last, starting leftPadding pixels in from the left.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int leftPadding;

    public DividerItemDecoration(Drawable divider, int leftPadding) {
        this.divider = divider;
        this.leftPadding = leftPadding;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // A null drawable draws nothing.
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        // Stopping at count - 1 skips the last attached child, which is the last row on screen
        // rather than the adapter's last item.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts just below the row's bottom margin and is the drawable's
            // intrinsic height tall: a row ending at 120 with margin 8 gets bounds from 128 to 128
            // plus that height.
            int top = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
