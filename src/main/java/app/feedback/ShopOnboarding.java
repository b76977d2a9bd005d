/*
 * Holds the shared onboarding state for signal types: a lazily created singleton, three fixed
 * lists of signal names, a done flag per list and a static list of ready listeners.
 * loadSignalTypes fetches signal types only when the "shop_onboarding" flag equals 1. When every
 * price signal name is active, it sets priceSignalsDone and notifies the listeners.
 * WineSignalsCallback and RegionSignalsCallback set the other two flags the same way. notifyReady
 * notifies the listeners again only while the price flag is set, and clears it first.
 */
package app.feedback;

import app.network3.UserSession;

import com.soltator.jsonModels.SignalType;

import config.FeatureFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShopOnboarding {
    /**
     * Public and static, so code that assigns it directly bypasses the synchronized creation in
     * getInstance.
     */
    public static ShopOnboarding instance;

    /**
     * Each list is filled by an instance initializer. UWP_GRAPE_TYPE_NEG and
     * UWP_REGIONAL_STYLE_NEG are in both the wine and region lists, and UWP_WINE_PRICE is in both
     * the wine and price lists.
     */
    static class WineSignalList extends ArrayList<SignalType.Name> {
        {
            add(SignalType.Name.UWP_WINE_TYPE);
            add(SignalType.Name.UWP_GRAPE_TYPE_NEG);
            add(SignalType.Name.UWP_REGIONAL_STYLE_NEG);
            add(SignalType.Name.UWP_WINE_NEG);
            add(SignalType.Name.UWP_WINE_PRICE);
            add(SignalType.Name.UWP_WINE_POS);
        }
    }
    static class RegionSignalList extends ArrayList<SignalType.Name> {
        {
            add(SignalType.Name.UWP_GRAPE_TYPE_POS);
            add(SignalType.Name.UWP_GRAPE_TYPE_NEG);
            add(SignalType.Name.UWP_REGIONAL_STYLE_POS);
            add(SignalType.Name.UWP_REGIONAL_STYLE_NEG);
            add(SignalType.Name.UWP_WINE_REGION_POS);
            add(SignalType.Name.UWP_WINE_REGION_NEG);
        }
    }
    static class PriceSignalList extends ArrayList<SignalType.Name> {
        {
            add(SignalType.Name.UWP_WINE_TYPES);
            add(SignalType.Name.UWP_WINE_PRICE);
        }
    }
    /**
     * Shared by every instance and iterated while notifying. A listener that adds or removes
     * itself inside onReady would make that loop throw ConcurrentModificationException.
     */
    public static final ArrayList<ReadyListener> listeners = new ArrayList<>();
    public static final WineSignalList wineSignals = new WineSignalList();
    public static final RegionSignalList regionSignals = new RegionSignalList();
    public static final PriceSignalList priceSignals = new PriceSignalList();

    /**
     * isWinePositive reads this map by vintage id string and compares each value with a
     * SignalType.Name.
     */
    public HashMap signalMap = new HashMap();
    public List<SignalType> signalTypes;

    public boolean wineSignalsDone;
    public boolean regionSignalsDone;
    public boolean priceSignalsDone;
    /** Whether the questionnaire's end screen promotes the search; off unless something turns it on. */
    public boolean fullScreenPromotionEnabled;

    public interface ReadyListener {
        void onReady();
    }

    public static synchronized ShopOnboarding getInstance() {
        if (instance == null) {
            instance = new ShopOnboarding();
        }
        return instance;
    }

    public final void loadSignalTypes() {
       // Any flag value other than 1, including a missing one, skips the request, so signalTypes
       // stays as it was.
       if (FeatureFlags.getLong("shop_onboarding") == 1L) {
            UserSession.getInstance().getRestInterface().getSignalTypes().enqueue(new Callback<List<SignalType>>() {
                @Override
                public void onResponse(Call<List<SignalType>> call, Response<List<SignalType>> response) {
                    if (!response.isSuccessful()) {
                        return;
                    }

                    signalTypes = response.body();

                    if (signalTypes == null || signalTypes.isEmpty()) {
                        return;
                    }

                    int done = 0;
                    for (SignalType signalType : signalTypes) {
                        if (priceSignals.contains(signalType.name) && signalType.active) {
                            done++;
                        }
                    }
                    // Both price names, UWP_WINE_TYPES and UWP_WINE_PRICE, must be active. The
                    // !priceSignalsDone guard means listeners hear about this only when the flag
                    // changes from false to true.
                    if (done == priceSignals.size() && !priceSignalsDone) {
                        priceSignalsDone = true;
                        for (ReadyListener listener : listeners) {
                            listener.onReady();
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<SignalType>> call, Throwable t) {}
            });
        }
    }

    /**
     * Returns false when the map is null or has no entry for the id. It returns true only when the
     * stored value equals UWP_WINE_POS.
     */
    public final boolean isWinePositive(String vintage_id) {
        if (signalMap == null || !signalMap.containsKey(vintage_id)) {
            return false;
        }

        return SignalType.Name.UWP_WINE_POS.equals(signalMap.get(vintage_id));
    }

    public final void notifyReady() {
        if (priceSignalsDone) {
            // Cleared before listeners run, so a second call right after does nothing until a new
            // load sets the flag again.
            priceSignalsDone = false;
            for (ReadyListener listener : listeners) {
                listener.onReady();
            }
        }
    }
}
