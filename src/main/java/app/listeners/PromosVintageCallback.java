/*
 * Retrofit callback for the promos landing screen: it saves fetched vintage details locally and
 * then asks the screen to load price availability for that vintage's id; failures are only logged.
 */
package app.listeners;

import android.util.Log;

import com.soltator.activities.PromosLandingActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.util2.VintageUtils;

public final class PromosVintageCallback implements retrofit2.Callback<VintageBackend> {
    public final PromosLandingActivity activity;

    public PromosVintageCallback(PromosLandingActivity args) {
        this.activity = args;
    }

    @Override
    public final void onFailure(retrofit2.Call<VintageBackend> apiCall, Throwable throwable) {
        Log.e("PROMOS", "could not load vintage details", throwable);
    }

    @Override
    public final void onResponse(retrofit2.Call<VintageBackend> apiCall, retrofit2.Response<VintageBackend> apiResponse) {
        // Unsuccessful HTTP responses are dropped without logging, unlike transport failures.
        if (apiResponse.isSuccessful()) {
            VintageBackend response = apiResponse.body();
            VintageUtils.saveVintage(response, false);

            this.activity.loadPriceAvailability(response.getId());
        }
    }

}
