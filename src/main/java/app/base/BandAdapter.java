package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import adapter.DataBinder;
import adapter.EnumBinderAdapter;
import app.adapters.ExploreAdapter;
import app.analytics.AnalyticsTracker;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.util2.SettingsStore;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

/**
 * A band of the home feed. The feed adapter registers it under its HomeCardType and keeps one
 * entry in items for each of the band's rows, in the order of the rows of that type.
 */
public abstract class BandAdapter<T, VH extends RecyclerView.ViewHolder> extends DataBinder<VH> {
    /**
     * The data of each row; changed by the feed adapter under this band's lock.
     */
    public final ArrayList<T> items = new ArrayList<>();
    /**
     * The feed's settings, read when band events are tracked.
     */
    public SettingsStore service;

    public BandAdapter(EnumBinderAdapter adapter) {
        super(adapter);
        if (adapter instanceof ExploreAdapter) {
            this.service = ((ExploreAdapter) adapter).settings;
        }
    }

    @Override
    public synchronized int getCount() {
        return items.size();
    }

    public synchronized T getItem(int position) {
        return items.get(position);
    }

    /**
     * The feed position of the band's first row.
     */
    public final int getPosition() {
        return adapter.getAdapterPosition(this, 0);
    }

    /**
     * Reports that the band was shown at the position, with the extra tracking pairs.
     */
    public final void trackBandShown(int position, Object... extras) {
        Serializable[] args = new Serializable[4 + extras.length];
        args[0] = "Band type";
        args[1] = getBandType();
        args[2] = "Position of the band";
        args[3] = position;
        for (int i = 0; i < extras.length; i += 1) {
            args[4 + i] = (Serializable) extras[i];
        }
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, args);
    }

    /**
     * The card type the band is registered under.
     */
    public abstract HomeCardType getBandCategory();

    /**
     * The band's type name for tracking, or null.
     */
    public abstract String getBandType();

    /**
     * Loads the band's content and hands it to the listener, or calls its onError.
     */
    public abstract void loadContent(ResultListener listener) throws IOException;

    /**
     * Price loading for the rows from..to (both inclusive) of a band's own vintage list, as
     * VintageBinderBase.loadPriceAvailability does for its deals adapter: deal rows get their deal
     * prices (ids missing from the cache are requested), the other rows their best reviews.
     */
    public static void bindPriceAvailability(int from, int to, VintageListAdapter adapter, List<Vintage> vintages, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
        ArrayList<Vintage> others = new ArrayList<>();
        SparseArrayCompat<Long> dealPositions = new SparseArrayCompat<>();
        for (int position = Math.max(from, 0); position <= to && position < vintages.size(); position++) {
            Vintage vintage = vintages.get(position);
            PriceAvailability priceAvailability = vintage.getPriceAvailability();
            PriceAvailabilityResponse.Price price = prices != null ? prices.get(vintage.getId(), null) : null;
            if (price != null && PriceAvailabilityType.xdo == price.type) {
                dealPositions.put(position, price.id);
            } else if (prices == null && priceAvailability != null && priceAvailability.getMarketPrice() != null && PriceAvailabilityType.xdo == priceAvailability.getMarketPrice().getType()) {
                dealPositions.put(position, priceAvailability.getMarket_price_id());
            } else {
                others.add(vintage);
            }
        }
        String regionTwoLetterCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        ArrayList<Integer> dealRows = new ArrayList<>();
        ArrayList<Long> missingIds = new ArrayList<>();
        for (int index = 0; index < dealPositions.size(); index++) {
            dealRows.add(dealPositions.keyAt(index));
            if (!app.listeners.VintageListAdapter.dealCache.contains(dealPositions.valueAt(index))) {
                missingIds.add(dealPositions.valueAt(index));
            }
        }
        if (!missingIds.isEmpty() && adapter != null) {
            UserSession.getRestInterface().getDeals(regionTwoLetterCode, "us".equals(regionTwoLetterCode) ? CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null) : null, 0, missingIds).enqueue(new DealsCallback(dealRows, adapter));
        }
        if (adapter != null) {
            adapter.hasFilter = true;
            ReviewUtils.loadBestReviews(adapter, others);
        }
    }

    public final View inflateView(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
