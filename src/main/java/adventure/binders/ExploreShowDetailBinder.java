/*
 * Binds an explore detail item made of a "see all" text and a nested list showing at most one
 * vintage. The see-all text carries a plural count and is shown only when showAll is set. For a
 * non-null vintage, the binder builds an ExploreResultsAdapter and seeds it with the item's
 * prices, currency, reviews and failed review ids. It then queues a fetch through
 * VintageExploreLoader, once per vintage id, tracked in the shared bandLists.pending collection.
 * Items without a vintage hide the nested list and drop its adapter.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ExploreShowDetail;
import com.soltator.wine_adventure.R;

import java.util.Collections;

import adventure.ChapterAdapter;
import adventure2.VintageExploreLoader;
import app.adapters.ExploreResultsAdapter;
import app.feedback.PriceChangeListener;
import app.listeners.ClickHandler2;
import app.util2.AnalyticsSource;

public final class ExploreShowDetailBinder extends ContextualBinder {
    /**
     * Shared with VintageExploreLoader; its pending collection outlives individual binds, which is
     * what keeps a vintage from being fetched again when the item scrolls back into view.
     */
    public VintageExploreLoader.BandLists bandLists;

    public ExploreShowDetailBinder(ChapterAdapter adapter, Context context
            , FragmentManager supportFragmentManager, AnalyticsSource adventureFragment
            , PriceChangeListener promoter, VintageExploreLoader.BandLists bandLists) {
        super(adapter, context, supportFragmentManager, adventureFragment, promoter);
        this.bandLists = bandLists;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExploreShowDetailViewHolder vh = (ExploreShowDetailViewHolder) holder;
        ExploreShowDetail exploreBand = (ExploreShowDetail) getItem(position);

        // The listener is attached on every bind whether or not the text is shown; visibility
        // alone decides whether it can be tapped.
        vh.seeAllView.setOnClickListener(new ClickHandler2(26, this, exploreBand));

        // Reset to GONE first so a recycled holder does not keep showing the previous item's text.
        vh.seeAllView.setVisibility(View.GONE);
        if (exploreBand.showAll) {
            vh.seeAllView.setVisibility(View.VISIBLE);

            // recordsMatched serves both to pick the plural form and as the format argument, so
            // for example 1 picks the singular form and prints 1.
            vh.seeAllView.setText(context.getResources()
                    .getQuantityString(R.plurals.see_all_wines, exploreBand.recordsMatched, exploreBand.recordsMatched));

        }


        if (exploreBand.vintage != null) {
            vh.recyclerView.setVisibility(View.VISIBLE);
            // Requires the binder's context to be a FragmentActivity; a new adapter per bind keeps
            // recycled holders from mixing vintages.
            ExploreResultsAdapter adapter = new ExploreResultsAdapter((FragmentActivity) context, host);
            adapter.vintageSelectionListener = promoter;
            synchronized (adapter) {
                adapter.appendVintages(Collections.singletonList(exploreBand.vintage));
            }
            adapter.setPriceAvailabilities(exploreBand.priceMap);
            adapter.currency = exploreBand.currency;
            // The review map and the failed review ids may be null; they are copied into the
            // adapter only when present.
            if (exploreBand.reviewMap != null) {
                adapter.reviewsByVintage.putAll(exploreBand.reviewMap);
            }
            if (exploreBand.failedReviews != null) {
                adapter.notifiedIds.addAll(exploreBand.failedReviews);
            }

            adapter.selectable = true;
            adapter.trackViews = false;
            // The adapter is attached only after all its data and flags are set, so its first
            // layout already has prices, currency and reviews.
            vh.recyclerView.setAdapter(adapter);
            // Fetch the vintage details only once per vintage id
            if (!bandLists.pending.contains(exploreBand.vintage.getId())) {
                // The id is added before queueing, so a second bind arriving before the fetch
                // completes finds it already pending.
                bandLists.pending.add(exploreBand.vintage.getId());
                VintageExploreLoader.queueVintageFetch(exploreBand.vintage, bandLists);
            }
        } else {
            vh.recyclerView.setVisibility(View.GONE);
            // Dropping the adapter keeps a recycled holder from holding the previous item's
            // vintage.
            vh.recyclerView.setAdapter(null);
        }

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_show_detail_binder_item, parent, false);
        return new ExploreShowDetailViewHolder(v);
    }

    public static final class ExploreShowDetailViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final TextView seeAllView;

        @SuppressWarnings("ConstantConditions")
        public ExploreShowDetailViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.explore_recycler_view);
            seeAllView = itemView.findViewById(R.id.explore_see_all);

        }
    }
}
