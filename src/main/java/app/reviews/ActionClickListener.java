/*
 * Routes one click to one of three actions chosen by the integer kind, and reads its three untyped
 * fields differently for each kind. Kind 0 hands a vintage and its price data to the owning
 * VintageDetailsAdapter's openTalleLia. Kind 1 opens a link from a row's context. Any other kind
 * records a preference-suggestion tap with two trackers and flips that suggestion's view to its
 * second child. The creator must pair each kind with matching field types, because every field is
 * cast only when the click happens.
 */
package app.reviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;

import app.analytics.AnalyticsTracker;
import market.bands.PreferenceSuggestionsBand;
import app.base.BandAdapter;
import app.cards.HomeCardType;
import app.util2.SmartOrderTracker;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 and 1 are singled out, so every other value, negatives
     * included, takes the suggestion path.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public ActionClickListener(int kind, Object owner, Object payload, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((VintageDetailsAdapter) owner).openTalleLia((Vintage) payload, (PriceAvailabilityBackend) extra);
                break;
            }
            case 1: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) payload;
                String url = (String) extra;
                Context context = holder.itemView.getContext();
                // Open the link in a browser, adding a scheme when it has none
                try {
                    String link = !url.startsWith("http://") && !url.startsWith("https://") ? "http://" + url : url;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(link));
                    // Any exception from building or starting the view intent, such as no app
                    // being able to handle it, is caught below, and the click then has no effect.
                    context.startActivity(intent);
                } catch (Exception e) {}
                break;
            }
            // Every kind other than 0 and 1 lands here and expects a PreferenceSuggestionsBand
            // owner, SuggestionData payload and SuggestionHolder extra.
            default: {
                BandAdapter band = (PreferenceSuggestionsBand) owner;
                PreferenceSuggestionsBand.SuggestionData suggestionData = (PreferenceSuggestionsBand.SuggestionData) payload;
                PreferenceSuggestionsBand.SuggestionHolder holder = (PreferenceSuggestionsBand.SuggestionHolder) extra;
                // Both tracking calls run before the view changes, tagged with the
                // preference-suggestions card type and the band's service.
                SmartOrderTracker.SmartOrderEvent.PREFERENCE_BUTTON_TAPPED.trigger(
                    HomeCardType.PREFERENCE_SUGGESTIONS,
                    band.service
                );
                AnalyticsTracker.getInstance().track(
                    AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                    "Band type",
                    "Preference suggestions",
                    "Action",
                    "Unsure Preference"
                );
                // Switch to Uncertain Card
                suggestionData.position = 1;
                // The data's position and the flipper's displayed child are both set to 1, so the
                // stored state matches the card now shown.
                holder.flipper.setDisplayedChild(1);
                break;
            }
        }
    }
}
