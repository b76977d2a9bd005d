package app.corrections;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.usercorrections.activities.ChangeWineConfirmationActivity;

import app.util2.UserVintageHelper;

import app.core.DatabaseHelper;

import w20.b_2;
import w20.d_2;
import w20.y_2;

/**
 * Network callback that refreshes the confirmation screen after the user vintage is changed.
 */
public final class ChangeWineConfirmationCallback implements d_2<UserVintageBackend> {

    public final ChangeWineConfirmationActivity activity;

    public ChangeWineConfirmationCallback(ChangeWineConfirmationActivity activity)   {
        this.activity = activity;
    }

    // Request failed: close the screen.
    @Override
    public final void l(b_2<UserVintageBackend> apiCall, Throwable t) {
        activity.dismissProgress();
        // Any transport failure ends the screen instead of showing an error.
        activity.supportFinishAfterTransition();
    }

    // Response received: store the updated user vintage and reload it, or close the screen on error.
    @Override
    public final void w(b_2<UserVintageBackend> call, y_2<UserVintageBackend> response) {
        // Progress is dismissed before the finishing check, so the dialog never stays up.
        activity.dismissProgress();

        // Skips the update when the activity is already closing, so a view that is going away is
        // not touched.
        if (activity.isFinishing()) return;

        if (response.a()) {
            UserVintageHelper.saveBackendReplacing(response.b);
            // Reloads from the local database after saving, so the screen shows the stored row.
            activity.userVintage = DatabaseHelper.getUserVintageDao2().load(activity.localUserVintageId);
            activity.loadVintageDetails();
        }
        else {
            activity.supportFinishAfterTransition();
        }
    }
}
