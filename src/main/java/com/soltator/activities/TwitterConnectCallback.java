package com.soltator.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import soltator.web.app.R;

import app.errors.ErrorParser;
import app.prefs.FeatureFlags;
import w20.y_2;

/**
 * Twitter login callback that stores the session, turns on sharing, then links the account on the
 * server.
 */
public final class TwitterConnectCallback extends hm.b_2<hm.o_2> {

    public final ShareWishlistActivity activity;

    public TwitterConnectCallback(ShareWishlistActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void b(r5.a_2 result) {
        // Name, checkbox and flag are set before the server call and stay set even if that call
        // fails.
        activity.preferences.edit().putString("twitter_user_name", ((hm.o_2) result.a).c()).apply();
        activity.twitterCheckBox.setChecked(true);

        FeatureFlags.setBoolean(activity.preferences, "twitter_sharing_button", true);
        activity.updateTwitterSharingState();

        hm.f_2 session = (hm.o_2) result.a;

        TwitterAuthToken authToken = (TwitterAuthToken)session.a();

        activity.api.connectToSocialNetwork(SocialNetwork.twitter, String.valueOf(session.b()),
                authToken.b + "|" + authToken.c).u0(new w20.d_2<Void>() {
            @Override
            public void w(@NonNull w20.b_2<Void> apiCall, @NonNull y_2<Void> apiResponse) {
                // Success needs no action; on failure a parsed server message is shown, or a
                // generic error if none can be read.
                if (apiResponse.a()) {
                } else {
                    Log.w("ShareWishlistActivity", "message: " + apiResponse.a.c);

                    ErrorResponse errorResponse = ErrorParser.parseError(apiResponse);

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
            public void l(@NonNull w20.b_2<Void> apiCall, @NonNull Throwable t) {
                // Transport failures are only logged; the user sees no message.
                Log.e("ShareWishlistActivity", "connectToSocialNetwork failure");
            }
        });
    }

    @Override
    public final void a(z8.c_2 exception) {
    }
}
