/*
 * Handles the server's answer to a report submission. On success it opens the confirmation screen
 * and closes this one. On an error response or a network failure it shows a snackbar message, and
 * the progress bar is hidden in every path.
 */
package app.browse;

import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.ErrorResponse;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.ReportSubmittedActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;

import app.errors.ErrorParser;
import app.util2.MessageDialogs;

public final class ReportCallback implements retrofit2.Callback<Void> {
    public final UGCReportTypeWithBottomSheetBehaviour activity;

    public ReportCallback(UGCReportTypeWithBottomSheetBehaviour activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
        // Hidden before the result is checked, so the spinner never stays visible after any
        // response.
        this.activity.progressBar.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            Intent intent = new Intent(this.activity, ReportSubmittedActivityWithBottomSheetBehaviour.class);
            this.activity.startActivity(intent);
            // Closes the report screen after starting the confirmation, so going back skips the
            // form.
            this.activity.supportFinishAfterTransition();
        } else {
            ErrorResponse errorResponse = ErrorParser.parse(response);
            // Uses the server's error message when the body parses and has an error; otherwise it
            // falls back to the generic oops text.
            MessageDialogs.showSnackbarMessage(this.activity, (errorResponse == null || errorResponse.getError() == null) ? this.activity.getString(R.string.oops_error) : errorResponse.getError().getMessage());
        }
    }

    @Override
    public final void onFailure(retrofit2.Call<Void> call, Throwable t) {
        this.activity.progressBar.setVisibility(View.GONE);
        UGCReportTypeWithBottomSheetBehaviour ugcReportTypeWithBottomSheetBehaviour = this.activity;
        // Network failures always get the fixed try-again-later text, since there is no response
        // body to read.
        MessageDialogs.showSnackbarMessage(ugcReportTypeWithBottomSheetBehaviour, ugcReportTypeWithBottomSheetBehaviour.getString(R.string.something_went_wrong_please_try_again_later));
    }
}
