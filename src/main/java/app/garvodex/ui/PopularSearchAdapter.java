/*
 * Wraps a list of PopularSearchItem in a single container row that holds a header and a nested
 * RecyclerView. The constructor creates one inner app.adapter.PopularSearchAdapter over that list
 * and sets its showRating to false. Every bind attaches that same instance to the container's
 * list, so all holders share it. The header text and styling are chosen once per holder, when the
 * holder is created.
 */
package app.garvodex.ui;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import codes.FieldTypeCodes;
import models.PopularSearchItem;

import java.util.List;

public final class PopularSearchAdapter extends DataBinder {
    /**
     * Built over the list reference passed to the constructor; assigning a new list to
     * searchHeaders later does not hand it to this adapter.
     */
    public final app.adapter.PopularSearchAdapter innerAdapter;
    public List<PopularSearchItem> searchHeaders;

    public PopularSearchAdapter(MultiTypeRecyclerAdapter parent, List list) {
        super(parent);
        this.searchHeaders = list;
        this.innerAdapter = new app.adapter.PopularSearchAdapter(this.searchHeaders);
        // Set once here, before the adapter is attached to any view.
        this.innerAdapter.showRating = false;
    }

    public final class PopularSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText = (TextView) this.itemView.findViewById(R.id.header);
        public RecyclerView recyclerView;

        public PopularSearchViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_search_container, parent, false));

            PopularSearchAdapter.this.getClass();
            // The code is fixed at 2, so with the current mapping only one branch is taken; the
            // header style depends on what ordinal returns.
            switch (FieldTypeCodes.ordinal(2)) {
                case 2:
                    this.headerText.setText(R.string.try_it_out_with_these_wines);
                    break;
                case 3:
                    this.headerText.setText(R.string.interesting_wines_to_explore);
                    Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.itemView.getContext(), R.drawable.ic_badge_explorer_36dp);
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 36dp is converted to pixels for
                    // this screen. At density 2.0 that is 72px, used as both the width and the
                    // height of the badge.
                    int dimension = (int) TypedValue.applyDimension(1, 36.0f, this.itemView.getResources().getDisplayMetrics());
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set first or the badge has zero size.
                    drawable.setBounds(0, 0, dimension, dimension);
                    this.headerText.setCompoundDrawables(drawable, null, null, null);
                    // 8dp sets the vertical padding and the gap between badge and text, and 16dp
                    // sets the horizontal padding; at density 2.0 these are 16px and 32px. The int
                    // cast drops any fraction.
                    int dimension2 = (int) TypedValue.applyDimension(1, 8.0f, this.itemView.getResources().getDisplayMetrics());
                    int dimension3 = (int) TypedValue.applyDimension(1, 16.0f, this.itemView.getResources().getDisplayMetrics());
                    this.headerText.setPadding(dimension3, dimension2, dimension3, dimension2);
                    this.headerText.setCompoundDrawablePadding(dimension2);
                    break;
                default:
                    this.headerText.setText(R.string.popular_searches);
                    break;
            }
            this.recyclerView = (RecyclerView) this.itemView.findViewById(R.id.recycler_view);
            // Turned off so the inner list does not take part in nested scrolling with the outer
            // list.
            this.recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PopularSearchViewHolder) holder).recyclerView.setAdapter(this.innerAdapter);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new PopularSearchViewHolder(parent);
    }

    @Override
    public final int getCount() {
        // One container row, however many items the list holds.
        return 1;
    }
}
