/*
 * Draws colored section headers over a RecyclerView with one lazily inflated header view that is
 * restyled and drawn wherever a header is needed. getItemOffsets opens a gap of headerHeight above
 * the positions the callbacks mark as headers. onDrawOver walks the attached children, asks the
 * callbacks for each child's title and ColorSet, and draws the header into that gap. Because
 * sticky is true, the header of the top section is held at offset 0 instead of scrolling away.
 */
package itemdecor;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ColorSet;
import com.soltator.views.R;

import androidx.core.content.ContextCompat;

public final class StyledHeaderDecoration extends RecyclerView.ItemDecoration {
    public final StyledHeaderCallbacks callbacks;
    public View headerView;
    public final int headerHeight;
    public TextView headerText;
    public int layoutId;
    public final boolean sticky;

    public interface StyledHeaderCallbacks {
        SpannableString getHeaderTitle(int i);

        ColorSet getColorSet(int position);

        boolean isHeader(int i);

        void refreshColors();
    }

    public StyledHeaderDecoration(int headerHeight, StyledHeaderCallbacks callbacks) {
        this(headerHeight, callbacks, R.layout.header_style_section);
    }

    public StyledHeaderDecoration(int headerHeight, StyledHeaderCallbacks callbacks, int layoutId) {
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
        if (this.headerView == null) {
            // Inflated on the first draw and reused after that; the layout's TextView must carry
            // android.R.id.text1.
            this.headerView = LayoutInflater.from(parent.getContext()).inflate(this.layoutId, parent, false);
            this.headerText = (TextView) this.headerView.findViewById(android.R.id.text1);
        }
        // Holds the last title drawn; titles are compared as plain strings, so spans alone never
        // count as a change.
        SpannableString previousHeaderTitle = new SpannableString("");
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            // A child with no adapter position ends the pass, which leaves later children without
            // a header this frame.
            if (childPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // refreshColors runs once per child, before that child's ColorSet is read.
            this.callbacks.refreshColors();
            ColorSet colorSet = this.callbacks.getColorSet(childPosition);
            // bold and bright are color resource ids resolved through the context: bold colors the
            // text and bright tints the background. Since headerText is shared, a null ColorSet
            // keeps whatever colors an earlier child set.
            if (colorSet != null) {
                this.headerText.setTextColor(ContextCompat.getColor(parent.getContext(), colorSet.bold));
                this.headerText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(parent.getContext(), colorSet.bright)));
            }
            SpannableString headerTitle = this.callbacks.getHeaderTitle(childPosition);
            this.headerText.setText(headerTitle);
            // A header is drawn when this child's title text differs from the last one drawn, or
            // when the position is a header. An empty title matches the empty start value.
            if (!previousHeaderTitle.toString().equals(headerTitle.toString()) || this.callbacks.isHeader(childPosition)) {
                int top;
                View header = this.headerView;
                c.save();
                header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(this.headerHeight, 1073741824));
                header.layout(0, 0, parent.getWidth(), this.headerHeight);
                if (this.sticky) {
                    // Clamping at 0 pins the header to the top: a child at top 20 under a 48 px
                    // header gives −28, which is drawn at 0.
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
