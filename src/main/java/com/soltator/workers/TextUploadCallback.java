/*
 * Handles the image upload started for a message given directly in the work input. After a
 * successful upload it posts the stored text as a status with the returned media id, and
 * TextStatusUpdateCallback handles that post. A failed upload call is logged and shown as a toast,
 * while an unsuccessful response posts nothing.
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

final class TextUploadCallback implements Callback<Media> {
    private final String tweetText;

    public TextUploadCallback(String tweetText) {
        this.tweetText = tweetText;
    }

    @Override
    public void onResponse(Call<Media> call, Response<Media> response) {
        if (response.isSuccessful()) {
            //Once the upload is complete we can post the status update. Notice the update endpoint is not in the `MediaService`
            final Media upload = response.body();
            final StatusesService statusesService = new TwitterApiClient(TwitterCore.getInstance().getSessionManager().getActiveSession()).getStatusesService();
            // The status is sent with no reply target or location, both boolean flags false, and
            // the single uploaded media id.
            statusesService
                    .update(tweetText, null, Boolean.FALSE,
                            null, null, null,
                            Boolean.FALSE, Boolean.FALSE, upload.mediaId).enqueue(new TextStatusUpdateCallback());
        }
    }

    @Override
    public void onFailure(Call<Media> call, Throwable mediaUploadResult) {
        Log.e("PostReviewOnTwitterWorker", "error: ", mediaUploadResult);
        CoreApplication.showToast(R.string.error_posting_story);
    }
}
