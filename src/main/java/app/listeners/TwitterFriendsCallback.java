/*
 * Turns the result of a tweet request into one of two fixed status texts on the friends screen,
 * and logs transport errors with their stack trace.
 */
package app.listeners;

import android.util.Log;

import com.soltator.activities.TwitterFriendsActivity;

import com.twitter.sdk.android.core.models.Tweet;

/**
 * Callback for posting a tweet. Failures and error responses show a failure message; a
 * successful response shows the success message.
 */
public final class TwitterFriendsCallback implements retrofit2.Callback<Tweet> {
    public final TwitterFriendsActivity activity;

    public TwitterFriendsCallback(TwitterFriendsActivity twitterFriendsActivity) {
        this.activity = twitterFriendsActivity;
    }

    @Override
    public final void onFailure(retrofit2.Call<Tweet> apiCall, Throwable throwable) {
        int i = TwitterFriendsActivity.DEFAULT_VALUE;
        // Only transport failures are logged; an HTTP error response shows the same text without a
        // log entry.
        Log.e("TwitterFriendsActivity", "error: ", throwable);
        this.activity.showMessage("tweet failed");
    }

    @Override
    public final void onResponse(retrofit2.Call<Tweet> apiCall, retrofit2.Response<Tweet> apiResponse) {
        // The outcome depends on the status code alone; the returned Tweet body is not read.
        if (apiResponse.isSuccessful()) {
            this.activity.showMessage("tweet succeeded");
        } else {
            this.activity.showMessage("tweet failed");
        }
    }
}
