/*
 * Fetches the current price range from the REST service, saves it as JSON in preferences, and,
 * when the currency differs from the previously saved range, resets the price limits of two saved
 * search models to the new defaults. scheduleWork and loadSavedPriceRange cooperate: invalidating
 * moves the current range to a "previous" key, so the worker can still compare currencies after
 * the current key has been removed. Listeners learn of the new range through a
 * PriceRangeLoadedEvent.
 */
package com.soltator.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.restmanager.vivinomodels.PriceRange;

import java.io.IOException;

import app.events.PriceRangeLoadedEvent;

import retrofit2.Response;

import app.network3.UserSession;

import app.search3.FilterBuilder;

public class LoadPriceRangeWorker extends ConnectedWorker {

    private static final String TAG = "LoadPriceRangeWorker";

    public LoadPriceRangeWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public final Result doConnectedWork() {
        try {
            Response<PriceRange> response = UserSession.getServiceClient().getRestInterface().getPriceRange().execute();
            if (response.isSuccessful()) {
                PriceRange range = response.body();
                if (range != null) {
                    // Must be read before the new range is written below; afterwards this call
                    // would return the new range and no currency change could be seen.
                    PriceRange currentRange = loadSavedPriceRange();

                    //check for change in currency from last saved value.
                    CoreApplication.instance.getWineListPreferences()
                            .edit()
                            .putString("PREF_KEY_PRICE_RANGE", new Gson().toJson(range, PriceRange.class))
                            .apply();

                    // On the very first load there is nothing to compare, so the search models
                    // keep whatever limits they have.
                    if (currentRange != null) {
                        // Currency codes are compared, e.g. a saved EUR range followed by a USD
                        // response triggers the reset, while USD followed by USD does not.
                        if (!currentRange.currency.getCurrencyCode().equals(range.currency.getCurrencyCode())) {
                            GarvoDexSearch soltatorStoreSearch = FilterBuilder.getGarvoDexSearch();
                            // The defaults are cast to float because the search model stores its
                            // limits as floats.
                            soltatorStoreSearch.setPrice_range_minimum((float) range.defaults.minimum);
                            soltatorStoreSearch.setPrice_range_maximum((float) range.defaults.maximum);
                            // Only currency and the two price limits are copied into a fresh empty
                            // search, so the persisted model drops every other filter of the live
                            // search.
                            GarvoDexSearch savedSoltatorStoreSearch = FilterBuilder.newEmptySearch();
                            savedSoltatorStoreSearch.setCurrency(soltatorStoreSearch.getCurrency());
                            savedSoltatorStoreSearch.setPrice_range_maximum(soltatorStoreSearch.getPrice_range_maximum());
                            savedSoltatorStoreSearch.setPrice_range_minimum(soltatorStoreSearch.getPrice_range_minimum());
                            CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_WINE_EXPLORER_SEARCH_MODEL", new Gson().toJson(savedSoltatorStoreSearch)).apply();

                            GarvoDexSearch storeFrontSearch = FilterBuilder.getStoreFrontSearch();
                            storeFrontSearch.setPrice_range_minimum((float) range.defaults.minimum);
                            storeFrontSearch.setPrice_range_maximum((float) range.defaults.maximum);
                            GarvoDexSearch savedStoreFrontSearch = FilterBuilder.newEmptySearch();
                            savedStoreFrontSearch.setCurrency(storeFrontSearch.getCurrency());
                            savedStoreFrontSearch.setPrice_range_maximum(storeFrontSearch.getPrice_range_maximum());
                            savedStoreFrontSearch.setPrice_range_minimum(storeFrontSearch.getPrice_range_minimum());
                            // The store-front search gets the same treatment as the explorer
                            // search, under its own preference key.
                            CoreApplication.instance.getWineListPreferences().edit().putString("PREF_KEY_STORE_FRONT_WINE_EXPLORER_SEARCH_MODEL", new Gson().toJson(savedStoreFrontSearch)).apply();
                        }
                    }

                    // Posted after any successful non-null response, whether or not the currency
                    // changed.
                    postEvent(new PriceRangeLoadedEvent());
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "IOException", e);
            return Result.retry();
        }

        return Result.success();
    }

    /**
     * Checks the current key first and falls back to the previous one, so a range invalidated by
     * scheduleWork is still found; returns null when neither key exists.
     */
    public static PriceRange loadSavedPriceRange() {
        String[] keys = new String[]{"PREF_KEY_PRICE_RANGE", "PREF_KEY_PREVIOUS_PRICE_RANGE"};

        String json = null;
        for (String key : keys) {
            // contains() is used rather than a null check so the first key that exists wins even
            // if its stored value is null, in which case the method returns null without trying
            // the second key.
            if (!CoreApplication.instance.getWineListPreferences().contains(key)) {
                continue;
            }
            json = CoreApplication.instance.getWineListPreferences().getString(key, null);
            break;
        }
        return (json != null) ? new Gson().fromJson(json, PriceRange.class) : null;
    }

    /**
     * With invalidateOld, the current range is moved to the previous key and removed, so readers
     * see no current range until the worker saves a new one, while the worker can still detect a
     * currency change.
     */
    public static void scheduleWork(boolean invalidateOld) {
        if (invalidateOld) {
            if (CoreApplication.instance.getWineListPreferences().contains("PREF_KEY_PRICE_RANGE")) {
                CoreApplication.instance.getWineListPreferences()
                        .edit()
                        .putString("PREF_KEY_PREVIOUS_PRICE_RANGE",
                                CoreApplication.instance.getWineListPreferences().getString("PREF_KEY_PRICE_RANGE", null))
                        .apply();
                CoreApplication.instance.getWineListPreferences().edit().remove("PREF_KEY_PRICE_RANGE").apply();
            }
        }
        // The work is unique under TAG and REPLACE cancels any pending or running fetch, so
        // repeated calls leave a single fetch in the queue.
        enqueueWithoutData(TAG, LoadPriceRangeWorker.class, ExistingWorkPolicy.REPLACE);
    }
}
