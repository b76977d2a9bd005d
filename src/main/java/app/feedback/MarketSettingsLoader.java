/*
 * Keeps the stored market settings for the user's country in step with the server and reports
 * changes to registered listeners. refreshMarketSettings cancels any earlier request, then asks
 * the REST interface for the current country's settings. It saves the response to the local
 * database and notifies every listener when has_vc or has_deals differ from what was stored
 * before. loadMarketSettings reads that stored row, or builds an unsaved default from the two
 * country lists when none exists.
 */
package app.feedback;

import android.text.TextUtils;
import android.util.Log;

import analytics.Analytics;
import app.core.DatabaseHelper;
import app.network3.UserSession;

import com.soltator.databasemanager.vivinomodels.MarketSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MarketSettingsLoader {

    /**
     * Shared across calls; each refresh cancels the previous call before starting a new one, so an
     * older request is abandoned once a newer refresh begins.
     */
    public static Call<MarketSettings> pendingRequest;

    /**
     * Countries that are assumed to have deals when no market settings are stored.
     */
    public static final List<String> countriesWithDeals = Arrays.asList(
            "us", "dk", "gb", "de", "nl", "ch", "fr", "es", "it", "ie", "hk", "we", "mc", "sg", "au");

    /**
     * Countries that are assumed to have VC when no market settings are stored.
     */
    public static final List<String> countriesWithVc = Arrays.asList(
            "us", "dk", "gb", "de", "nl", "ch", "fr", "es", "it", "ie", "hk", "we", "mc", "sg", "au", "br", "se");

    /**
     * Every entry is called on each detected change, in list order, and stays registered until it
     * is taken out of this list.
     */
    public static final ArrayList<MarketSettingsListener> listeners = new ArrayList<>();

    /**
     * Interface for a component that wants notified about MarketSettings changes.
     */
    public interface MarketSettingsListener {
        void onMarketSettingsChanged();
    }

    public static void refreshMarketSettings() {
        try {
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }

            // With no country code nothing is requested, although any earlier pending call has
            // already been cancelled above.
            String country4 = UserSession.getCountry4();
            if (!TextUtils.isEmpty(country4)) {
                pendingRequest = UserSession.getInstance().getRestInterface().getMarketSettings(country4);
                pendingRequest.enqueue(new Callback<MarketSettings>() {
                    @Override
                    public void onResponse(Call<MarketSettings> call,
                                           Response<MarketSettings> response) {

                        if (response.isSuccessful()) {
                            // Read before the insert so the comparison sees the old values; with
                            // no stored row this is the list-based default, so a first fetch
                            // notifies only when the server disagrees with those defaults.
                            MarketSettings existing = loadMarketSettings();
                            MarketSettings settings = response.body();

                            try {
                                // A failed save is only logged; the change check and notifications
                                // still run against the response.
                                DatabaseHelper.getDaoSession().getMarketSettingsDao().insertOrReplace(settings);
                            } catch (Exception e) {
                                Log.w("f", "Exception", e);
                            }

                            if (existing.getHas_vc() != settings.getHas_vc() || existing.getHas_deals() != settings.getHas_deals()) {
                                for (MarketSettingsListener listener : listeners) {
                                    listener.onMarketSettingsChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MarketSettings> call, Throwable t) {
                    }
                });
            }
        } catch (Exception e) {
            e.toString();
            Analytics.getInstance().recordException(e);
        }
    }

    /**
     * An empty or null country code skips the query and yields both flags false. For example, with
     * no stored row, "br" gives has_deals false and has_vc true, while "dk" gives both true; the
     * default object is returned without being saved.
     */
    public static MarketSettings loadMarketSettings() {
        String country4 = UserSession.getCountry4();
        MarketSettings marketSettings = null;

        if (!TextUtils.isEmpty(country4)) {
            marketSettings = DatabaseHelper.getDaoSession().getMarketSettingsDao().queryBuilder().where(com.soltator.databasemanager.vivinomodels.MarketSettingsDao.Properties.Country_code.eq(country4)).unique();
        }

        if (marketSettings != null) {
            return marketSettings;
        }

        marketSettings = new MarketSettings();
        marketSettings.setCountry_code(country4);

        marketSettings.setHas_deals(countriesWithDeals.contains(country4));
        marketSettings.setHas_vc(countriesWithVc.contains(country4));

        return marketSettings;
    }

}
