/*
 * Retrofit callback for a mixed case request. When the request succeeds and returns a case, it
 * records a banner impression, stores the first case on the vintage details adapter and refreshes
 * that section. Failures and responses without a case leave the page untouched.
 */
package app.listeners;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;

import app.analytics.AnalyticsTracker;
import app.feedback.MixedCaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.reviews.VintageDetailsAdapter;

public final class MixedCaseCallback implements Callback<MixedCases> {
    public final VintageDetailsBaseActivity activity;

    public MixedCaseCallback(VintageDetailsBaseActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<MixedCases> call, Throwable t) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<MixedCases> call, Response<MixedCases> response) {
        if (response.isSuccessful()) {
            MixedCase mc = MixedCaseHelper.getFirstMixedCase(response.body());
            if (mc != null) {
                activity.analytics.track(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "mixed_case_wine_page");
                VintageDetailsAdapter adapter = activity.vintageDetailsAdapter;
                // The case is stored before refreshSection so that the refreshed section can read
                // it.
                adapter.mixedCase = mc;
                activity.refreshSection(adapter);
            }
        }
    }
}
