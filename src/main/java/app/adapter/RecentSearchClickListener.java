/*
 * Opens the saved search behind a tapped history row. It looks the search up in the adapter's list
 * by the row's current position and opens it with the adapter's activity.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.garvodex.fragments.GarvoDexFragment;

public final class RecentSearchClickListener implements View.OnClickListener {
    public final RecentSearchesAdapter adapter;
    public final RecentSearchesAdapter.SearchHistoryViewHolder holder;

    public RecentSearchClickListener(RecentSearchesAdapter recentSearchesAdapter, RecentSearchesAdapter.SearchHistoryViewHolder searchHistoryViewHolder) {
        this.adapter = recentSearchesAdapter;
        this.holder = searchHistoryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // A holder with no position, such as one whose row was just removed, is ignored so the
        // list is never indexed with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GarvoDexSearch search = this.adapter.searches.get(position);
        GarvoDexFragment.openSearch(this.adapter.activity, search);
    }
}
