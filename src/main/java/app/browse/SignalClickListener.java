/*
 * Sends a wine-position signal when a band item is clicked. It tracks the action, builds optional
 * price metadata, queues the signal for the worker and stores it under an id in the shared
 * onboarding map. It then posts an event and closes the screen. Price data comes from the wine's
 * price response when that is complete, and otherwise from the price id captured at construction.
 */
package app.browse;

import android.view.View;

import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.activities.SignalsActivity;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.workers.SendSignalWorker;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import market.bands.SuperCardAdapter.SuperCardItem;
import app.feedback.ShopOnboarding;
import app.util2.PriceAvailabilityHelper;
import app.events.SignalHolder;

import java.util.HashMap;

public final class SignalClickListener implements View.OnClickListener {
    public final String bandType;
    public final SuperCardItem wineData;
    public final long priceId;
    public final long wineId;
    public final String uuidFallback;
    public final SignalsActivity activity;

    public SignalClickListener(
            SignalsActivity activity,
            String bandType,
            SuperCardItem wineData,
            long priceId,
            long wineId,
            String uuidFallback) {
        this.activity = activity;
        this.bandType = bandType;
        this.wineData = wineData;
        this.priceId = priceId;
        this.wineId = wineId;
        this.uuidFallback = uuidFallback;
    }

    @Override
    public final void onClick(View view) {
        final SignalsActivity activity = this.activity;
        String bandType = this.bandType;
        SuperCardItem wine = this.wineData;
        long priceId = this.priceId;
        long wineId = this.wineId;
        String uuid = this.uuidFallback;
        int i = SignalsActivity.defaultIndex;

        AnalyticsEvent event = AnalyticsEvent.MARKET_ACTION_BAND;
        SignalType.Name name = SignalType.Name.UWP_WINE_POS;

        // Analytics is recorded before the signal is built, so it is logged even if building the
        // signal later throws.
        activity.analytics.track(event,
                "Band type", bandType,
                "Action", "Signal-given",
                "Signal", name);

        HashMap<String, Object> metaData = null;

        // Any missing link in the price chain, or an empty vintages map, falls back to the
        // captured price id.
        if (wine == null
        || wine.priceResponse == null
        || wine.priceResponse.market == null
        || wine.priceResponse.market.currency == null
        || wine.priceResponse.vintages == null
        || wine.priceResponse.vintages.isEmpty()) {
            // -1 means no price, so in that case metadata stays null and the signal carries none.
            if (priceId != -1L) {
                metaData = new HashMap<>();
                metaData.put("price_id", priceId);
            }
        } else {
            PriceAvailabilityBackend vintage;

            // Prefers the entry for the wine's own vintage; otherwise it uses whichever key the
            // map's iterator yields first. Example: vintages {42, 43} with vintage id 43 uses 43,
            // and with id 50 it uses the first key.
            if (wine.priceResponse.vintages.containsKey(wine.vintage.getId())) {
                vintage = wine.priceResponse.vintages.get(wine.vintage.getId());
            } else {
                vintage = wine.priceResponse.vintages.get(wine.priceResponse.vintages.keySet().iterator().next());
            }

            if (vintage != null) {
                PriceAvailabilityResponse.Price price = vintage.price;
                // Only price types listed in allowedTypes are sent; other types leave metadata
                // null.
                if (price != null && PriceAvailabilityHelper.allowedTypes.contains(price.type)) {
                    metaData = new HashMap<>();
                    metaData.put("price_id", price.id);
                }
            }
        }

        SignalInput signal = new SignalInput(name,
                Long.valueOf(wine != null? wine.vintage.getWine_id() : wineId),
                metaData);

        SendSignalWorker.enqueue(signal);

        String signalId;

        // The signal id follows the same rule: the wine's uuid, or the fallback uuid when there is
        // no wine data.
        if (wine != null)
            signalId = wine.uuid;
        else signalId = uuid;

        // Records which signal was given for this id before the event goes out, so listeners
        // reading the map see it.
        ShopOnboarding.getInstance().signalMap.put(signalId, name);

        // Posted on the default EventBus with the signal's type name for any subscribers.
        org.greenrobot.eventbus.EventBus.getDefault().post(new SignalHolder(signalId, signal.type_name));

        activity.supportFinishAfterTransition();
    }
}
