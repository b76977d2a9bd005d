/*
 * Observer for a vintage details screen, with kind choosing the reaction. Kind 0 rebuilds the
 * screen for a newly delivered Vintage and sends a wine-screen analytics event. Kind 1 reloads the
 * activity's current vintage through greenDAO's refresh. Any other kind forwards the value as a
 * MatchPercentage. Kind 0 runs in a fixed order: value-for-money decision, view and section
 * refresh, adapter rebuild, entity refresh, analytics, then bindVintage.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.soltator.CoreApplication;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.databasemanager.vivinomodels.MatchPercentage;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.io.Serializable;

import app.analytics.AnalyticsTracker;
import app.analytics.SimpleOption;
import app.analytics.FunnelStep;
import org.greenrobot.greendao.DaoException;
import app.reviews.FoodPairingAdapter;
import app.reviews.VintageDetailsAdapter;
import app.reviews.WineRankingSection;
import app.reviews.WineStyleAdapter;
import app.reviews.WineryBinder;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.UserVintageHelper;
import app.util2.VintageUtils;
import analytics.Analytics;

public final class VintageChangeHandler implements Observer {
    /**
     * Chosen by the caller. onChanged casts the observed value differently for each kind, so each
     * observer must be registered on data of the matching type.
     */
    public final int kind;
    public final VintageDetailsBaseActivity activity;

    public VintageChangeHandler(VintageDetailsBaseActivity accountActivity, int n) {
        this.kind = n;
        this.activity = accountActivity;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.kind) {
            case 0: {
                VintageDetailsBaseActivity accountActivity = this.activity;
                Vintage vintage = (Vintage) t;
                // Locking on the activity makes clearing medianPrice and deciding whether to fetch
                // or hide value-for-money one step for any other code synchronized on the
                // activity. An old median is never left in place.
                synchronized (accountActivity) {
                    accountActivity.medianPrice = null;
                    Vintage current = accountActivity.vintage;
                    // The request is made only when the activity's current vintage (not the
                    // delivered one) has a positive market price, a wine style, and an average
                    // rating from 3.3 to 4.6 inclusive. For example an average of 4.0 with a price
                    // of 20 fetches, while an average of 4.7 or a price of 0 hides the section.
                    if (current != null && current.getPriceAvailability() != null
                            && PriceAvailabilityHelper.getMarketPriceAmount(accountActivity.vintage.getPriceAvailability()) > 0.0f
                            && accountActivity.vintage.getLocal_wine() != null
                            && accountActivity.vintage.getLocal_wine().getWineStyle() != null
                            && accountActivity.vintage.getLocal_statistics() != null
                            && accountActivity.vintage.getLocal_statistics().getRatings_average() >= 3.3f
                            && accountActivity.vintage.getLocal_statistics().getRatings_average() <= 4.6f) {
                        // Sends the style id, the average rating and the stored country preference
                        // (null when unset); StyleMedianPriceCallback receives the response with
                        // the activity.
                        accountActivity.restInterface.getValueForMoneyEffort(accountActivity.vintage.getLocal_wine().getWineStyle().getId(),
                                accountActivity.vintage.getLocal_statistics().getRatings_average(),
                                accountActivity.preferences.getString("pref_key_country", null)).enqueue(new StyleMedianPriceCallback(accountActivity));
                    } else {
                        accountActivity.hideValueForMoney();
                    }
                }
                // Views are refreshed after the lock is released, following the value-for-money
                // decision.
                accountActivity.refreshViews();
                // A food pairing adapter that reports no pairings is removed before the sections
                // are refreshed.
                FoodPairingAdapter foodPairingAdapter = accountActivity.foodPairingAdapter;
                if (foodPairingAdapter != null && !foodPairingAdapter.hasFoodPairings()) {
                    accountActivity.removeAdapter(accountActivity.foodPairingAdapter);
                }
                accountActivity.refreshSections();
                // The style adapter is touched only when the delivered vintage has a wine style:
                // it is removed, given the new vintage, then added back. Without a style it stays
                // as it was.
                if (vintage != null && vintage.getLocal_wine() != null && vintage.getLocal_wine().getWineStyle() != null) {
                    accountActivity.removeAdapter(accountActivity.wineStyleAdapter);
                    WineStyleAdapter wineStyleAdapter = accountActivity.wineStyleAdapter;
                    if (wineStyleAdapter != null) {
                        wineStyleAdapter.vintage = vintage;
                    }
                    accountActivity.addAdapter(wineStyleAdapter);
                }
                // The details adapter and, when present, the ranking section receive the delivered
                // vintage, which may be null, before they are added.
                VintageDetailsAdapter vintageDetailsAdapter = accountActivity.vintageDetailsAdapter;
                if (vintageDetailsAdapter != null) {
                    vintageDetailsAdapter.vintage = vintage;
                }
                accountActivity.addAdapter(vintageDetailsAdapter);
                WineRankingSection wineRankingSection = accountActivity.wineRankingSection;
                if (wineRankingSection != null) {
                    wineRankingSection.loadRankings(vintage);
                    accountActivity.addAdapter(accountActivity.wineRankingSection);
                }
                // wineryBinder is used without a null check, so it must be set before this
                // observer receives a value.
                WineryBinder wineryBinder = accountActivity.wineryBinder;
                wineryBinder.vintage = vintage;
                accountActivity.addAdapter(wineryBinder);
                Analytics.getInstance().log("trackEvent107");
                // Both entities are reloaded before analytics fields are read. A DaoException from
                // refresh is swallowed, so the event is still sent using the values the objects
                // already hold.
                Vintage currentVintage = accountActivity.vintage;
                if (currentVintage != null) {
                    try {
                        currentVintage.refresh();
                    } catch (DaoException e) {
                    }
                }
                UserVintage userVintage = accountActivity.userVintage;
                if (userVintage != null) {
                    try {
                        userVintage.refresh();
                    } catch (DaoException e) {
                    }
                }
                // Analytics describe the user's own vintage record when one exists, and otherwise
                // the activity's vintage. When both are null no event is sent, but bindVintage
                // still runs.
                UserVintage ownVintage = accountActivity.userVintage;
                Vintage localVintage;
                if (ownVintage != null) {
                    localVintage = ownVintage.getLocal_vintage();
                } else {
                    localVintage = accountActivity.vintage;
                }
                if (localVintage != null) {
                    // Wine and winery names fall back to empty strings when the wine or winery
                    // link is missing. The year always comes from the activity's vintage, not the
                    // chosen one.
                    String wineName = localVintage.getLocal_wine() != null ? localVintage.getLocal_wine().getName() : "";
                    String wineryName = localVintage.getLocal_wine() != null
                            && localVintage.getLocal_wine().getLocal_winery() != null
                            ? localVintage.getLocal_wine().getLocal_winery().getName() : "";
                    Vintage yearVintage = accountActivity.vintage;
                    String year = yearVintage != null ? yearVintage.getYear() : "";
                    // getLocal_statistics() is read without a null check, so the chosen vintage
                    // must have statistics. The count is widened to double, e.g. 120 becomes
                    // 120.0.
                    double ratingsAverage = localVintage.getLocal_statistics().getRatings_average().floatValue();
                    double ratingsCount = localVintage.getLocal_statistics().getRatings_count().intValue();
                    // The currency code comes from price availability first, then from the
                    // verified price, and is otherwise an empty string.
                    String currency = localVintage.getPriceAvailability() != null
                            && localVintage.getPriceAvailability().getCurrency() != null
                            ? localVintage.getPriceAvailability().getCurrency().getCurrencyCode()
                            : localVintage.getLocal_verified_price() != null
                            && localVintage.getLocal_verified_price().getCurrency() != null
                            ? localVintage.getLocal_verified_price().getCurrency().getCurrencyCode() : "";
                    // The numeric type id becomes text through string concatenation, e.g. 1
                    // becomes "1".
                    String wineType = localVintage.getLocal_wine() != null
                            ? "" + localVintage.getLocal_wine().getType_id() : "";
                    UserVintage wishlistVintage = accountActivity.userVintage;
                    // True only when a user vintage exists and has a wishlisted time set.
                    boolean hasWishlist = wishlistVintage != null && wishlistVintage.getWishlisted_at() != null;
                    UserVintage cellarVintage = accountActivity.userVintage;
                    // cellarCount stays 0 without a user vintage. A count of 0 is sent as an empty
                    // "Has cellar" value, while e.g. 2 is sent as the number 2.
                    int cellarCount;
                    if (cellarVintage != null) {
                        cellarCount = cellarVintage.getCellar_count();
                    } else {
                        cellarCount = 0;
                    }
                    UserVintage reviewedVintage = accountActivity.userVintage;
                    Review localReview;
                    if (reviewedVintage != null) {
                        localReview = reviewedVintage.getLocal_review();
                    } else {
                        localReview = null;
                    }
                    // Without a review the rating is 0.0, which the funnel event later reports as
                    // "0".
                    Float userRating = localReview != null ? localReview.getRating() : 0.0F;
                    String regionName = localVintage.getLocal_wine() != null
                            && localVintage.getLocal_wine().getLocal_region() != null
                            ? localVintage.getLocal_wine().getLocal_region().getName() : "";
                    UserVintage countryVintage = accountActivity.userVintage;
                    // The country name comes from the user vintage when there is one, and
                    // otherwise from the chosen vintage.
                    String country = countryVintage != null ? UserVintageHelper.getCountryName(countryVintage) : VintageUtils.getCountryName(localVintage);
                    String styleName;
                    if (localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getWineStyle() != null) {
                        styleName = localVintage.getLocal_wine().getWineStyle().getName();
                    } else {
                        styleName = "";
                    }
                    // PERFECT_BOTTLE maps to "Perfect bottle" and USER_SCAN to "User scan"; any
                    // other source, null included, maps to "Perfect label".
                    String imageType = MoodImageDetailsActivity.ImageType.PERFECT_BOTTLE == accountActivity.imageSource ? "Perfect bottle"
                            : MoodImageDetailsActivity.ImageType.USER_SCAN.equals(accountActivity.imageSource) ? "User scan" : "Perfect label";

                    MerchantCheckoutPricesAndAvailability availability = accountActivity.pricesAndAvailability;
                    Serializable medianType;
                    PriceAvailabilityBackend medianBackend;
                    PriceAvailabilityResponse.Median median;
                    // Each of the five median and price values below follows pricesAndAvailability
                    // to availability, then to median or price. Each falls back to an empty string
                    // when any link in that chain is null.
                    if (availability != null && (medianBackend = availability.availability) != null
                            && (median = medianBackend.median) != null) {
                        medianType = median.type;
                    } else {
                        medianType = "";
                    }
                    Serializable medianAmount;
                    PriceAvailabilityBackend amountBackend;
                    PriceAvailabilityResponse.Median amountMedian;
                    if (availability != null && (amountBackend = availability.availability) != null
                            && (amountMedian = amountBackend.median) != null) {
                        medianAmount = amountMedian.amount;
                    } else {
                        medianAmount = "";
                    }
                    MerchantCheckoutPricesAndAvailability idAvailability = accountActivity.pricesAndAvailability;
                    Serializable priceId;
                    PriceAvailabilityBackend idBackend;
                    PriceAvailabilityResponse.Price idPrice;
                    if (idAvailability != null && (idBackend = idAvailability.availability) != null
                            && (idPrice = idBackend.price) != null) {
                        priceId = idPrice.id;
                    } else {
                        priceId = "";
                    }
                    MerchantCheckoutPricesAndAvailability amountAvailability = accountActivity.pricesAndAvailability;
                    Serializable priceAmount;
                    PriceAvailabilityBackend priceBackend;
                    PriceAvailabilityResponse.Price amountPrice;
                    if (amountAvailability != null && (priceBackend = amountAvailability.availability) != null
                            && (amountPrice = priceBackend.price) != null) {
                        priceAmount = amountPrice.amount;
                    } else {
                        priceAmount = "";
                    }
                    MerchantCheckoutPricesAndAvailability typeAvailability = accountActivity.pricesAndAvailability;
                    Serializable priceType;
                    PriceAvailabilityBackend typeBackend;
                    PriceAvailabilityResponse.Price typePrice;
                    if (typeAvailability != null && (typeBackend = typeAvailability.availability) != null
                            && (typePrice = typeBackend.price) != null) {
                        priceType = typePrice.type;
                    } else {
                        priceType = "";
                    }
                    // The source is sent by its enum name, or as an empty string when unset.
                    AnalyticsSource source = accountActivity.source;
                    UserVintage bottleVintage = accountActivity.userVintage;
                    String perfectBottleAvailable;
                    // "True" when a bottle image URI exists for the user vintage's local vintage;
                    // otherwise the activity's vintage is checked. "False" only when neither
                    // yields one.
                    if (bottleVintage == null || bottleVintage.getLocal_vintage() == null
                            || VintageUtils.getBottleUri(accountActivity.userVintage.getLocal_vintage()) == null) {
                        Vintage fallbackVintage = accountActivity.vintage;
                        if (fallbackVintage == null || VintageUtils.getBottleUri(fallbackVintage) == null) {
                            perfectBottleAvailable = "False";
                        } else {
                            perfectBottleAvailable = "True";
                        }
                    } else {
                        perfectBottleAvailable = "True";
                    }

                    UserVintage idVintage = accountActivity.userVintage;
                    UserVintage labelVintage = accountActivity.userVintage;
                    UserVintage noteVintage = accountActivity.userVintage;
                    UserVintage imageVintage = accountActivity.userVintage;
                    UserVintage placeVintage = accountActivity.userVintage;
                    UserVintage priceVintage = accountActivity.userVintage;
                    UserVintage personalNoteVintage = accountActivity.userVintage;
                    // Keys and values alternate in the array. Both response-time entries are fixed
                    // at -1. "Match percentage" is null when the view model holds no value, and a
                    // non-null previousRating forces "Previously rated" as the match status
                    // whatever the match value is.
                    accountActivity.analytics.track(AnalyticsTracker.AnalyticsEvent.WINE_SCREEN_SHOW, new Serializable[]{
                            "Name", wineName,
                            "Winery_name", wineryName,
                            "Year", year,
                            "Ratings average", ratingsAverage,
                            "Ratings count", ratingsCount,
                            "Wine type", wineType,
                            "Price currency", currency,
                            "User rating", userRating,
                            "Has wishlist", hasWishlist,
                            "Has cellar", cellarCount == 0 ? "" : Integer.valueOf(cellarCount),
                            "Region name", regionName,
                            "Wine Country", country,
                            "Wine style", styleName,
                            "User vintage id", idVintage != null ? idVintage.getId() : "",
                            "Label id", labelVintage != null && labelVintage.getLabelScan() != null ? labelVintage.getLabelScan().getId() : "",
                            "User tasting note", noteVintage != null && noteVintage.getLocal_review() != null
                                    ? accountActivity.userVintage.getLocal_review().getNote() : "",
                            "Image", String.valueOf(imageVintage != null ? UserVintageHelper.getImageUri(imageVintage) : VintageUtils.getLabelUri(accountActivity.vintage)),
                            "User location", placeVintage != null && placeVintage.getPlace() != null ? accountActivity.userVintage.getPlace().getName() : "",
                            "User price", priceVintage != null && priceVintage.getLocal_price() != null
                                    ? Double.valueOf(accountActivity.userVintage.getLocal_price().getAmount()) : "",
                            "Vintage id", localVintage.getId(),
                            "Has personal note", personalNoteVintage != null && !TextUtils.isEmpty(personalNoteVintage.getPersonal_note()),
                            "Median type", medianType,
                            "Median amount", medianAmount,
                            "Price id", priceId,
                            "Price amount", priceAmount,
                            "Price type amount", priceType,
                            "API - wine details - response time", -1,
                            "API - reviews - response time", -1,
                            "Source", source != null ? source.name() : "",
                            "Image type", imageType,
                            "Match percentage", accountActivity.vintageDetailsViewModel.matchPercentage.getValue() != null
                                    ? Integer.valueOf(accountActivity.vintageDetailsViewModel.matchPercentage.getValue().matchPercentage) : null,
                            "Match status", accountActivity.previousRating != null ? "Previously rated"
                                    : accountActivity.vintageDetailsViewModel.matchPercentage.getValue() != null
                                    ? accountActivity.vintageDetailsViewModel.matchPercentage.getValue().status : null,
                            "Perfect bottle available", perfectBottleAvailable});
                    // Funnel event for the content view. The rating is cast to int, so 3.5 is
                    // reported as "3", and a missing wine style gives an empty Wine Style ID.
                    CoreApplication.instance.trackSimpleEvent(FunnelStep.CONTENT_VIEW,
                            new SimpleOption("Vintage ID", true, String.valueOf(localVintage.getId())),
                            new SimpleOption("Wine Style ID", true, localVintage.getLocal_wine() != null && localVintage.getLocal_wine().getWineStyle() != null
                                    ? String.valueOf(localVintage.getLocal_wine().getWineStyle().getId()) : ""),
                            new SimpleOption("User Rating", true, String.valueOf((int) userRating.floatValue())),
                            new SimpleOption("fb_content_type", true, "product"));
                }
                // Runs last in this branch, whether or not an event was sent, and receives the
                // delivered vintage even when it is null.
                accountActivity.bindVintage(vintage);
                return;
            }
            case 1: {
                // Reloads the activity's own vintage rather than the delivered value, so that
                // field must be non-null. Refresh errors are not caught here, unlike in kind 0.
                this.activity.vintage.refresh();
                return;
            }
            default: {
                // Any kind other than 0 and 1 treats the value as a MatchPercentage and hands it
                // to the activity.
                this.activity.onMatchPercentageChanged((MatchPercentage) t);
                return;
            }
        }
    }
}
