package app.listeners;

import android.util.Log;

import com.soltator.activities.PromosLandingActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.util2.VintageHelper;

public final class PromosVintageCallback implements w20.d_2<VintageBackend> {
    public final PromosLandingActivity activity;

    public PromosVintageCallback(PromosLandingActivity args) {
        this.activity = args;
    }

    @Override
    public final void l(w20.b_2<VintageBackend> apiCall, Throwable throwable) {
        // Failures are only logged; the screen gets no price data.
        Log.e("PROMOS", "could not load vintage details", throwable);
    }

    @Override
    public final void w(w20.b_2<VintageBackend> apiCall, w20.y_2<VintageBackend> apiResponse) {
        if (apiResponse.a()) {
            VintageBackend response = apiResponse.b;
            // Saved locally before loading prices, which are loaded for the same id.
            VintageHelper.saveVintage(response, false);

            this.activity.loadPriceAvailability(response.getId());
        }
    }

}
