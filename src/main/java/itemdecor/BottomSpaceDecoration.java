/*
 * Adds a fixed bottom gap, given in dp, under every list item except the last.
 */
package itemdecor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.Util;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    /**
     * The dp argument is converted to pixels here.
     */
    public BottomSpaceDecoration(Context context, int dp) {
        this.spacing = Util.dpToPx(context, dp);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No gap is added while the adapter is null. With 3 items, only positions 0 and 1 get
        // spacing.
        if (!(parent.getAdapter() == null || parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1)) {
            outRect.bottom = this.spacing;
        }
    }
}
