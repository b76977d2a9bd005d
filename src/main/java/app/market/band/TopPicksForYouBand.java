/*
 * Runs ExploreVintagesJob synchronously for the region and removes excluded vintages from its
 * matches. If any remain, it starts the deals list, sets up dealsAdapter with the job's cursor as
 * price formatter, and logs a storefront-band event. An IOException from the job or an empty
 * result ends in notifyError. createViewHolder loads price availability only once dealsAdapter is
 * set.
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

import com.soltator.marketsection.R;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Band built from ExploreVintagesJob results for one region; it is tracked as a cart upsell band.
 */
public final class TopPicksForYouBand extends BaseMarketBand {
    public AnalyticsTracker.AnalyticsEvent bandType;
    public AnalyticsSource marketAction;
    public final long regionId;
    /**
     * When null, getSubtitle returns null; otherwise this value is the format argument of
     * top_picks_for_you_subtitle.
     */
    public final String subtitle;

    public TopPicksForYouBand(MixedIdAdapter adapter, FragmentActivity ctx, FragmentManager fm, long regionId, String subtitle, AnalyticsSource marketAction) {
        super(adapter);
        this.activity = ctx;
        this.fragmentManager = fm;
        this.regionId = regionId;
        this.subtitle = subtitle;
        this.bandType = AnalyticsTracker.AnalyticsEvent.CART_UPSELL_BAND;
        this.marketAction = marketAction;
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        app.feedback.MarketSectionBinder.MarketSectionViewHolder viewHolder = super.createViewHolder(parent);
        addScrollListener(viewHolder.recyclerView);
        if (this.dealsAdapter != null) {
            loadPriceAvailability(0, 3, null);
        }
        return viewHolder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        app.feedback.MarketSectionBinder.MarketSectionViewHolder viewHolder = (MarketSectionBinder.MarketSectionViewHolder) holder;
    }

    @Override
    public final void bindContent() {
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.BARREL;
    }

    @Override
    public final String getTitle() {
        return this.activity.getString(R.string.top_picks_for_you);
    }

    @Override
    public final String getSubtitle() {
        if (this.subtitle != null) {
            return this.activity.getString(R.string.top_picks_for_you_subtitle, new Object[]{this.subtitle});
        }
        return null;
    }

    @Override
    public final void run(SimpleCallback callback) {
        setListener(callback);
        // The job runs inline through onRun() on the calling thread, not through a queue, so its
        // results are ready on the next line.
        ExploreVintagesJob job = new ExploreVintagesJob(Long.valueOf(this.regionId), null, true);
        try {
            job.onRun();
            ArrayList save = job.matchedVintages;
            // Exclusions are applied before the emptiness check, so a result that exclusions
            // reduce to nothing also ends in notifyError.
            removeExcluded(save);
            if (save == null || save.isEmpty()) {
                notifyError();
                return;
            }
            startDeals(save, this.activity, this.fragmentManager, this.bandType, this.marketAction);
            // The same literal is sent as the analytics "Band type" below.
            this.dealsAdapter.searchQuery = "Top picks for you";
            this.dealsAdapter.wineId = this.regionId;
            this.dealsAdapter.hasFilter = true;
            this.dealsAdapter.loadCountryManager();
            // The job's exploreCursor is the price formatter here, where BestWinesBand uses its
            // ExploreMatches.
            this.dealsAdapter.priceFormatter = job.exploreCursor;
            app.analytics.AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND, "Band type", "Top picks for you", "Layout", VintageBinderBase.titleFor(this.dealsAdapter));
            notifySuccess();
        } catch (IOException e) {
            notifyError();
        }
    }
}
