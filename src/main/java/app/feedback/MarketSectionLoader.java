/*
 * Loads a "Promo offers" band of wines using blocking Retrofit calls, so callers must run it on a
 * background thread. loadCountry reads the country and state preferences, fetches the country
 * manager and on success continues into loadDeals, which runs an explore query, saves the vintages
 * and builds an ExploreResultsAdapter of at most ten of them with their prices. Each outcome ends
 * in exactly one listener call, onSectionReady or onError, unless an IOException escapes to the
 * caller. The public fields are read, not set, by this class.
 */
package app.feedback;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.stripe.android.view.RowClickListener;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.CountryManager;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.ExploreResultsAdapter;
import app.cards.HomeCardType;
import app.market.clicks.MarketClickHandler;
import app.util2.AnalyticsSource;
import app.util2.CurrencyResolver;
import app.util2.PriceAvailabilityHelper;
import app.util2.VintageUtils;

import itemdecor.HorizontalSpaceDecoration;


import retrofit2.Call;
import retrofit2.Response;

public final class MarketSectionLoader {
    public HomeCardType trackingInfo;
    public int position;
    /**
     * A null id sends no wine filter; otherwise the query gets a one-element list with this id.
     */
    public Long wineId;
    public FragmentActivity activity;
    public String logTag;

    public interface MarketSectionListener {
        void onSectionReady(ExploreResultsAdapter bandAdapter);

        void onError();
    }
    public String countryCode;
    /**
     * Reset to null at the start of each loadCountry; bindViewHolder falls back to an empty
     * description while it is null.
     */
    public CountryManager countryManager;

    public final void loadCountry(final MarketSectionListener offersCallback) throws IOException {
        countryCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        String state = CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null);
        countryManager = null;
        if (countryCode != null) {
            // The country code is passed as both of the first two arguments.
            final Call<CountryManager> call = androidx.recyclerview.widget.f_2.restInterface().getCountryManager(countryCode, countryCode, state);
            // A network failure throws IOException to the caller without calling onError.
            final Response<CountryManager> callResponse = call.execute();
            if (callResponse.isSuccessful()) {
                countryManager = callResponse.body();
                if (countryManager != null) {
                    // The return keeps the error callback from also firing after loadDeals has
                    // reported to the same listener.
                    loadDeals(offersCallback);
                    return;
                }
            }
        }
        offersCallback.onError();
    }

    public final void loadDeals(final MarketSectionListener offersCallback) throws IOException {
        final Call<ExploreResult> call = androidx.recyclerview.widget.f_2.restInterface().exploreUWPP(null, null, null, null, null, null,
                wineId == null ? null : Collections.singletonList(wineId), null, null, null, null, null, CurrencyResolver.resolveCurrency(),
                CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), null,
                null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null,
                false, null, null, null, true, true, PriceAvailabilityType.xdo);
        final Response<ExploreResult> callResponse = call.execute();

        if (callResponse.isSuccessful()) {
            final ExploreResult body = callResponse.body();
            if (body != null) {
                PriceAvailabilityHelper.ExploreMatches exploreResults = PriceAvailabilityHelper.buildExploreResults(body, true);

                // store vintages
                final ArrayList<Vintage> vintages = VintageUtils.saveVintages(exploreResults.vintages);
                final LongSparseArray<PriceAvailabilityResponse.Price> availabilityMap = new LongSparseArray<>();
                // An empty result is reported as an error rather than shown as an empty band.
                if (vintages.isEmpty()) {
                    offersCallback.onError();
                    return;
                }

                // Only vintages with a price get an entry; vintages without one are still shown,
                // just without a price.
                for(Vintage vintage : vintages) {
                    final PriceAvailabilityResponse.Price availability = exploreResults.prices.get(vintage.getId(), null);
                    if (availability != null) {
                        availabilityMap.put(vintage.getId(), availability);
                    }
                }
                // Caps the band at ten, for example 25 vintages give the first 10 and 4 give all
                // 4; lastVisiblePosition gets the same count.
                final int itemsCount = Math.min(10, vintages.size());
                final List<Vintage> sublist = vintages.subList(0, itemsCount);
                final ExploreResultsAdapter adapter = new ExploreResultsAdapter(activity, AnalyticsSource.MARKET_DEALS);
                adapter.scrollLoadDisabled = true;
                adapter.priceAvailabilities = availabilityMap;
                adapter.lastVisiblePosition = itemsCount;
                adapter.bandType = "Promo offers";
                adapter.appendVintages(sublist);
                adapter.useDarkColors = true;
                adapter.showSpecialPrices = true;
                adapter.setPriceAvailabilities(availabilityMap);
                adapter.bandId = position;
                adapter.bandInfo = trackingInfo;

                // Currency comes from the response market only when present; otherwise the adapter
                // keeps its own value.
                if (body.market != null) {
                    adapter.currency = body.market.currency;
                }
                offersCallback.onSectionReady(adapter);
                return;
            }
        }

        offersCallback.onError();
    }

    public final void bindViewHolder(MarketSectionLoaderViewHolder viewHolder) {
        viewHolder.winesList.setNestedScrollingEnabled(false);
        viewHolder.winesList.setHasFixedSize(true);
        viewHolder.winesList.addItemDecoration(new HorizontalSpaceDecoration(activity, 12));
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(viewHolder.winesList);
        // The string gets the country manager's short description, or an empty string when it did
        // not load.
        viewHolder.promosSubtitle.setText(activity.getString(R.string.hand_picked_offer_country_manager_short_description_and_read, countryManager != null ? countryManager.short_description : ""));

        // Creating the click handler may raise Resources.NotFoundException; it is logged under
        // logTag and the subtitle is simply left without a click handler.
        try {
            viewHolder.promosSubtitle.setOnClickListener(new MarketClickHandler(2, this, viewHolder));
        } catch (Resources.NotFoundException e) {
            Log.w(logTag, "NotFoundException: " + e);
        }

        // The show-all button gets RowClickListener code 26 with this loader and the holder.
        viewHolder.showAllButton.setOnClickListener(new RowClickListener(26, this, viewHolder));
    }

    public static final class MarketSectionLoaderViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView winesList;
        public TextView promosTitle;
        public TextView promosSubtitle;
        public TextView showAllButton;

        public MarketSectionLoaderViewHolder(View itemView) {
            super(itemView);
            winesList = itemView.findViewById(R.id.wines);
            promosTitle = itemView.findViewById(R.id.promos_title);
            promosSubtitle = itemView.findViewById(R.id.promos_subtitle);
            ImageView expertPicture = itemView.findViewById(R.id.expert_picture);
            showAllButton = itemView.findViewById(R.id.show_all);
        }
    }
}
