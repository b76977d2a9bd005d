/*
 * Shared base for binders that list vintages. As a Task, its loading flag makes getCount return
 * one row. Its canceled flag stops success and error callbacks until a new listener is set.
 * Vintages already in the cart can be recorded with excludeCartItems and then dropped from a list
 * with removeExcluded. loadPriceAvailability splits a range of adapter vintages into deal
 * positions and the rest: uncached deals are fetched and redrawn through DealsCallback, and the
 * other vintages go to ReviewUtils.loadBestReviews.
 */
package app.base;

import android.util.Log;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import app.network3.UserSession;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.analytics.AnalyticsTracker;
import app.callbacks2.SimpleCallback;
import app.callbacks2.Task;
import app.social.ReviewUtils;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class VintageBinderBase<T extends RecyclerView.ViewHolder> extends DataBinder<T> implements Task {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Set by start and cleared by stop; read by getCount.
     */
    public boolean loading;
    /**
     * Set by cancel and cleared only by setListener. While it is true, notifySuccess and
     * notifyError only log a warning.
     */
    public boolean canceled;
    public SimpleCallback listener;
    /**
     * Created by startDeals. While it is null, loadPriceAvailability reads an empty list and sends
     * no request.
     */
    public VintageListAdapter dealsAdapter;
    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    /**
     * Vintage ids added by excludeCartItems and checked by removeExcluded.
     */
    public HashSet excludedIds = new HashSet();
    public final MultiTypeRecyclerAdapter context;

    public VintageBinderBase(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter) {
        super(multiTypeRecyclerAdapter);
        this.context = multiTypeRecyclerAdapter;
    }

    public static String titleFor(VintageListAdapter vintageListAdapter) {
        return vintageListAdapter instanceof VintageListAdapter ? "Perfect Bottles" : "Labels";
    }

    public final void addScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new BandScrollListener(this));
    }

    /**
     * Each call replaces dealsAdapter with a new adapter seeded with the given vintages.
     */
    public final void startDeals(ArrayList arrayList, FragmentActivity fragmentActivity, FragmentManager fragmentManager, AnalyticsTracker.AnalyticsEvent analyticsEvent, AnalyticsSource analyticsSource) {
        VintageListAdapter vintageListAdapter = new VintageListAdapter(fragmentActivity, analyticsEvent, analyticsSource, fragmentManager, null);
        this.dealsAdapter = vintageListAdapter;
        vintageListAdapter.addVintages(arrayList);
    }

    /**
     * Examines positions from to to inclusive and skips any past the end of the list. For example,
     * with from 2, to 5 and four vintages, capacity is 4 and only positions 2 and 3 are read. With
     * a prices map, a vintage counts as a deal only if its entry has type xdo, and that entry's id
     * is used. Without a map, the vintage's stored market price type and id are used.
     */
    public final void loadPriceAvailability(int from, int to, LongSparseArray<PriceAvailabilityResponse.Price> prices) {
        List emptyList;
        app.listeners.VintageListAdapter currentAdapter = this.dealsAdapter;
        if (currentAdapter != null) {
            emptyList = currentAdapter.getVintages();
        } else {
            emptyList = Collections.emptyList();
        }
        int last = to;
        int position = from;
        int capacity = (to - from) + 1;
        ArrayList arrayList = new ArrayList(capacity);
        // list position -> deal price id
        SparseArrayCompat dealPositions = new SparseArrayCompat(capacity);
        while (position <= last) {
            if (emptyList.size() > position) {
                Vintage vintage = (Vintage) emptyList.get(position);
                PriceAvailability priceAvailability = vintage.getPriceAvailability();
                // A non-null prices map is used on its own. A vintage absent from it goes to the
                // non-deal branch, and its stored availability is not checked.
                if (prices != null && prices.containsKey(vintage.getId()) && prices.get(vintage.getId(), null) != null && PriceAvailabilityType.xdo == ((PriceAvailabilityResponse.Price) prices.get(vintage.getId(), null)).type) {
                    dealPositions.put(position, ((PriceAvailabilityResponse.Price) prices.get(vintage.getId(), null)).id);
                } else if (prices == null && priceAvailability != null && priceAvailability.getMarketPrice() != null && PriceAvailabilityType.xdo == priceAvailability.getMarketPrice().getType()) {
                    dealPositions.put(position, priceAvailability.getMarket_price_id());
                } else {
                    arrayList.add(vintage);
                }
            }
            position++;
            last = to;
        }
        VintageListAdapter vintageListAdapter = this.dealsAdapter;
        // Country preference, empty when unset. The state preference is sent only when the country
        // is "us".
        String regionTwoLetterCode = CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "");
        ArrayList arrayList2 = new ArrayList();
        ArrayList<Long> arrayList3 = new ArrayList<>();
        // Every deal position is queued for redraw, but only price ids missing from the deal cache
        // are requested. If all ids are cached, no request is made and these positions are not
        // redrawn here.
        for (int index = 0; index < dealPositions.size(); index++) {
            arrayList2.add(Integer.valueOf(dealPositions.keyAt(index)));
            if (!app.listeners.VintageListAdapter.dealCache.contains((Long) dealPositions.valueAt(index))) {
                arrayList3.add((Long) dealPositions.valueAt(index));
            }
        }
        if (!arrayList3.isEmpty()) {
            if (vintageListAdapter != null) {
                UserSession.getRestInterface().getDeals(regionTwoLetterCode, "us".equals(regionTwoLetterCode) ? CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null) : null, 0, arrayList3).enqueue(new DealsCallback(arrayList2, vintageListAdapter));
            }
        }
        app.listeners.VintageListAdapter filteredAdapter = this.dealsAdapter;
        if (filteredAdapter != null) {
            // The adapter is flagged as filtered before reviews are loaded for the non-deal
            // vintages.
            filteredAdapter.hasFilter = true;
            ReviewUtils.loadBestReviews(filteredAdapter, arrayList);
        }
    }

    public final int getHeaderCount() {
        // Gives the adapter-wide position of this binder's first row.
        return this.context.getAdapterPosition(this, 0);
    }

    /**
     * Removes excluded vintages in place. A null or empty list, or an empty exclusion set, does
     * nothing.
     */
    public final void removeExcluded(ArrayList arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            if (!this.excludedIds.isEmpty()) {
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    if (this.excludedIds.contains(((Vintage) arrayList.get(index)).getId())) {
                        arrayList.remove(index);
                        // Stepping index back cancels the increment below, so the element shifted
                        // into the freed slot is checked next. With [A, B, C] and A and B
                        // excluded, index stays at 0 twice and only C remains.
                        index--;
                        size--;
                    }
                    index++;
                }
            }
        }
    }

    public final void notifyError() {
        if (!this.canceled) {
            this.listener.onError();
        } else {
            Log.w("m", "Can't call onError as binder has been canceled");
        }
    }

    public final void notifySuccess() {
        if (!this.canceled) {
            this.listener.onSuccess();
        } else {
            Log.w("m", "Can't call onSuccess as binder has been canceled");
        }
    }

    public final void setListener(SimpleCallback simpleCallback) {
        // Clearing canceled lets the new listener receive callbacks after an earlier cancel.
        this.canceled = false;
        this.listener = simpleCallback;
    }

    public final void excludeCartItems(CartBackend cartBackend) {
        // A null cart or a null item list adds nothing.
        if (cartBackend != null && cartBackend.items != null) {
            Iterator it = cartBackend.items.iterator();
            while (it.hasNext()) {
                this.excludedIds.add(((CartItemBackend) it.next()).vintage.getId());
            }
        }
    }

    @Override
    public final void start() {
        this.loading = true;
    }

    @Override
    public final void stop() {
        this.loading = false;
    }

    @Override
    public final void cancel() {
        this.canceled = true;
    }

    @Override
    public final int getCount() {
        boolean isLoading = this.loading;
        if (isLoading) {
            return 1;
        }
        return isLoading ? 1 : 0;
    }
}
