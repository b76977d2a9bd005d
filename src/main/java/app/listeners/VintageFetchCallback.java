/*
 * Completes a vintage pick once the create-vintage request returns, unless the select screen is
 * already finishing. In every other case it opens the details screen tagged with the global search
 * source, dismisses the progress dialog and closes the select screen. Only a successful response
 * with a body opens the returned vintage, saving it first when no stored row has its id. A
 * failure, an HTTP error or an empty body opens the vintage the activity already holds instead.
 */
package app.listeners;

import android.app.ProgressDialog;

import app.util2.AnalyticsSource;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;
import com.soltator.activities.SelectVintageActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.core.DatabaseHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VintageFetchCallback implements Callback<VintageBackend> {
    public final SelectVintageActivity activity;
    public final ProgressDialog dialog;

    public VintageFetchCallback(SelectVintageActivity activity2, ProgressDialog progressDialog) {
        activity = activity2;
        dialog = progressDialog;
    }

    @Override
    public final void onFailure(Call<VintageBackend> apiCall, Throwable th) {
        // A finishing screen gets no new screen, and its dialog is left as it is.
        if (!activity.isFinishing()) {
            VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
            builder.setVintageId(activity.vintage.getId());
            builder.fromScreen = AnalyticsSource.GLOBAL_SEARCH;
            builder.start();
            dialog.dismiss();
            activity.supportFinishAfterTransition();
        }
    }

    @Override
    public final void onResponse(Call<VintageBackend> apiCall, Response<VintageBackend> apiResponse) {
        AnalyticsSource analyticsSource = AnalyticsSource.GLOBAL_SEARCH;
        if (!activity.isFinishing()) {
            if (apiResponse.isSuccessful()) {
                VintageBackend vintageBackend = apiResponse.body();
                if (vintageBackend != null) {
                    // An existing stored row is not overwritten. Any save happens before the
                    // details screen is started with this id.
                    if (DatabaseHelper.getVintageDao2().load(vintageBackend.getId()) == null) {
                        VintageUtils.saveVintage(vintageBackend, false);
                    }
                    SelectVintageActivity a = activity;
                    VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(a);
                    builder.setVintageId(vintageBackend.getId());
                    builder.fromScreen = analyticsSource;
                    builder.start();
                } else {
                    VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(activity);
                    builder.setVintageId(activity.vintage.getId());
                    builder.fromScreen = analyticsSource;
                    builder.start();
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.supportFinishAfterTransition();
                return;
            }
            // Reached for unsuccessful HTTP responses, which are handled the same way as
            // onFailure.
            SelectVintageActivity a = activity;
            VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(a);
            builder.setVintageId(activity.vintage.getId());
            builder.fromScreen = analyticsSource;
            builder.start();
            dialog.dismiss();
            activity.supportFinishAfterTransition();
        }
    }
}
