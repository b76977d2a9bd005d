/*
 * Fetches, stores, reads and formats wine price data. fetchPriceAvailability, buildExploreResults
 * and CheckoutPriceTask all write through storePriceAvailability. It stores MarketPrice, Median
 * and PriceAvailability rows inside a database transaction that it opens only when the caller has
 * none. The readers turn stored data into text or amounts, and they count a market price only when
 * its type is in allowedTypes, otherwise falling back to the median. mainHandler lets background
 * work deliver results on the main thread.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.MarketPrice;
import com.soltator.databasemanager.vivinomodels.Median;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.core.DatabaseHelper;
import app.tasks2.BackgroundTask;
import androidx.collection.LongSparseArray;
import di.ServiceLocator;
import errors.NoPriceException;
import retrofit2.Response;
import net.ellazo.RestEntryPoint;
import app.locale2.LocaleProvider;

public final class PriceAvailabilityHelper {
    /**
     * This handler is bound to the main looper, so anything posted to it runs on the UI thread no
     * matter which thread posts it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Market prices of any other type are ignored by getPriceText, getMarketPriceAmount and
     * getBackendPriceAmount.
     */
    public static final ArrayList<PriceAvailabilityType> allowedTypes = new ArrayList<PriceAvailabilityType>() {
        {
            this.add(PriceAvailabilityType.vc);
            this.add(PriceAvailabilityType.xdo);
        }
    };

    /**
     * Formats the amount as currency in the app's locale, with the given currency when it is
     * non-null. Zero, negative and NaN amounts give an empty string.
     */
    public static String formatPrice(float amount, Currency currency) {
        Locale locale = LocaleProvider.getInstance().getLocale();
        String result = "";
        if (amount > 0) {
            try {
                NumberFormat formatter = NumberFormat.getCurrencyInstance(locale);
                if (currency != null) {
                    formatter.setCurrency(currency);
                }
                // The cast assumes the currency formatter is a DecimalFormat. A ClassCastException
                // from it is caught below like any formatting error.
                char decimalSeparator = ((DecimalFormat) formatter).getDecimalFormatSymbols().getDecimalSeparator();
                // The regex strips a decimal separator followed only by zeros. For example, in a
                // US locale 12.0 formats as "$12.00" and becomes "$12", while "$12.50" is kept
                // because the separator is followed by 5.
                result = formatter.format(amount).replaceAll(Pattern.quote(String.valueOf(decimalSeparator)) + "0+(?!\\d)", "");
            } catch (Exception e) {
                // The fallback is the raw float text, such as "12.5", without a currency sign.
                result = String.valueOf(amount);
            }
        }
        return result;
    }

    /**
     * Requests availability in chunks of at most 500 ids and merges the successful chunks into one
     * response. Each chunk is stored as soon as it arrives. Returns null for an empty list or when
     * no chunk succeeds.
     */
    public static PriceAvailabilityResponse fetchPriceAvailability(List<Long> vintageIds) {
        // Checked once before the loop. If the caller already holds a transaction, the writes join
        // it and the commit is left to the caller.
        boolean transactionAlreadyStarted = DatabaseHelper.isInTransaction();
        PriceAvailabilityResponse availabilityResponse = null;
        // Vintage ids are requested in chunks of 500
        if (!vintageIds.isEmpty()) {
            int listSize = vintageIds.size();
            for (int i = 0; i < listSize; i += 500) {
                // For example, 1,200 ids give the ranges 0–500, 500–1000 and 1000–1200.
                int position = Math.min(listSize, i + 500);
                String joinedIds = TextUtilities.joinWithoutNulls(vintageIds.subList(i, position));
                // A chunk whose joined text is empty, such as one made only of nulls, sends no
                // request.
                if (joinedIds.length() > 0) {
                    String countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null);
                    String stateCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
                    SoltatorGoRestInterface restInterface = ((RestEntryPoint) ServiceLocator.getEntryPoint(CoreApplication.instance, RestEntryPoint.class)).getRestInterface();
                    try {
                        Response response = restInterface.getPriceAvailability(joinedIds, countryCode, stateCode).execute();
                        if (response.isSuccessful()) {
                            PriceAvailabilityResponse result = (PriceAvailabilityResponse) response.body();
                            // The first successful body becomes the accumulator. Later chunks are
                            // merged into its vintages map by id with putAll, so a duplicate id
                            // takes the later value.
                            if (availabilityResponse == null) {
                                availabilityResponse = result;
                            } else if (result != null && result.vintages != null) {
                                if (availabilityResponse.vintages == null) {
                                    availabilityResponse.vintages = result.vintages;
                                } else {
                                    availabilityResponse.vintages.putAll(result.vintages);
                                }
                            }
                            if (availabilityResponse != null && availabilityResponse.vintages != null) {
                                if (!transactionAlreadyStarted) {
                                    DatabaseHelper.beginNonExclusiveTransaction();
                                }
                                try {
                                    Iterator iterator = availabilityResponse.vintages.entrySet().iterator();
                                    while (iterator.hasNext()) {
                                        Map.Entry<Long, PriceAvailabilityBackend> priceAvailabilityEntry = (Map.Entry<Long,  PriceAvailabilityBackend>) iterator.next();
                                        // Every entry of the merged map is stored with the market
                                        // of the first successful response.
                                        storePriceAvailability(priceAvailabilityEntry.getKey().longValue(), priceAvailabilityEntry.getValue(), availabilityResponse.market);
                                    }
                                    if (!transactionAlreadyStarted) {
                                        DatabaseHelper.setTransactionSuccessful();
                                    }
                                } finally {
                                    if (!transactionAlreadyStarted) {
                                        DatabaseHelper.endTransaction();
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A failing chunk is logged and skipped, and the loop continues with the
                        // next one. A response that is not successful is skipped silently.
                        android.support.v4.media.LogHelper.logError("IOException: ", e, "r2");
                    }
                }
            }
        }
        return availabilityResponse;
    }

    /**
     * Returns at once. The ids and callback are handed to a BackgroundTask on a fresh
     * single-thread executor.
     */
    public static void fetchPriceAvailabilityAsync(ArrayList<Long> vintageIds, PriceAvailabilityCallback callback) {
        // Each call creates a new single-thread executor that shuts down after its task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new BackgroundTask(16, vintageIds, callback));
        executor.shutdown();
    }

    /**
     * Prefers the market price when showMarketPrice is set and its type is allowed, otherwise uses
     * the median. A zero or negative amount yields "" instead of an exception, because formatPrice
     * returns an empty string for it.
     */
    public static String getPriceText(Vintage vintage, boolean showMarketPrice) throws NoPriceException {
        if (vintage.getPriceAvailability() != null) {
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            if (priceAvailability != null) {
                if (showMarketPrice && priceAvailability.getMarketPrice() != null
                        && allowedTypes.contains(priceAvailability.getMarketPrice().getType())) {
                    return formatPrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                }
                if (priceAvailability.getMedian() != null) {
                    return formatPrice(priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
                }
            }
        }
        // Thrown when the vintage has no availability record, or has neither an allowed market
        // price nor a median.
        throw new NoPriceException(vintage.getId());
    }

    /**
     * Returns 0 when there is no availability, no market price, or a type outside allowedTypes.
     */
    public static float getMarketPriceAmount(PriceAvailability availability) {
        return (availability != null
                && availability.getMarketPrice() != null
                && allowedTypes.contains(availability.getMarketPrice().getType()))
                ? availability.getMarketPrice().getAmount()
                : 0;
    }

    /**
     * Applies the same rule to the backend model, with 0 meaning no usable price.
     */
    public static float getBackendPriceAmount(PriceAvailabilityBackend priceAvailability) {
        return (priceAvailability != null && priceAvailability.price != null && allowedTypes.contains(priceAvailability.price.type))
                ? priceAvailability.price.amount
                : 0;
    }

    /**
     * Splits explore matches into a vintage list and a price map keyed by vintage id. When
     * storeMatches is set, it also persists each priced match.
     */
    public static ExploreMatches buildExploreResults(ExploreResult data, boolean storeMatches) {
        final ArrayList<VintageBackend> vintages = new ArrayList<>();
        final LongSparseArray<PriceAvailabilityResponse.Price> prices = new LongSparseArray<>();
        // Data without a market, or a market without a currency, gives empty results.
        if (data != null
                && data.market != null && data.market.currency != null
                && data.matches != null && !data.matches.isEmpty()) {
            for (MatchBackend match : data.matches) {
                // A match without a vintage is dropped. A vintage without a price is still listed
                // but gets no entry in prices.
                if (match.vintage != null) {
                    vintages.add(match.vintage);
                    if (match.price != null) {
                        prices.put(match.vintage.getId(), match.price);
                        if (storeMatches) {
                            PriceAvailabilityBackend priceAvailability = new PriceAvailabilityBackend();
                            priceAvailability.vintage = new PriceAvailabilityBackend.MyVintage();
                            priceAvailability.vintage.id = match.vintage.getId();
                            priceAvailability.vintage.year = match.vintage.getYear();
                            priceAvailability.price = match.price;
                            // The locally stored median is copied in, so the availability row
                            // written by storePriceAvailability keeps a median instead of getting
                            // a null one.
                            Median median = DatabaseHelper.getDaoSession().getMedianDao().load(priceAvailability.vintage.id);
                            if (median != null) {
                                priceAvailability.median = new PriceAvailabilityResponse.Median();
                                priceAvailability.median.amount = median.getAmount();
                                priceAvailability.median.type = median.getType();
                            }
                            storePriceAvailability(match.vintage.getId(), priceAvailability, data.market);
                        }
                    }
                }
            }
        }
        // Always returns a non-null object, whose lists are empty when the guard above fails.
        return new ExploreMatches(vintages, prices);
    }

    /**
     * Writes the price rows for the response's vintage id and, if it differs, copies them under
     * the requested id. A null backend writes nothing, but the transaction is still opened and
     * ended.
     */
    public static void storePriceAvailability(long requestedVintageId, PriceAvailabilityBackend priceAvailabilityBackend, MarketBackend currency) {
        boolean alreadyInTransaction = DatabaseHelper.isInTransaction();
        final ArrayList<Long> vintageIds = new ArrayList<>();
        if (!alreadyInTransaction) {
            DatabaseHelper.beginNonExclusiveTransaction();
        }
        try {
            // Stored availability expires one day after it is written.
            Date expiryDate = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
            // A null market gives rows with a null currency.
            Currency moneyCurrency = (currency != null) ? currency.currency : null;
            if (priceAvailabilityBackend != null) {
                MarketPrice marketPrice = null;
                if (priceAvailabilityBackend.price != null) {
                    marketPrice = new MarketPrice(priceAvailabilityBackend.price.id, priceAvailabilityBackend.price.amount, priceAvailabilityBackend.price.discounted_from, priceAvailabilityBackend.price.type);
                }
                Median median = null;
                if (priceAvailabilityBackend.median != null) {
                    median = new Median(priceAvailabilityBackend.vintage.id, priceAvailabilityBackend.median.amount, priceAvailabilityBackend.median.type);
                }
                if (marketPrice != null) {
                    DatabaseHelper.getDaoSession().getMarketPriceDao().insertOrReplace(marketPrice);
                }
                if (median != null) {
                    DatabaseHelper.getDaoSession().getMedianDao().insertOrReplace(median);
                }

                PriceAvailability priceAvailability = new PriceAvailability(
                        priceAvailabilityBackend.vintage.id,
                        priceAvailabilityBackend.vintage.year,
                        moneyCurrency,
                        marketPrice != null ? marketPrice.getId() : null,
                        median != null ? median.getId() : null,
                        expiryDate);
                DatabaseHelper.getPriceAvailabilityDao().insertOrReplace(priceAvailability);
                vintageIds.add(priceAvailabilityBackend.vintage.id);
                // When the server answers for another vintage (for example 42 is requested and 41
                // is returned), a second availability row is written for 42. It shares 41's
                // market-price row and has its own median copy keyed by 42.
                if (requestedVintageId != priceAvailabilityBackend.vintage.id) {
                    Median newMedian = null;
                    if (priceAvailabilityBackend.median != null) {
                        newMedian = new Median(requestedVintageId, priceAvailabilityBackend.median.amount, priceAvailabilityBackend.median.type);
                    }
                    if (newMedian != null) {
                        DatabaseHelper.getDaoSession().getMedianDao().insertOrReplace(newMedian);
                    }
                    PriceAvailability otherVintagePriceAvailability = new PriceAvailability(
                            requestedVintageId,
                            priceAvailabilityBackend.vintage.year,
                            moneyCurrency,
                            marketPrice != null ? marketPrice.getId() : null,
                            newMedian != null ? newMedian.getId() : null,
                            expiryDate);
                    DatabaseHelper.getPriceAvailabilityDao().insertOrReplace(otherVintagePriceAvailability);
                    vintageIds.add(requestedVintageId);
                }
            }
            if (!alreadyInTransaction) {
                DatabaseHelper.setTransactionSuccessful();
            }
        } finally {
            // The finally block ends a transaction this call opened even when a write throws. A
            // transaction the caller opened is left open.
            if (!alreadyInTransaction) {
                DatabaseHelper.endTransaction();
            }
        }

        // After the transaction ends, each vintage that was written is loaded and detached from
        // the DAO session. Vintages that are not in the local table are skipped.
        for (long vintageId : vintageIds) {
            Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
            if (vintage != null) {
                DatabaseHelper.getVintageDao2().detach(vintage);
            }
        }
    }

    public interface PriceAvailabilityCallback {
        void onPriceAvailability(PriceAvailabilityResponse priceAvailabilityResponse);
    }

    /**
     * This is the type CheckoutPriceTask uses to hold its callback. The interface declares no
     * methods.
     */
    public interface PostCheckoutListener {
    }

    /**
     * Pairs the explore vintages with their prices, both keyed by vintage id.
     */
    public static final class ExploreMatches {
        public final List<VintageBackend> vintages;
        public final LongSparseArray<PriceAvailabilityResponse.Price> prices;

        public ExploreMatches(ArrayList<VintageBackend> vintages, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
            this.vintages = vintages;
            this.prices = prices;
        }
    }
}
