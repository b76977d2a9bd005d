/*
 * Handles the result of a body-less Retrofit request made from the wine club subscription
 * management screen. Every outcome hides the screen's progress bar. Success closes the screen with
 * its transition, and any other result shows a snackbar.
 */
package app.browse;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import app.util2.MessageDialogs;
import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ActivityFinishCallback implements Callback<Void> {
    public final WineClubSubscriptionManagementActivity2 activity;

    public ActivityFinishCallback(WineClubSubscriptionManagementActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        activity.progressBar.hide();
        MessageDialogs.showSnackbarResource(activity, R.string.something_went_wrong_please_try_again_later);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        activity.progressBar.hide();
        if (response.isSuccessful()) {
            activity.supportFinishAfterTransition();
        } else {
            ErrorResponse error = ErrorParser.parseError(response);
            // Uses the server's message when ErrorParser returns an error with a nested error
            // object. Otherwise it falls back to the generic oops string.
            MessageDialogs.showSnackbarMessage(activity, error != null && error.getError() != null ? error.getError().getMessage() : activity.getString(R.string.oops_error));
        }
    }
}
