/*
 * Shows a band of deals loaded by a MarketSectionLoader. The constructor configures the loader,
 * and run starts loadDeals. Through the listener, run stores the resulting ExploreResultsAdapter
 * and reports success or error. createViewHolder inflates the band layout, hands it to the loader
 * and then overrides its title, subtitle and button text. Because createViewHolder reads
 * resultsAdapter, the list only has content when run has succeeded first.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreResultsAdapter;
import app.adapters.MixedIdAdapter;
import app.analytics.AnalyticsTracker;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.feedback.MarketSectionLoader;

import com.soltator.marketsection.R;

import java.io.IOException;

public final class HandpickedOffersBand extends VintageBinderBase {
    public ExploreResultsAdapter resultsAdapter;
    /**
     * Owned by this band; its logTag, activity, wineId and position are set by the band before
     * loadDeals is called.
     */
    public MarketSectionLoader loader = new MarketSectionLoader();

    public HandpickedOffersBand(final MixedIdAdapter adapter, final AppCompatActivity activity, final long wineId) {
        super(adapter);
        this.loader.logTag = HandpickedOffersBand.class.getSimpleName();
        final MarketSectionLoader loader = this.loader;
        loader.activity = activity;
        loader.wineId = wineId;
        this.activity = activity;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        final MarketSectionLoader.MarketSectionLoaderViewHolder marketSectionLoaderViewHolder = (MarketSectionLoader.MarketSectionLoaderViewHolder)viewHolder;
        final String logTag = this.loader.logTag;
    }

    @Override
    public final synchronized void run(final SimpleCallback listener) throws IOException {
        this.setListener(listener);
        // The loader receives the band's current header count as its position before loading
        // starts.
        this.loader.position = this.getHeaderCount();
        // run itself reports nothing; success or error is reported only from the listener
        // callbacks below.
        this.loader.loadDeals(new MarketSectionLoader.MarketSectionListener() {
            @Override
            public final void onError() {
                HandpickedOffersBand.this.notifyError();
            }

            @Override
            public final void onSectionReady(final ExploreResultsAdapter adapter2) {
                final HandpickedOffersBand band = HandpickedOffersBand.this;
                // Assigned before notifySuccess, so anything reacting to success already sees the
                // adapter set.
                band.resultsAdapter = adapter2;
                band.notifySuccess();
            }
        });
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(final ViewGroup viewGroup) {
        final MarketSectionLoader.MarketSectionLoaderViewHolder marketSectionLoaderViewHolder = new MarketSectionLoader.MarketSectionLoaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.handpicked_soltator_offers_binder, viewGroup, false));
        // resultsAdapter is set only in onSectionReady. A view created earlier gets a null adapter.
        marketSectionLoaderViewHolder.winesList.setAdapter(this.resultsAdapter);
        // The loader binds the holder first; the lines after it overwrite the title, subtitle and
        // button text it may have set.
        this.loader.bindViewHolder(marketSectionLoaderViewHolder);
        marketSectionLoaderViewHolder.promosTitle.setText(R.string.handpicked_soltator_offers);
        // 8 is View.GONE, so the subtitle takes no space in the layout.
        marketSectionLoaderViewHolder.promosSubtitle.setVisibility(8);
        marketSectionLoaderViewHolder.showAllButton.setText(R.string.more_offers_from_this_merchant);
        // Logged on each view-holder creation, with the header count as the band position.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", "Promo offers", "Position of the band", this.getHeaderCount());
        return marketSectionLoaderViewHolder;
    }
}
