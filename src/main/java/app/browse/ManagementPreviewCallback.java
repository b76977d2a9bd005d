/*
 * Handles the reply to a wine club management preview request. On success the activity finishes
 * with result -1, which is Activity.RESULT_OK, after its transition. On a failure or an error
 * status it shows a try-again-later snackbar and hides the content.
 */
package app.browse;

import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubManagementPreviewActivity;

import app.util2.MessageDialogs;

public final class ManagementPreviewCallback implements retrofit2.Callback<okhttp3.ResponseBody> {
    public final WineClubManagementPreviewActivity activity;

    public ManagementPreviewCallback(final WineClubManagementPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(final retrofit2.Call<okhttp3.ResponseBody> call, final Throwable error) {
        MessageDialogs.showSnackbarResource(this.activity, R.string.something_went_wrong_please_try_again_later);
        // 8 is View.GONE, so the content also stops taking layout space. An unsuccessful HTTP
        // status gets the same handling below.
        this.activity.binding.content.getRoot().setVisibility(8);
    }

    @Override
    public final void onResponse(final retrofit2.Call<okhttp3.ResponseBody> call, final retrofit2.Response<okhttp3.ResponseBody> response) {
        if (response.isSuccessful()) {
            this.activity.setResult(-1);
            // supportFinishAfterTransition lets any shared-element return transition play before
            // the activity closes and its caller receives the result.
            this.activity.supportFinishAfterTransition();
            return;
        }
        MessageDialogs.showSnackbarResource(this.activity, R.string.something_went_wrong_please_try_again_later);
        this.activity.binding.content.getRoot().setVisibility(8);
    }
}
