/*
 * A click listener that keeps the view holder and search it was built with. On a click it opens
 * that search through GarvoDexFragment, using the row's context.
 */
package app.garvodex.ui;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.garvodex.fragments.GarvoDexFragment;

/**
 * Opens the explore results of the saved search a recent-search row shows.
 */
public final class RecentSearchRowListener implements View.OnClickListener {
    public final RecentSearchAdapter.RecentSearchViewHolder holder;
    public final GarvoDexSearch search;

    public RecentSearchRowListener(RecentSearchAdapter.RecentSearchViewHolder holder, GarvoDexSearch search) {
        this.holder = holder;
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        // The context comes from the holder's item view at click time, so no context is stored.
        // The search is the one captured at construction.
        GarvoDexFragment.openSearch(holder.itemView.getContext(), search);
    }
}
