/*
 * Builds an "On sale right now" deals band for one wine list. run executes an ExploreVintagesJob
 * in place and drops excluded vintages. If at least two vintages remain, run hands them to
 * startDeals and configures dealsAdapter. createViewHolder from BaseMarketBand is extended to add
 * a scroll listener and to start a price-availability load when the adapter already exists.
 */
package app.market.band;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedIdAdapter;
import app.analytics.AnalyticsTracker;
import app.base.BaseMarketBand;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.feedback.MarketSectionBinder;
import app.jobs.ExploreVintagesJob;
import app.util2.AnalyticsSource;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;

public final class OnSaleBand extends BaseMarketBand {
    /**
     * Analytics event passed to startDeals as the band type.
     */
    public AnalyticsTracker.AnalyticsEvent bandType = AnalyticsTracker.AnalyticsEvent.CART_UPSELL_BAND;
    public AnalyticsSource source;
    public final long wineListId;

    public OnSaleBand(final MixedIdAdapter adapter, final FragmentActivity fragmentActivity, final FragmentManager fragmentManager, final long wineListId, final AnalyticsSource source) {
        super(adapter);
        this.activity = fragmentActivity;
        this.fragmentManager = fragmentManager;
        this.wineListId = wineListId;
        this.source = source;
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup viewGroup) {
        MarketSectionBinder.MarketSectionViewHolder marketSectionViewHolder = super.createViewHolder(viewGroup);
        addScrollListener(marketSectionViewHolder.recyclerView);
        if (this.dealsAdapter != null) {
            // Runs only when run has already built dealsAdapter; a holder created before that gets
            // no price load here.
            loadPriceAvailability(0, 3, null);
        }
        return marketSectionViewHolder;
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.GRAPEVINE;
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(R.string.on_sale_right_now);
    }

    @Override
    public final int getSchemeResId() {
        return R.drawable.ic_discount_sticker_24dp;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        MarketSectionBinder.MarketSectionViewHolder marketSectionViewHolder = (MarketSectionBinder.MarketSectionViewHolder)viewHolder;
    }

    @Override
    public final void bindContent() {
    }

    @Override
    public final void run(final SimpleCallback listener) {
        this.setListener(listener);
        // The job is run in place by calling onRun directly, not queued, so run blocks until it
        // finishes.
        final ExploreVintagesJob job = new ExploreVintagesJob(this.wineListId, Boolean.TRUE, false);
        try {
            job.onRun();
            final ArrayList<Vintage> vintages = job.matchedVintages;
            this.removeExcluded(vintages);
            // A null list, an empty list or a single remaining vintage counts as failure.
            if (vintages != null && vintages.size() > 1) {
                this.startDeals(vintages, this.activity, this.fragmentManager, this.bandType, this.source);
                // dealsAdapter must be non-null after startDeals for these writes to succeed.
                this.dealsAdapter.searchQuery = "On sale right now";
                this.dealsAdapter.showRatings = true;
                this.dealsAdapter.hasFilter = true;
                this.dealsAdapter.loadCountryManager();
                this.dealsAdapter.wineId = this.wineListId;
                // The job's exploreCursor is reused as the adapter's priceFormatter.
                this.dealsAdapter.priceFormatter = job.exploreCursor;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", "On sale right now", "Layout", VintageBinderBase.titleFor(this.dealsAdapter));
                this.notifySuccess();
                return;
            }
        }
        catch (IOException ex) {}
        // Reached on every failed check, including an IOException from the job, which is swallowed
        // above.
        this.notifyError();
    }
}
