/*
 * Feeds LiveData updates into a vintage details screen, and kind decides how each emitted value is
 * read. Kind 0 stores the current vintage, and kind 1 reacts to a content widget result. Kind 2
 * turns checkout price data into a map of matched vintages and refreshes the price and year
 * sections. Any other kind loads recommended vintages into their adapter. Kind 2 reads the vintage
 * that kind 0 stores when it decides whether to show the year section, so the result depends on
 * which update arrived first.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.EditorialTakeOverActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.reviews.RecommendedVintagesAdapter;
import app.util2.ApiResult;
import app.util2.TakeOverTracker;

public final class LiveDataObserver implements Observer {

    public final int kind;
    public final VintageDetailsBaseActivity host;

    public LiveDataObserver(VintageDetailsBaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onChanged(Object data) {
        switch (kind) {
            case 0: {
                Vintage vintage = (Vintage) data;
                host.vintage = vintage;
                break;
            }
            case 1: {
                VintageDetailsBaseActivity activity = host;
                ApiResult result = (ApiResult) data;
                // Any result that is not a Success is ignored.
                if (!(result instanceof ApiResult.Success)) {
                    break;
                }
                ApiResult.Success success = (ApiResult.Success) result;
                ContentWidget cw = (ContentWidget) success.getBody();
                ContentWidget.CampaignType type = cw.type;
                ContentWidget.CampaignType campaignType = ContentWidget.CampaignType.editorial_card_take_over;
                // Only an editorial take-over campaign is acted on: it opens the take-over screen
                // with the widget, is tracked when the view model has a shopSource, and is then
                // shown; other campaign types change nothing.
                if (type == campaignType) {
                    Intent campaignIntent = new Intent(activity, EditorialTakeOverActivity.class);
                    campaignIntent.putExtra("content_widget", cw);
                    activity.startActivity(campaignIntent);
                    VintageDetailsViewModel viewModel = activity.vintageDetailsViewModel;
                    TakeOverTracker captourSource = viewModel.shopSource;
                    if (captourSource != null) {
                        captourSource.track(campaignType, cw);
                    }

                    activity.showWidget(cw);
                }
                break;
            }
            case 2: {
                VintageDetailsBaseActivity activity = host;
                WineIndexCheckoutPricesAndAvailability data2 = (WineIndexCheckoutPricesAndAvailability) data;
                // Keyed by the availability's vintage id. A later entry with the same id replaces
                // an earlier one, entries without availability or its vintage are left out, and a
                // null payload leaves the map empty.
                HashMap matchedVintages = new HashMap();
                if (data2 != null) {
                    List<MerchantCheckoutPricesAndAvailability> responseVintages = data2.vintages;
                    if (responseVintages != null) {
                        for (MerchantCheckoutPricesAndAvailability matchedVintage : responseVintages) {
                            PriceAvailabilityBackend price = matchedVintage.availability;
                            if (price != null) {
                                PriceAvailabilityBackend.MyVintage vintage = price.vintage;
                                if (vintage != null) {
                                    // Each kept entry gets the response-level market before it is
                                    // stored.
                                    matchedVintage.market = data2.market;
                                    matchedVintages.put(vintage.id, matchedVintage);
                                }
                            }
                        }
                    }
                }
                // The map is replaced on every update, even by an empty one.
                activity.matchedVintages = matchedVintages;
                if (data2 != null) {
                    List responseVintages = data2.vintages;
                    if (responseVintages != null) {
                        int size = responseVintages.size();
                        // vintageCount keeps its old value when the payload or its list is null.
                        activity.vintageCount = size;
                    }
                }
                HashMap previous = activity.matchedVintages;
                // hasPrices latches: once it is true it is not checked again. It becomes true only
                // when some matched vintage other than excludedVintageId has availability with
                // both a vintage and a price; for example, a map holding only the excluded id
                // leaves it false.
                if (previous != null && !previous.isEmpty() && !activity.hasPrices) {
                    for (Long matchedVintageKey : (Set<Long>) activity.matchedVintages.keySet()) {
                        long matchedVintageId = matchedVintageKey;
                        if (matchedVintageId != activity.excludedVintageId && activity.matchedVintages.containsKey(matchedVintageId)) {
                            PriceAvailabilityBackend matchedMerchant = ((MerchantCheckoutPricesAndAvailability) activity.matchedVintages.get(matchedVintageId)).availability;
                            if (matchedMerchant != null && matchedMerchant.vintage != null && matchedMerchant.price != null) {
                                activity.hasPrices = true;
                            }
                        }
                    }
                }

                activity.refreshSection(activity.checkoutPrices);
                // The year fallback section shows only when the view model counts at least one
                // vintage of the same wine and the current vintage is either unknown or has a
                // non-empty year.
                if (activity.vintageDetailsViewModel.countSameWineVintages() > 0L) {
                    Vintage currentVintage = activity.vintage;
                    if (currentVintage == null || !TextUtils.isEmpty(currentVintage.getYear())) {
                        activity.showSection(activity.yearFallback);
                        activity.refreshSection(activity.yearFallback);
                    }
                }
                break;
            }
            default: {
                VintageDetailsBaseActivity activity4 = host;
                List recommendedWithScore = (List) data;
                RecommendedVintagesAdapter adapter = activity4.recommendedAdapter;
                // The new list replaces the adapter's backends before the section is shown and
                // refreshed.
                adapter.backends = recommendedWithScore;
                activity4.showSection(adapter);
                activity4.refreshSection(activity4.recommendedAdapter);
                break;
            }
        }
    }
}
