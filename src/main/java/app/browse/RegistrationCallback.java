/*
 * Handles the result of a body-less Retrofit request from the wine club subscription management
 * screen. On success it keeps the progress bar shown and runs ActionRunnable task 0 on a one-shot
 * background executor. That task reloads the subscription info and posts it back to the UI thread.
 * Failures hide the bar and show the server's message or a generic one in a snackbar.
 */
package app.browse;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.MessageDialogs;
import app.errors.ErrorParser;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RegistrationCallback implements Callback<Void> {
    public final WineClubSubscriptionManagementActivity2 activity;

    public RegistrationCallback(WineClubSubscriptionManagementActivity2 wineClubSubscriptionActivity) {
        this.activity = wineClubSubscriptionActivity;
    }

    @Override
    public final void onFailure(Call<Void> call, Throwable t) {
        this.activity.progressBar.hide();
        MessageDialogs.showSnackbarResource(this.activity, R.string.something_went_wrong_please_try_again_later);
    }

    @Override
    public final void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            this.activity.progressBar.show();
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Task 0 casts its payload to RegistrationCallback and reads this.activity, so this
            // callback itself is passed as the payload.
            executor.execute(new ActionRunnable(this, 0));
            executor.shutdown();
            return;
        }
        this.activity.progressBar.hide();
        ErrorResponse error = ErrorParser.parseError(response);
        // Falls back to the oops string when the error cannot be parsed or has no nested error.
        MessageDialogs.showSnackbarMessage(this.activity, (error == null || error.getError() == null) ? this.activity.getString(R.string.oops_error) : error.getError().getMessage());
    }
}
