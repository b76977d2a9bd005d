/*
 * Separates list rows with a drawable divider. getItemOffsets reserves the drawable's intrinsic
 * height below each row except the adapter's last. onDraw paints the drawable across the padded
 * width directly under each attached child's bottom margin.
 */
package itemdecor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.core.content.ContextCompat;

public final class BackgroundDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final int dividerHeight;

    public BackgroundDividerDecoration(Context context) {
        this.divider = ContextCompat.getDrawable(context, R.drawable.background_color_divider);
        // Cached here so the offsets use the same height that the draw pass reads from the
        // drawable.
        this.dividerHeight = this.divider.getIntrinsicHeight();
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        int dividerTop;
        int dividerLeft = parent.getPaddingLeft();
        int dividerRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Painted beneath item content, starting at the child's bottom plus its bottom margin,
            // so it fills the gap that getItemOffsets opened.
            dividerTop = child.getBottom() + params.bottomMargin;
            int dividerBottom = this.divider.getIntrinsicHeight() + dividerTop;
            this.divider.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom);
            this.divider.draw(c);
        }
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none.
        if (position != recyclerView.getAdapter().getItemCount() - 1) {
            outRect.bottom = this.dividerHeight;
        }
    }
}
