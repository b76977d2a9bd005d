/*
 * Supplies exactly one row, built in createViewHolder. The holder it returns is also stored on the
 * owning FilterSectionAdapter, and only then is a FilterTabs.TaskTarget posted on the default
 * EventBus. A subscriber that reads that field therefore finds it already set. Each bind only
 * reselects the helper's current tab. The nested ExpandableItemBinder fills that row's inner list
 * with two fixed special-category rows.
 */
package app.garvodex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;

import org.greenrobot.eventbus.EventBus;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import app.adapter.FilterSectionAdapter;
import market.adapters.ClickDispatcher;
import sections.FilterTabs;

/**
 * The explore tab's basic filter row (row 1): the filter tabs over their options, the special
 * categories (natural wines, Wine Style Awards) and the "more filters" button. The row's holder is
 * kept as the section adapter's filterTabs, and TaskTarget tells the fragment it exists.
 */
public final class ExpandableListAdapter extends DataBinder {
    public final FragmentActivity activity;

    public ExpandableListAdapter(FragmentActivity activity, MultiTypeRecyclerAdapter adapter) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_basic_filter, parent, false);
        FilterTabs filterTabs = new FilterTabs(view, this.activity);
        RecyclerView specialCategories = view.findViewById(R.id.special_categories_recycler_view);
        // Both lookups are null-checked. A layout without the special list or the more-filters
        // button still builds the row, just without that part.
        if (specialCategories != null) {
            // A RecyclerView lays out nothing without a layout manager, so it is set along with
            // the adapter, using the activity as context.
            specialCategories.setLayoutManager(new LinearLayoutManager(this.activity));
            specialCategories.setAdapter(new ExpandableItemBinder(this.activity));
        }
        View moreFilters = view.findViewById(R.id.more_filters);
        if (moreFilters != null) {
            moreFilters.setOnClickListener(new ExploreMoreFiltersClickListener());
        }
        ((FilterSectionAdapter) this.adapter).filterTabs = filterTabs;
        // Posted after the assignment above, so a subscriber reading the adapter's filterTabs sees
        // this holder. Whenever RecyclerView creates a fresh holder for this row, both the
        // assignment and the post happen again.
        EventBus.getDefault().post(new FilterTabs.TaskTarget());
        return filterTabs;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder only ever returns a FilterTabs.
        FilterTabs.FilterTabsHelper helper = ((FilterTabs) holder).helper;
        // Reselects the index the helper already holds on every bind, passing false through
        // unchanged.
        helper.selectTab(this.activity, helper.selectedIndex, false);
    }

    @Override
    public final int getCount() {
        // Always one row, so bindViewHolder only ever sees position 0.
        return 1;
    }

    /**
     * The special categories: row 0 natural wines, row 1 Wine Style Awards; a tap opens the
     * results with the special filter open (ClickDispatcher's last branch).
     */
    public static final class ExpandableItemBinder extends RecyclerView.Adapter<ExpandableItemBinder.ExpandableItemViewHolder> {
        public final Context context;

        public ExpandableItemBinder(Context context) {
            this.context = context;
        }

        @Override
        public final ExpandableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExpandableItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_special_category, parent, false));
        }

        @Override
        public final void onBindViewHolder(ExpandableItemViewHolder holder, int position) {
            // Position 0 gets the natural-wine text; any other position gets the awards text,
            // which with getItemCount at 2 means only position 1.
            holder.name.setText(position == 0 ? R.string.filter_natural : R.string.filter_wsa);
            // Each bind sets a new ClickDispatcher with code 7, replacing any listener from an
            // earlier bind of the recycled holder.
            holder.itemView.setOnClickListener(new ClickDispatcher(7, this, holder));
        }

        @Override
        public final int getItemCount() {
            // Fixed at two, matching the two texts chosen in onBindViewHolder.
            return 2;
        }

        public static final class ExpandableItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public ExpandableItemViewHolder(View itemView) {
                super(itemView);
                // The cast assumes R.id.name in the category layout is a TextView.
                this.name = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
