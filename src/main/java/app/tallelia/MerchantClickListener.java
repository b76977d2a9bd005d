/*
 * Handles a click on an online merchant's buying option. The click starts a background thread that
 * loads the vintage from the local database and, when found, gathers wine, rating, price, the
 * user's latest review and merchant details into one analytics event, then posts a PriceValue on
 * EventBus. On the UI thread it meanwhile builds the checkout URL, posts it with the merchant's
 * name and id as a TextState event, and reports the price click to the REST service
 * asynchronously. Nothing orders the thread's work against the UI-thread work.
 */
package app.tallelia;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.core.DatabaseHelper;
import app.events.PriceValue;
import app.events.TextState;
import app.network3.UserSession;
import app.util2.UrlUtils;
import app.util2.VintageUtils;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class MerchantClickListener implements View.OnClickListener {
    public final MerchantBackend merchant;
    public final CheckoutPriceBackend checkoutPrice;
    public final long vintageId;
    /**
     * Compared with vintageId to flag an alternate vintage; any difference counts.
     */
    public final long selectedVintageId;
    /**
     * Only read to count merchants whose status is 2.
     */
    public final List<MerchantWithCheckoutPrices> merchantPrices;
    /**
     * Only its size is read, reported as the number of checkout merchants.
     */
    public final List<MerchantBackend> merchants;

    public MerchantClickListener(final long vintageId,
                          final MerchantBackend merchant,
                          final CheckoutPriceBackend checkoutPrice,
                          final long selectedVintageId,
                          final List<MerchantBackend> merchants,
                          final List<MerchantWithCheckoutPrices> merchantPrices) {
        this.vintageId = vintageId;
        this.merchant = merchant;
        this.checkoutPrice = checkoutPrice;
        this.selectedVintageId = selectedVintageId;
        this.merchants = merchants;
        this.merchantPrices = merchantPrices;
    }

    @Override public void onClick(View view) {
        // A new plain thread per click keeps the database reads off the UI thread; nothing waits
        // for it.
        new Thread() {
            @Override public void run() {
                Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                // With no local vintage, no analytics event or PriceValue is sent, but the URL
                // post and price click below still happen.
                if (vintage != null) {
                    AnalyticsTracker.AnalyticsEvent event =
                            AnalyticsTracker.AnalyticsEvent.BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT;
                    Merchant retailer = merchant;
                    CheckoutPrice price = checkoutPrice;
                    // True when the clicked row's vintage differs from the selected one, for
                    // example ids 10 and 12 give true.
                    boolean alternate = selectedVintageId != vintageId;
                    // The vintage must have a local wine; winery, region and style fall back to
                    // empty strings when absent, and ratings stay 0 without statistics.
                    String wineName = vintage.getLocal_wine().getName();
                    String wineryName;
                    if (vintage.getLocal_wine().getLocal_winery() != null) {
                        wineryName = vintage.getLocal_wine().getLocal_winery().getName();
                    } else {
                        wineryName = "";
                    }
                    String vintageName = vintage.getName();
                    Float avgRate = 0.0F;
                    Integer totalRating = 0;
                    if (vintage.getLocal_statistics() != null) {
                        avgRate = vintage.getLocal_statistics().getRatings_average();
                        totalRating = vintage.getLocal_statistics().getRatings_count();
                    }
                    PriceAvailability priceAvailability = vintage.getPriceAvailability();
                    String avgPrice;
                    String currency;
                    // Average price and currency are sent only when availability, its currency and
                    // its median all exist; otherwise both are empty strings.
                    if (priceAvailability != null && priceAvailability.getCurrency() != null
                            && priceAvailability.getMedian() != null) {
                        avgPrice = android.support.v4.media.a_2.formatAveragePrice(priceAvailability.getMedian().getAmount(),
                                priceAvailability.getCurrency());
                        currency = priceAvailability.getCurrency().getCurrencyCode();
                    } else {
                        avgPrice = "";
                        currency = "";
                    }
                    String type = "" + vintage.getLocal_wine().getType_id();

                    // Latest review of the current user for this vintage
                    QueryBuilder<Review> queryBuilder = DatabaseHelper.getReviewDao2().queryBuilder();
                    WhereCondition condition =
                            androidx.appcompat.app.QueryConditions.vintageIdEquals(vintage, ReviewDao.Properties.VintageId);
                    String retailerPriceCurrency = "";
                    queryBuilder.where(condition);
                    Review review = (Review) android.support.v4.media.a_2.runQuery(queryBuilder, " DESC",
                            new Property[]{ReviewDao.Properties.Created_at}, 1);
                    // With no matching review the user rate is 0.
                    Float userRate = review != null ? review.getRating() : 0.0F;

                    String region = vintage.getLocal_wine().getLocal_region() != null
                            ? vintage.getLocal_wine().getLocal_region().getName() : "";
                    String country = VintageUtils.getCountryName(vintage);
                    String winestyle = vintage.getLocal_wine().getWineStyle() != null
                            ? vintage.getLocal_wine().getWineStyle().getName() : "";
                    Long retailerId = 0L;
                    int arrayListSize = merchants.size();
                    int preferredCount = 0;
                    // Preferred merchants are counted in merchantPrices as entries whose merchant
                    // status is 2; statuses 2, 1, 2 give 2.
                    for (MerchantWithCheckoutPrices mp : merchantPrices) {
                        if (mp.merchant.getStatus() == 2) {
                            preferredCount++;
                        }
                    }
                    String retailerName;
                    int status = 0;
                    // Id and name share one try, so a null retailer leaves id 0 and an empty name;
                    // a failed status read is swallowed separately and leaves 0.
                    try {
                        retailerId = retailer.getId();
                        retailerName = retailer.getName();
                        try {
                            status = retailer.getStatus();
                        } catch (Exception ignored) {
                        }
                    } catch (Exception ignored) {
                        retailerName = "";
                    }
                    // A null price leaves 0 and an empty currency; if only its currency is
                    // missing, the amount is kept.
                    double retailerPrice = 0.0;
                    try {
                        retailerPrice = price.amount;
                        retailerPriceCurrency = price.currency.getCurrencyCode();
                    } catch (Exception ignored) {
                    }

                    // The winery name is sent under both "winery_name" and "winery".
                    AnalyticsTracker.getInstance().track(event,
                            "wine_name", wineName,
                            "winery_name", wineryName,
                            "vintage_name", vintageName,
                            "avg_rate", avgRate,
                            "avg_price", avgPrice,
                            "currency", currency,
                            "total_rating", totalRating,
                            "type", type,
                            "user_rate", userRate,
                            "winery", wineryName,
                            "region", region,
                            "country", country,
                            "winestyle", winestyle,
                            "retailer_id", retailerId,
                            "retailer_name", retailerName,
                            "retailer_price", retailerPrice,
                            "retailer_price_currency", retailerPriceCurrency,
                            "Status", status,
                            "alternate vintage", alternate,
                            "Number of preferred merchants", preferredCount,
                            "Number of soltator checkout merchants", arrayListSize);

                    org.greenrobot.eventbus.EventBus.getDefault().post(new PriceValue("Event occurrences Wine - Button -  Online retailer"));
                }
            }
        }.start();

        // From here the code runs on the UI thread while the analytics thread may still be
        // working.
        CheckoutPrice checkoutPrice = this.checkoutPrice;
        Merchant merchant = this.merchant;
        // Spaces are percent-encoded and HTML-escaped ampersands restored, so "a b&amp;c=1"
        // becomes "a%20b&c=1". A null checkout price fails here on the UI thread.
        final String url = UrlUtils.httpsUrl(checkoutPrice.url).replace(" ", "%20").replace("&amp;", "&");
        // The merchant name fills both the second and fourth arguments; the id becomes text by
        // concatenation.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TextState(url,
                merchant.getName(),
                merchant.getId() + "",
                merchant.getName()));

        // Send price click event for analytics
        UserSession.getInstance();
        // Queued asynchronously with an empty map, so onClick returns at once and
        // PriceClickCallback receives the outcome.
        UserSession.getRestInterface().sendPriceClickEvent(checkoutPrice.id, new HashMap<>())
                .enqueue(new PriceClickCallback());
    }
}
