/*
 * Handles a single click on a wine row. It looks up the row's vintage, then either logs a band
 * action or reports the position. It works out whether the wine came from the price agent and
 * opens the vintage details screen with that data. It then triggers order tracking and posts a tap
 * event. The band interaction at the end runs whenever the owner's clickListener is set, even when
 * no vintage was found.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import app.analytics.AnalyticsTracker;

import app.cards.HomeCardType;

import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;

import events.WineTappedEvent;

import app.util2.AnalyticsSource;
import app.util2.BandTracker;
import app.util2.SmartOrderTracker;
import app.util2.VintageDetailsIntentBuilder;

import app.listeners.WineRowViewHolder;

import org.greenrobot.eventbus.EventBus;

public final class VintageClickListener extends SingleClickListener {
    public final VintageListAdapter owner;
    public final WineRowViewHolder viewHolder;

    public VintageClickListener(VintageListAdapter vintageListAdapter, WineRowViewHolder wineRowViewHolder) {
        this.owner = vintageListAdapter;
        this.viewHolder = wineRowViewHolder;
    }

    @Override
    public final void onSingleClick(View view) {
        boolean fromPriceAgent = false;
        Vintage vintage = this.owner.getVintage(this.viewHolder.getAdapterPosition());
        // A null vintage skips analytics, navigation and the tap event.
        if (vintage != null) {
            if (this.owner.marketAction != null) {
                AnalyticsTracker instance = AnalyticsTracker.getInstance();
                VintageListAdapter vintageListAdapter = this.owner;
                StringBuilder openAction = new StringBuilder("Open ");
                // The action reads "Open wine" for PROFILE_BAND_ACTION and "Open vintage" for any
                // other market action.
                openAction.append(AnalyticsTracker.AnalyticsEvent.PROFILE_BAND_ACTION == this.owner.marketAction ? "wine" : "vintage");
                instance.trackWithExtras(vintageListAdapter.marketAction, vintageListAdapter.extras, "Band type", vintageListAdapter.title, "Action", openAction.toString(), "Position in band", this.viewHolder.getAdapterPosition(), "Layout", "Perfect Bottles");
            } else {
                this.owner.onPositionChanged(this.viewHolder.getAdapterPosition());
            }
            AnalyticsSource analyticsSource = this.owner.ratingSource;
            // The source counts as a market source when its enum name contains the lower-case word
            // "market", or when it is PROFILE.
            if ((analyticsSource != null && analyticsSource.name().contains("market")) || AnalyticsSource.PROFILE.equals(this.owner.ratingSource)) {
                PriceAvailability priceAvailability = vintage.getPriceAvailability();
                // fromPriceAgent becomes true only for such sources, and only when the market
                // price has a discounted_from above 0 or the band title equals the price-agent
                // label. A discount of 0 with any other title leaves it false.
                if (priceAvailability != null && ((priceAvailability.getMarketPrice() != null && priceAvailability.getMarketPrice().getDiscounted_from() > 0.0f) || "Found by Soltator price agent".equals(this.owner.title))) {
                    fromPriceAgent = true;
                }
            }
            // The bottle image's tag must hold a Boolean. When it is false, no shared view is
            // passed to the builder.
            boolean booleanValue = ((Boolean) this.viewHolder.bottleImage.getTag()).booleanValue();
            VintageDetailsIntentBuilder vintageDetailsIntentBuilder = new VintageDetailsIntentBuilder(this.owner.activity);
            vintageDetailsIntentBuilder.setVintageId(vintage.getId());
            ImageView imageView = this.viewHolder.bottleImage;
            if (!booleanValue) {
                imageView = null;
            }
            vintageDetailsIntentBuilder.sharedView = imageView;
            vintageDetailsIntentBuilder.merchantId = this.owner.merchantId;
            vintageDetailsIntentBuilder.fromPriceAgent = fromPriceAgent;
            vintageDetailsIntentBuilder.fromScreen = this.owner.ratingSource;
            vintageDetailsIntentBuilder.source = this.owner.sourceName;
            vintageDetailsIntentBuilder.requestCode = 1008;
            vintageDetailsIntentBuilder.start();
            SmartOrderTracker.SmartOrderEvent.WINE_TAPPED.trigger(this.owner.clickListener, this.owner.currencyProvider);
            // Posts the owner's selectedPosition, not the position that was clicked.
            EventBus.getDefault().post(new WineTappedEvent(this.owner.selectedPosition));
        }
        HomeCardType homeCardType = this.owner.clickListener;
        if (homeCardType != null) {
            BandTracker.recordInteraction(homeCardType);
        }
    }
}
