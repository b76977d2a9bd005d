/*
 * Handles the result of a user-vintage update request for the wine-search edit screen. Both
 * outcomes first dismiss and clear the screen's progress dialog. On success the returned vintage
 * is saved and the screen's userVintage field is read back from the database. A network failure or
 * a non-2xx response shows a load error instead. In every case the screen is left open.
 */
package app.corrections;

import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.usercorrections.activities.EditWineSearchActivity;

import app.util2.UserVintageHelper;

import app.core.DatabaseHelper;

import retrofit2.Call;
import retrofit2.Callback;

public final class EditWineSearchCallback implements Callback<UserVintageBackend> {

    public final EditWineSearchActivity activity;

    public EditWineSearchCallback(EditWineSearchActivity activity)   {
        this.activity = activity;
    }

    // Request failed: hide the progress dialog and report the error.
    @Override
    public final void onFailure(Call<UserVintageBackend> apiCall, Throwable t) {
        // The null check lets this run even when no dialog is showing. Clearing the field means a
        // later check finds nothing to dismiss.
        if (activity.progressDialog != null){
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
        EditWineSearchActivity.showLoadError(activity);
    }

    // Response received: store the updated user vintage and reload it, or report the error.
    @Override
    public final void onResponse(Call<UserVintageBackend> call, retrofit2.Response<UserVintageBackend> response) {
        if (activity.progressDialog != null){
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }

        // Returns only after hiding the dialog, so a closing screen is neither updated nor shown
        // an error.
        if (activity.isFinishing()) return;

        if (response.isSuccessful()) {
            UserVintageHelper.saveBackendReplacing(response.body());
            // Reads back the copy that saveBackendReplacing just stored, looked up by the screen's
            // userVintageId.
            activity.userVintage = DatabaseHelper.getUserVintageDao2().load(activity.userVintageId);
        }
        else {
            EditWineSearchActivity.showLoadError(activity);
        }
    }
}
