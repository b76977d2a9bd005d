/*
 * Adds a fixed gap, given in dp, to the right of every item except the last.
 */
package itemdecor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.Util;

public final class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    /**
     * The dp argument is converted to pixels here.
     */
    public HorizontalSpaceDecoration(Context context, int dp) {
        this.spacing = Util.dpToPx(context, dp);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Skipped while the adapter is null. With 4 items, positions 0 to 2 get the gap.
        if (parent.getAdapter() != null && parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.right = this.spacing;
        }
    }
}
