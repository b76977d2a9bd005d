/*
 * Binds a band of wines shown in a nested RecyclerView. Each bind first clears the nested adapter.
 * When the band has vintages, it builds a VintageAdapter over them, capped at numberOfWines when
 * that is positive. Otherwise it shows a loading view, unless the band's call has already
 * completed. The show-all button always gets a RowClickListener for this binder and band, but it
 * is visible only when showAll is set and the list is non-empty.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.RowClickListener;
import com.soltator.models.ExploreBand;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.wine_adventure.R;

import java.util.List;

import adventure.ChapterAdapter;
import app.adapters.VintageAdapter;
import app.feedback.PriceChangeListener;
import app.util2.AnalyticsSource;

public final class ExploreBandBinder extends ContextualBinder {
    public final String title;

    public ExploreBandBinder(ChapterAdapter chapterAdapter, Context context
            , FragmentManager supportFragmentManager, AnalyticsSource adventureFragment
            , PriceChangeListener promoter, String title) {
        super(chapterAdapter, context, supportFragmentManager, adventureFragment, promoter);
        this.title = title;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExploreBandViewHolder vh = (ExploreBandViewHolder) holder;
        ExploreBand exploreBand = (ExploreBand) getItem(position);
        // Clearing first keeps a recycled holder from showing the previous band's wines while this
        // band is still empty.
        vh.recyclerView.setAdapter(null);
        if (!exploreBand.vintageBackendList.isEmpty()) {
            vh.loadingView.setVisibility(View.GONE);
            // The binder's context must be a FragmentActivity, or this cast throws
            // ClassCastException.
            FragmentActivity activity = (FragmentActivity) context;

            List<VintageBackend> vintageBackendList = exploreBand.vintageBackendList;
            List<VintageBackend> visibleList;
            // Example: numberOfWines 5 with 8 vintages shows the first 5, and numberOfWines 10
            // with 3 vintages gives min 3, so subList stays in range; 0 or a negative value shows
            // every vintage.
            if (exploreBand.numberOfWines > 0) {
                int numberOfWines = Math.min(exploreBand.numberOfWines, vintageBackendList.size());
                // subList returns a view backed by the band's list, not a copy, so the adapter
                // sees that list's first elements.
                visibleList = vintageBackendList.subList(0, numberOfWines);
            } else {
                visibleList = vintageBackendList;
            }
            VintageAdapter adapter = new VintageAdapter(activity, visibleList, false, host, promoter);
            vh.recyclerView.setAdapter(adapter);
        } else {
            vh.loadingView.setVisibility(View.VISIBLE);
        }
        // A completed call hides the loading view even when the list is empty, so a band with no
        // results shows neither wines nor a spinner.
        if (exploreBand.callComplete) {
            vh.loadingView.setVisibility(View.GONE);
        }
        vh.showAllButton.setOnClickListener(new RowClickListener(28, this, exploreBand));
        // A band with no vintages never shows the button, even when showAll is set.
        int visibility = exploreBand.showAll && !exploreBand.vintageBackendList.isEmpty() ? View.VISIBLE : View.GONE;
        vh.showAllButton.setVisibility(visibility);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_band_binder_item, parent, false);
        return new ExploreBandViewHolder(v);
    }

    public final static class ExploreBandViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final View loadingView;
        public final Button showAllButton;


        public ExploreBandViewHolder(View v) {
            super(v);
            recyclerView = v.findViewById(R.id.explore_band_recycler_view);
            loadingView = v.findViewById(R.id.wine_card_loading);
            showAllButton = v.findViewById(R.id.show_all);
        }
    }
}
