/*
 * Receives the result of the status post made after a review image upload. Any response is
 * ignored, and only a failed call is logged and shown as a toast.
 */
package com.soltator.workers;

import android.util.Log;

import com.soltator.CoreApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.twitter.sdk.android.core.models.Tweet;

import soltator.web.app.R;

final class StatusUpdateCallback implements Callback<Tweet> {
    @Override
    public void onResponse(Call<Tweet> call, Response<Tweet> response) {

    }

    @Override
    public void onFailure(Call<Tweet> call, Throwable t) {
        Log.e("PostReviewOnTwitterWorker", "error: ", t);
        CoreApplication.showToast(R.string.error_posting_story);

    }
}
