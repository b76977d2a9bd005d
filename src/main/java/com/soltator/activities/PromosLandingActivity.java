package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.listeners.PromosVintageCallback;
import app.network3.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Landing step of a promotion for one wine ("wine_id", and "year" for the vintage): the vintage
 * is fetched and saved (PromosVintageCallback), then its prices for the user's country and state,
 * and the wine page opens on it.
 */
public class PromosLandingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long wineId = getIntent().getLongExtra("wine_id", 0L);
        // Without a wine there is no promotion to show.
        if (wineId == 0L) {
            finish();
            return;
        }
        apiService.getVintage(wineId, getIntent().getStringExtra("year")).enqueue(new PromosVintageCallback(this));
    }

    /** Loads the vintage's prices, then shows its wine page in place of this screen. */
    public final void loadPriceAvailability(final long vintageId) {
        apiService.getPriceAvailability(String.valueOf(vintageId), UserSession.getCountryCode(), UserSession.getStateCode()).enqueue(new Callback<PriceAvailabilityResponse>() {
            @Override
            public void onResponse(Call<PriceAvailabilityResponse> call, Response<PriceAvailabilityResponse> response) {
                openWinePage(vintageId);
            }

            @Override
            public void onFailure(Call<PriceAvailabilityResponse> call, Throwable t) {
                Log.e("PROMOS", "could not load prices", t);
                openWinePage(vintageId);
            }
        });
    }

    public final void openWinePage(long vintageId) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, VintageDetailsActivity.class);
        intent.putExtra("VINTAGE_ID", vintageId);
        startActivity(intent);
        finish();
    }
}
