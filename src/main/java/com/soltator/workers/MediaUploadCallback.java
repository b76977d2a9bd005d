/*
 * Handles the result of the image upload that PostReviewOnTwitterWorker starts for a stored
 * review. After a successful upload it posts a status with the prepared text and the returned
 * media id, and StatusUpdateCallback handles that second call. A failed upload call is logged and
 * shown as a toast.
 */
package com.soltator.workers;

import android.util.Log;

import com.twitter.sdk.android.core.services.StatusesService;
import com.soltator.CoreApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterCore;

import com.twitter.sdk.android.core.models.Media;

import soltator.web.app.R;

final class MediaUploadCallback implements Callback<Media> {
    /**
     * Prepared before the upload and used as the status body once the media id is known.
     */
    private final String tweetText;

    public MediaUploadCallback(String tweetText) {
        this.tweetText = tweetText;
    }

    @Override
    public void onResponse(Call<Media> call, Response<Media> response) {
        if (response.isSuccessful()) {
            //Once the upload is complete we can post the status update. Notice the update endpoint is not in the `MediaService`
            final Media upload = response.body();
            final StatusesService statusesService = new TwitterApiClient(TwitterCore.getInstance().getSessionManager().getActiveSession()).getStatusesService();
            // Sends no reply target or location, leaves both boolean flags false, and attaches
            // only the uploaded media id.
            statusesService
                    .update(tweetText, null, Boolean.FALSE,
                            null, null, null,
                            Boolean.FALSE, Boolean.FALSE, upload.mediaId).enqueue(new StatusUpdateCallback());
        }
    }

    @Override
    public void onFailure(Call<Media> call, Throwable t) {
        Log.e("PostReviewOnTwitterWorker", "error: ", t);
        CoreApplication.showToast(R.string.error_posting_story);
    }
}
