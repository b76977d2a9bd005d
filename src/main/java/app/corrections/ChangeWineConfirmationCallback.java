/*
 * Handles the result of a user-vintage update request for the change-wine confirmation screen.
 * Both outcomes first dismiss the screen's progress indicator. A successful body is saved locally,
 * and the screen then reloads its vintage from the database and redraws its details. A network
 * failure or a non-2xx response closes the screen.
 */
package app.corrections;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.usercorrections.activities.ChangeWineConfirmationActivity;

import app.util2.UserVintageHelper;

import app.core.DatabaseHelper;

import retrofit2.Call;
import retrofit2.Callback;

public final class ChangeWineConfirmationCallback implements Callback<UserVintageBackend> {

    public final ChangeWineConfirmationActivity activity;

    public ChangeWineConfirmationCallback(ChangeWineConfirmationActivity activity)   {
        this.activity = activity;
    }

    // Request failed: close the screen.
    @Override
    public final void onFailure(Call<UserVintageBackend> apiCall, Throwable t) {
        activity.dismissProgress();
        activity.supportFinishAfterTransition();
    }

    // Response received: store the updated user vintage and reload it, or close the screen on error.
    @Override
    public final void onResponse(Call<UserVintageBackend> call, retrofit2.Response<UserVintageBackend> response) {
        activity.dismissProgress();

        // Leaves a screen that is already closing untouched, though its progress has already been
        // hidden.
        if (activity.isFinishing()) return;

        if (response.isSuccessful()) {
            // Must run before the load below, which reads the stored row by the screen's local id
            // rather than using the response body directly.
            UserVintageHelper.saveBackendReplacing(response.body());
            activity.userVintage = DatabaseHelper.getUserVintageDao2().load(activity.localUserVintageId);
            activity.loadVintageDetails();
        }
        else {
            // A non-2xx response closes the screen, just as a network failure does.
            activity.supportFinishAfterTransition();
        }
    }
}
