/*
 * Base RecyclerView adapter for vintage lists that subclasses bind into their own view holders. It
 * owns the vintage list, can thin it to one vintage per wine by rating, and gives stable item ids
 * from vintage ids. Helpers fill a WineItemViewHolder's price, average-price and sold-out views
 * from a vintage's price availability, falling back to the local database. Country data is fetched
 * with a blocking network call and kept in countryManager.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.DealResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network3.ServiceClient;
import app.cache.ExpiringLruCache;
import androidx.collection.LongSparseArray;
import app.core.DatabaseHelper;
import app.util2.PriceAvailabilityHelper;
import retrofit2.Response;
import app.locale2.LocaleProvider;

public abstract class VintageListAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public static final String TAG = VintageListAdapter.class.getSimpleName();
    public final FragmentActivity activity;
    public Map<Long, Float> avgPrices;
    public CountryManager countryManager;
    public boolean countryLoaded = false;
    public boolean hasFilter;
    public boolean isLoading;
    /**
     * When true, the list is thinned on construction and after every addVintages call.
     */
    public final boolean dedupe;
    public PriceAvailabilityHelper.ExploreMatches priceFormatter;
    public LongSparseArray<ReviewBackend> reviews;
    public String searchQuery;
    public boolean showRatings;
    /**
     * Maps a vintage id to its year text; filled by cacheVintageYears.
     */
    public LongSparseArray<String> stringCache = new LongSparseArray<>();
    public List<Vintage> vintages;
    public Long wineId;

    public void bindPrices(WineItemViewHolder wineItemViewHolder, Vintage vintage) {
        bindPrice(wineItemViewHolder, vintage, false, true);
    }

    /**
     * Shared by all adapters; constructed with 2000 and one day in milliseconds, 86,400,000.
     */
    public static ExpiringLruCache<Long, DealResponse> dealCache = new ExpiringLruCache<>(2000, TimeUnit.DAYS.toMillis(1));

    public static boolean hasAverageRating(Vintage vintage) {
        // Both the statistics and their average must be non-null; the dedupe check relies on this
        // before unboxing.
        return (vintage.getLocal_statistics() == null || vintage.getLocal_statistics().getRatings_average() == null) ? false : true;
    }

    public static boolean hasRatingCount(Vintage vintage) {
        return (vintage.getLocal_statistics() == null || vintage.getLocal_statistics().getRatings_count() == null) ? false : true;
    }

    public static void showStrikethroughPrice(TextView textView, float price, float averagePrice, Currency currency) {
        // Only strike through when the discount is at least 6 percent
        boolean discounted = Math.round(((averagePrice - price) / averagePrice) * 100.0f) >= 6;
        if (discounted) {
            textView.setVisibility(View.VISIBLE);
            // 16 is Paint.STRIKE_THRU_TEXT_FLAG, OR-ed in so the existing paint flags are kept.
            textView.setPaintFlags(textView.getPaintFlags() | 16);
            textView.setText(TextUtils.avgPriceFormatter(averagePrice, currency, LocaleProvider.getInstance().getLocale()));
        }
    }

    public VintageListAdapter(FragmentActivity fragmentActivity, List<Vintage> list, boolean dedupe) {
        this.activity = fragmentActivity;
        this.vintages = list;
        this.dedupe = dedupe;
        // The list is thinned before the adapter is used, so item ids come only from the vintages
        // that are kept.
        removeDuplicateVintages();
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        List<Vintage> list = this.vintages;
        return list != null ? list.size() : 0;
    }

    @Override
    public final long getItemId(int i) {
        Vintage vintage = getVintage(i);
        // Out-of-range positions fall back to RecyclerView's default id.
        return vintage == null ? super.getItemId(i) : vintage.getId();
    }

    public final void addVintages(List<Vintage> list) {
        List<Vintage> list2 = this.vintages;
        // If either list is null, nothing happens; no change notification is sent here.
        if (list2 == null || list == null) {
            return;
        }
        list2.addAll(list);
        removeDuplicateVintages();
    }

    public final void cacheVintageYears(List<UserVintage> list) {
        for (UserVintage userVintage : list) {
            Vintage local_vintage = userVintage.getLocal_vintage();
            if (local_vintage != null) {
                // Entries without a local vintage are skipped; a repeated vintage id keeps the
                // last year seen.
                this.stringCache.put(userVintage.getVintage_id(), local_vintage.getYear());
            }
        }
    }

    // Drops a vintage when another vintage of the same wine has a better rating or more ratings
    public final void removeDuplicateVintages() {
        // Each vintage is compared with every other entry that has the same wine id and a
        // different id. It is dropped if the other entry has an average where it has none, or a
        // higher average. It is also dropped if the averages are within 0.01 and the other has a
        // count where it has none, or a higher count.
        if (!this.dedupe) {
            return;
        }
        List<Vintage> list = this.vintages;
        if (list != null) {
            ListIterator<Vintage> listIterator = list.listIterator();
            while (listIterator.hasNext()) {
                Vintage next = listIterator.next();
                boolean remove = false;
                for (Vintage next2 : this.vintages) {
                    // Example: for the same wine, A is at 4.1 with 100 ratings and B is at 4.1
                    // with 250. A is removed, and B then has no rival left. Exact ties, or two
                    // vintages without averages, are both kept.
                    if (next.getId() != next2.getId() && next.getWine_id() == next2.getWine_id()) {
                        if ((!hasAverageRating(next) && hasAverageRating(next2))
                                || (hasAverageRating(next) && hasAverageRating(next2)
                                && (next.getLocal_statistics().getRatings_average().floatValue() < next2.getLocal_statistics().getRatings_average().floatValue()
                                || (Math.abs(next.getLocal_statistics().getRatings_average().floatValue() - next2.getLocal_statistics().getRatings_average().floatValue()) < 0.01f
                                && ((!hasRatingCount(next) && hasRatingCount(next2))
                                || (hasRatingCount(next) && hasRatingCount(next2) && next.getLocal_statistics().getRatings_count().intValue() < next2.getLocal_statistics().getRatings_count().intValue())))))) {
                            remove = true;
                        }
                        if (remove) {
                            listIterator.remove();
                            // Breaking right after the removal stops the inner for-each before it
                            // resumes over the modified list and throws
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
        }
    }

    public final List<Vintage> getVintages() {
        List<Vintage> list = this.vintages;
        // The empty list returned for a null field is not stored, so changes to it do not reach
        // the adapter.
        return list == null ? new ArrayList() : list;
    }

    public final Vintage getVintage(int i) {
        List<Vintage> list;
        // -1 is RecyclerView.NO_POSITION; it, a null list and an index past the end all give null.
        if (i != -1 && (list = this.vintages) != null && i < list.size()) {
            return this.vintages.get(i);
        }
        return null;
    }

    public final void refreshVintages() {
        List<Vintage> list = this.vintages;
        if (list != null) {
            for (Vintage vintage : list) {
                vintage.refresh();
                // Vintages still lacking price availability after the refresh are reloaded deeply
                // from both DAOs.
                if (vintage.getPriceAvailability() == null) {
                    DatabaseHelper.getPriceAvailabilityDao().loadDeep(vintage.getId());
                    DatabaseHelper.getVintageDao2().loadDeep(vintage.getId());
                }
            }
        }
    }

    public final void showAveragePrice(TextView textView, float price, Currency currency) {
        String avgPriceFormatter = TextUtils.avgPriceFormatter(price, currency, LocaleProvider.getInstance().getLocale());
        textView.setVisibility(View.VISIBLE);
        textView.setText(this.activity.getString(R.string.average_price_message, avgPriceFormatter));
    }

    public final void bindPrice(WineItemViewHolder wineItemViewHolder, Vintage vintage, boolean showAverage, boolean markSoldOut) {
        TextView textView = wineItemViewHolder.averagePrice;
        View view = wineItemViewHolder.availability;
        FancyPriceView fancyPriceView = wineItemViewHolder.buyButton;
        // All three views are reset first because holders are recycled; the buy button becomes
        // INVISIBLE so it keeps its space.
        textView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        fancyPriceView.setVisibility(View.INVISIBLE);
        PriceAvailability priceAvailability = vintage.getPriceAvailability();
        if (priceAvailability == null) {
            priceAvailability = DatabaseHelper.getPriceAvailabilityDao().load(vintage.getId());
        }
        if (priceAvailability == null || priceAvailability.getCurrency() == null) {
            Log.w(TAG, "Nothing to show");
            return;
        }
        // A market price of an allowed type wins: only the buy button shows, and the average and
        // sold-out views are skipped.
        if (priceAvailability.getMarketPrice() != null && PriceAvailabilityHelper.allowedTypes.contains(priceAvailability.getMarketPrice().getType())) {
            fancyPriceView.setPrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
            fancyPriceView.setVisibility(View.VISIBLE);
            return;
        }
        // With showAverage false, as from bindPrices, or with no positive median, the availability
        // view is shown only when markSoldOut is set.
        if (showAverage && priceAvailability.getMedian() != null && priceAvailability.getMedian().getAmount() > 0.0f) {
            showAveragePrice(textView, priceAvailability.getMedian().getAmount(), priceAvailability.getCurrency());
        } else if (markSoldOut) {
            Log.w(TAG, "Nothing to show - mark as sold out");
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void loadCountryManager() throws IOException {
        this.isLoading = true;
        String string = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        String string2 = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        ServiceClient.getInstance();
        // execute() blocks until the response arrives, so this must not run on the main thread.
        // The country preference, which defaults to empty, is sent as both the first and second
        // argument.
        Response response = ServiceClient.getClient().getRestInterface().getCountryManager(string, string, string2).execute();
        if (response.isSuccessful()) {
            // An unsuccessful response leaves any earlier countryManager in place; network errors
            // surface as IOException.
            this.countryManager = (CountryManager) response.body();
        }
    }
}
