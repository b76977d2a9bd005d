/*
 * Completes a Twitter login for ShareWishlistActivity. On success it stores the Twitter user name,
 * turns sharing on in the UI and in preferences, and then registers the session with the backend.
 * The backend receives the session id together with the token and secret joined by a vertical bar;
 * for example, token abc and secret xyz are sent as abc|xyz. A failed Twitter login changes
 * nothing.
 */
package com.soltator.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import soltator.web.app.R;

import app.errors.ErrorParser;
import app.util4.FeatureFlags;
import retrofit2.Response;

public final class TwitterConnectCallback extends com.twitter.sdk.android.core.Callback<com.twitter.sdk.android.core.TwitterSession> {

    public final ShareWishlistActivity activity;

    public TwitterConnectCallback(ShareWishlistActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void success(com.twitter.sdk.android.core.Result result) {
        // Sharing is switched on locally before the backend call and stays on even if that call
        // fails.
        activity.preferences.edit().putString("twitter_user_name", ((com.twitter.sdk.android.core.TwitterSession) result.data).getUserName()).apply();
        activity.twitterCheckBox.setChecked(true);

        FeatureFlags.putBooleanPref(activity.preferences, "twitter_sharing_button", true);
        activity.updateTwitterSharingState();

        com.twitter.sdk.android.core.TwitterSession session = (com.twitter.sdk.android.core.TwitterSession) result.data;

        TwitterAuthToken authToken = (TwitterAuthToken)session.getAuthToken();

        activity.api.connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.getId()),
                authToken.token + "|" + authToken.secret).enqueue(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<Void> apiCall, @NonNull Response<Void> apiResponse) {
                // A successful connect needs no further action; only an error response is shown to
                // the user.
                if (apiResponse.isSuccessful()) {
                } else {
                    Log.w("ShareWishlistActivity", "message: " + apiResponse.message());

                    ErrorResponse errorResponse = ErrorParser.parseError(apiResponse);

                    // Uses the server's message if the error body parses to one, otherwise the
                    // generic oops text.
                    String errorMessage = null;
                    if (errorResponse != null && errorResponse.getError() != null) {
                        errorMessage = errorResponse.getError().getMessage();
                    } else {
                        errorMessage = activity.getString(R.string.oops_error);
                    }

                    activity.showErrorMessage(errorMessage);
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<Void> apiCall, @NonNull Throwable t) {
                // Transport failures are only logged, and the user sees no message.
                Log.e("ShareWishlistActivity", "connectToSocialNetwork failure");
            }
        });
    }

    @Override
    public final void failure(com.twitter.sdk.android.core.TwitterException exception) {
    }
}
