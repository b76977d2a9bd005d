/*
 * Draws section headers over a RecyclerView using one inflated header view that is re-bound and
 * drawn wherever a header is needed. getItemOffsets opens a gap of headerHeight above the
 * positions the callbacks mark as headers. onDrawOver draws the header into that gap by
 * translating the canvas to each position. Because sticky is true, the header of the section at
 * the top is held at offset 0 instead of scrolling off.
 */
package itemdecor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    public final SectionCallbacks callbacks;
    public View headerView;
    public final int headerHeight;
    public TextView headerText;
    public int layoutId;
    public final boolean sticky;

    public interface SectionCallbacks {
        boolean isHeader(int position);

        String getHeaderText(int position);

        int getHeaderIcon(int position);
    }

    public SectionHeaderDecoration(int headerHeight, SectionCallbacks callbacks) {
        this(headerHeight, callbacks, R.layout.list_item_section_text);
    }

    public SectionHeaderDecoration(int headerHeight, SectionCallbacks callbacks, int layoutId) {
        this.headerHeight = headerHeight;
        this.sticky = true;
        this.callbacks = callbacks;
        this.layoutId = layoutId;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.callbacks.isHeader(parent.getChildAdapterPosition(view))) {
            outRect.top = this.headerHeight;
        }
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent) {
        // Inflated lazily on the first draw and reused for every header after that; the layout's
        // TextView must use android.R.id.text1.
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
            this.headerText = (TextView) this.headerView.findViewById(android.R.id.text1);
        }
        // Holds the last title drawn, so a run of children sharing one title gets a single header
        // at its first visible child.
        String previousHeaderTitle = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            // A child without an adapter position ends the whole pass, so children after it get no
            // header this frame.
            if (childPosition == RecyclerView.NO_POSITION) {
                return;
            }
            int iconResource = this.callbacks.getHeaderIcon(childPosition);
            if (iconResource != 0) {
                this.headerText.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
            }
            String headerTitle = this.callbacks.getHeaderText(childPosition);
            // The text is set before the check so that a header drawn below shows this child's
            // title.
            this.headerText.setText(headerTitle);
            // The first visible child with a non-empty title always differs from the empty start
            // value, so the top of the list gets a header.
            if ((!TextUtils.isEmpty(headerTitle) && !previousHeaderTitle.equals(headerTitle)) || this.callbacks.isHeader(childPosition)) {
                int top;
                View header = this.headerView;
                c.save();
                header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(this.headerHeight, 1073741824));
                header.layout(0, 0, parent.getWidth(), this.headerHeight);
                if (this.sticky) {
                    // A child at top 30 with a 48 px header gives 30 − 48 = −18, which is clamped
                    // to 0 and pins the header to the top.
                    top = Math.max(0, child.getTop() - header.getHeight());
                } else {
                    top = child.getTop() - header.getHeight();
                }
                c.translate(0.0f, (float) top);
                header.draw(c);
                c.restore();
                previousHeaderTitle = headerTitle;
            }
        }
    }
}
