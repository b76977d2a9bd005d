/*
 * Shows a single wine card inside a chapter. When the item already has its vintage, bindViewHolder
 * builds a fresh ExploreResultsAdapter holding only that vintage. It copies in the shared review
 * map, the selected ids, the price and display flags, and sets the adapter on the nested list.
 * When the vintage is missing, it shows a loading view and starts a background task keyed by the
 * item's local id, using requestedIds so that rebinding does not start another. A completed call
 * hides the loading view in either case.
 */
package adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.models.OneVintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.wine_adventure.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import adventure.ChapterAdapter;
import adventure2.VintageExploreLoader;
import app.adapters.ExploreResultsAdapter;
import app.feedback.PriceChangeListener;
import androidx.collection.LongSparseArray;
import app.util2.AnalyticsSource;

public final class OneVintageBinder extends ContextualBinder
{
    public final static int DEFAULT_VALUE;
    public VintageExploreLoader.BandLists listener;
    /**
     * Local ids of items whose vintage fetch has been started. This class only adds to the set, so
     * each id is requested at most once while this binder lives.
     */
    public final HashSet requestedIds;

    static {
        DEFAULT_VALUE = 0;
    }

    public OneVintageBinder(final ChapterAdapter chapterAdapter, final Context context, final FragmentManager fragmentManager, final AnalyticsSource analyticsSource, final PriceChangeListener priceChangeListener, final VintageExploreLoader.BandLists listener) {
        super(chapterAdapter, context, fragmentManager, analyticsSource, priceChangeListener);
        this.requestedIds = new HashSet<>(10);
        this.listener = listener;
    }

    @Override
    public final void bindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final OneVintageViewHolder oneVintageViewHolder = (OneVintageViewHolder)viewHolder;
        final OneVintage oneVintage = (OneVintage)this.getItem(n);
        if (oneVintage.vintage != null) {
            oneVintageViewHolder.loadingView.setVisibility(View.GONE);
            oneVintageViewHolder.recyclerView.setVisibility(View.VISIBLE);
            // A new adapter on each bind rebuilds all card state from the item, rather than
            // reusing what the holder showed before.
            final ExploreResultsAdapter exploreResultsAdapter = new ExploreResultsAdapter((FragmentActivity)this.context, this.host);
            exploreResultsAdapter.vintageSelectionListener = super.promoter;
            // Dark colors are used only when the item's price availability type equals xdo.
            exploreResultsAdapter.useDarkColors = PriceAvailabilityType.xdo.equals(oneVintage.priceAvailabilityType);
            final Vintage vintage = oneVintage.vintage;
            // The list passed in holds exactly one vintage, and it is appended while holding the
            // adapter's lock.
            synchronized (exploreResultsAdapter) {
                exploreResultsAdapter.appendVintages(Collections.singletonList(vintage));
            }
            exploreResultsAdapter.hasCheckoutPrices = true;
            exploreResultsAdapter.checkoutPrice = oneVintage.checkoutPrice;
            final LongSparseArray<ReviewBackend> reviewMap = super.reviewMap;
            // The review map and selected ids come from the superclass and may be null. Each is
            // copied into the adapter only when present.
            if (reviewMap != null) {
                exploreResultsAdapter.reviewsByVintage.putAll(reviewMap);
            }
            final ArrayList selectedIds = super.selectedIds;
            if (selectedIds != null) {
                exploreResultsAdapter.notifiedIds.addAll(selectedIds);
            }
            exploreResultsAdapter.bandType = oneVintage.source;
            exploreResultsAdapter.selectable = true;
            exploreResultsAdapter.trackViews = false;
            oneVintageViewHolder.recyclerView.setAdapter((RecyclerView.Adapter)exploreResultsAdapter);
        }
        else {
            oneVintageViewHolder.loadingView.setVisibility(View.VISIBLE);
            oneVintageViewHolder.recyclerView.setVisibility(View.GONE);
            // The check and the add run together on the binding thread, so binding the same item
            // again while its fetch is running does not start a second one.
            if (!this.requestedIds.contains(oneVintage.localUniqueId)) {
                this.requestedIds.add(oneVintage.localUniqueId);
                // Each request gets its own single-thread executor, which is shut down right after
                // the task is submitted. shutdown lets the submitted task finish and then ends the
                // thread.
                final ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute((Runnable)new androidx.emoji2.text.g_2(7, this, oneVintage, oneVintageViewHolder));
                executor.shutdown();
            }
        }
        // This check runs last, so a finished call hides the loading view even when the vintage is
        // still null.
        if (oneVintage.callComplete) {
            oneVintageViewHolder.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        return new OneVintageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.one_vintage_binder_item, viewGroup, false));
    }

    public static final class OneVintageViewHolder extends RecyclerView.ViewHolder
    {
        public final View loadingView;
        public final RecyclerView recyclerView;
        
        public OneVintageViewHolder(final View view) {
            super(view);
            this.recyclerView = (RecyclerView)view.findViewById(R.id.one_vintage_recycler_view);
            this.loadingView = view.findViewById(R.id.wine_card_loading);
        }
    }
}
