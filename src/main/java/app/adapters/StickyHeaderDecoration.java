package app.adapters;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

import codes.FieldTypeCodes;

/**
 * Draws a country header pinned over the list when its rows scroll past the top edge.
 */
public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    @Nullable
    public RegionAdapter.RegionHolder headerViewHolder;

    @Override
    public final void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView) {
        // The header view is inflated once and reused for every frame.
        if (headerViewHolder == null) {
            View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_country, recyclerView, false);
            headerViewHolder = new RegionAdapter.RegionHolder(itemView);
        }

        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childView = recyclerView.getChildAt(i);

            int position = recyclerView.getChildAdapterPosition(childView);
            // If the view is still being animated, call getChildAdapterPosition()
            // again in the next frame
            if (position == RecyclerView.NO_POSITION) return;
            // Assumes the attached adapter is a RegionAdapter; another adapter type throws
            // ClassCastException.
            RegionAdapter.RegionItem regionItem = ((RegionAdapter) recyclerView.getAdapter()).getItem(position);

            // Only items of type 1 or 2 take part; every other row is skipped.
            if (!FieldTypeCodes.matches(1, regionItem.type) && !FieldTypeCodes.matches(2, regionItem.type))
                continue;

            // A type-1 row with selections that has reached the top shows its own header;
            // otherwise a type-2 row shows its parent's header.
            if (!FieldTypeCodes.matches(2, regionItem.type) && (regionItem.selectedCount > 0 && childView.getTop() <= 0)) {
                RegionAdapter.bindCountry(recyclerView.getContext(), regionItem, headerViewHolder.regionsIn, headerViewHolder.count);
                drawHeader(canvas, childView, headerViewHolder.itemView, recyclerView);
            } else {
                RegionAdapter.RegionItem parent = regionItem.parent;
                // Rows without a parent, or whose parent has nothing selected, get no header.
                if (parent == null || parent.selectedCount <= 0) continue;

                if (childView.getTop() <= 0) {
                    RegionAdapter.bindCountry(recyclerView.getContext(), parent, headerViewHolder.regionsIn,
                            headerViewHolder.count);
                    drawHeader(canvas, childView, headerViewHolder.itemView, recyclerView);
                }
            }
        }
    }

    /**
     * Measures the header to the list width, then draws it at the top, pushed up by the following
     * row. Example: height 40 and child top 100 puts it at 60; child top 10 clamps it to 0.
     */
    public final void drawHeader(Canvas canvas, View child, View headerLayout, View baseView) {
        canvas.save();

        int widthSpec = View.MeasureSpec.makeMeasureSpec(baseView.getWidth(), View.MeasureSpec.EXACTLY);
        headerLayout.measure(widthSpec, View.MeasureSpec.UNSPECIFIED);
        int height = headerLayout.getMeasuredHeight();
        headerLayout.layout(0, 0, baseView.getWidth(), height);

        canvas.translate(0, Math.max(0, child.getTop() - height));
        headerLayout.draw(canvas);

        canvas.restore();
    }
}
