/*
 * Reads the vintage id from the starting intent, requests that vintage with the stored
 * "pref_key_state" value, and waits for the answer. onResponse saves a body that arrived and then
 * calls openVintageDetails, so the vintage is stored before the details screen starts. The screen
 * then finishes whether or not anything opened. vintageCall links onCreate to onDestroy, which
 * cancels a request that is still running.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;
import com.soltator.views.databinding.FetchVintageInfoActivityBinding;

import app.browse.InjectableActivity;
import app.network3.UserSession;
import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Started with a vintage id that is not stored locally: loads the vintage from the backend, saves
 * it, then opens the vintage details screen with the extras it was given and closes itself. A
 * missing id, a failed request or an empty body closes the screen without opening anything.
 */
public class FetchVintageInfoActivity extends InjectableActivity {

    public FetchVintageInfoActivityBinding binding;
    /**
     * The request in flight, kept so onDestroy can cancel it; it stays null when onCreate returns
     * early.
     */
    public Call<VintageBackend> vintageCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FetchVintageInfoActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // A null intent or an intent without the id closes the screen before any request is made.
        if (intent == null || !intent.hasExtra("VINTAGE_ID")) {
            supportFinishAfterTransition();
            return;
        }
        // The 0 default is never used, since the extra was checked above.
        final long vintageId = intent.getLongExtra("VINTAGE_ID", 0L);
        // The id goes out as a decimal string, e.g. 12345 becomes "12345"; the last argument is
        // null when no state is stored.
        vintageCall = UserSession.getRestInterface().getVintageDetails(String.valueOf(vintageId), true, TopListInclude.reference, true, null, null,
                CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null));
        vintageCall.enqueue(new Callback<VintageBackend>() {
            @Override
            public void onResponse(Call<VintageBackend> call, Response<VintageBackend> response) {
                // The answer can arrive after the screen has begun finishing; then nothing is
                // saved or opened.
                if (isFinishing()) {
                    return;
                }
                // A non-2xx answer is treated like an empty body.
                VintageBackend body = response.isSuccessful() ? response.body() : null;
                if (body != null) {
                    VintageUtils.saveVintage(body, false);
                    openVintageDetails(vintageId);
                }
                supportFinishAfterTransition();
            }

            @Override
            public void onFailure(Call<VintageBackend> call, Throwable t) {
                if (!isFinishing()) {
                    supportFinishAfterTransition();
                }
            }
        });
    }

    /**
     * Hands the source screen and the deep link extras on to the details screen.
     */
    public final void openVintageDetails(long vintageId) {
        Intent intent = getIntent();
        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(this);
        builder.setVintageId(vintageId);
        builder.fromScreen = (AnalyticsSource) intent.getSerializableExtra("FROM_SCREEN");
        // Checked first so that the builder keeps its own value when the extra is absent, rather
        // than getting 0.
        if (intent.hasExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID")) {
            builder.exclusiveMerchantId = intent.getLongExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID", 0L);
        }
        builder.deepLinkSku = intent.getStringExtra("ARG_DEEPLINK_SKU");
        if (intent.hasExtra("ARG_DEEP_LINK_PRICE_ID")) {
            builder.deepLinkPriceId = intent.getLongExtra("ARG_DEEP_LINK_PRICE_ID", 0L);
        }
        if (intent.hasExtra("ARG_DEEPLINK_PID")) {
            builder.deepLinkPid = intent.getLongExtra("ARG_DEEPLINK_PID", 0L);
        }
        builder.start();
    }

    @Override
    public void onDestroy() {
        // Null when onCreate returned before building the request.
        if (vintageCall != null) {
            vintageCall.cancel();
        }
        super.onDestroy();
    }
}
