package com.soltator.workers;

import android.util.Log;

import com.soltator.CoreApplication;

import rest.ApiCall;
import rest.ApiCallback;
import rest.ApiResponse;

import twittermodels.Tweet;

import soltator.web.app.R;

/**
 * Ends the chain for tweets built from the input message. A successful post needs no action; a
 * failure is logged and shown as a toast.
 */
final class TextStatusUpdateCallback implements ApiCallback<Tweet> {

    @Override
    public void onResponse(ApiCall<Tweet> call, ApiResponse<Tweet> response) {
    }

    @Override
    public void onFailure(ApiCall<Tweet> call, Throwable t) {
        Log.e("PostReviewOnTwitterWorker", "error: ", t);
        CoreApplication.showToast(R.string.error_posting_story);
    }
}
