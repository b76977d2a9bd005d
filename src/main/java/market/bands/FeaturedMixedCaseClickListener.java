/*
 * Handles a tap on a featured mixed case card. It fires a smart order event, then resolves the
 * tapped item from the holder's current position, logs an analytics event with the item's
 * preference and case fields, and starts MixedCaseActivity with the case. The band supplies the
 * service, adapter, items and host activity; the holder supplies only the position.
 */
package market.bands;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.cards.HomeCardType;
import app.feedback.MixedCaseViewBinder;
import app.util2.SmartOrderTracker;

import com.soltator.SingleClickListener;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

/**
 * Opens the mixed case detail screen from a FeaturedMixedCaseBand card, after logging the tap both to the
 * smart order tracker and to analytics.
 */
public final class FeaturedMixedCaseClickListener extends SingleClickListener {
        /**
         * The position is read from the holder at click time rather than captured at construction,
         * so the lookup follows the item if the holder is rebound or moved.
         */
        public final MixedCaseViewBinder.MixedCaseViewHolder holder;
        public final FeaturedMixedCaseBand band;

        public FeaturedMixedCaseClickListener(FeaturedMixedCaseBand band, MixedCaseViewBinder.MixedCaseViewHolder holder) {
            this.band = band;
            this.holder = holder;
        }

        @Override
        public final void onSingleClick(View v) {
            // This fires before the item lookup, so the tap is counted even if the later cast or
            // lookup fails.
            SmartOrderTracker.SmartOrderEvent.WHAT_IS_IN_THE_CASE_BUTTON_TAPPED.trigger(HomeCardType.MIXED_CASES, band.service);
            // The holder's adapter position is global. adapter.getLocalPosition maps it to this
            // band's own item index before lookup.
            FeaturedMixedCaseBand.FeaturedCaseItem item = (FeaturedMixedCaseBand.FeaturedCaseItem) band.getItem(band.adapter.getLocalPosition(holder.getAdapterPosition()));
            MixedCase mixedCase = item.mixedCase;
            // Both the label and the key of the objectId pair are derived from the same
            // objectTypeId, so the analytics column name changes with the preference's type.
            AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                    "Band type", "Mixed case", "Action", "Open",
                    "Type", FeaturedMixedCaseBand.typeLabel(item.preference.objectTypeId),
                    FeaturedMixedCaseBand.idColumn(item.preference.objectTypeId), item.preference.objectId,
                    "merchant_id", mixedCase.merchantId,
                    "total_price", mixedCase.totalPrice,
                    "average_rating", mixedCase.averageRating,
                    "qualify_free_shipping", mixedCase.qualifyFreeShipping);
            Intent intent = new Intent(band.activity, MixedCaseActivity.class);
            // putExtra only accepts MixedCase here if the class is Parcelable or Serializable, so
            // changing that type affects this call.
            intent.putExtra("mixed_case", mixedCase);
            band.activity.startActivity(intent);
        }
    }
