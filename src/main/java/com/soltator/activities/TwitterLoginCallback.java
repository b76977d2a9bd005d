package com.soltator.activities;

import com.soltator.CoreApplication;

/**
 * Twitter login started from the engagement share screen: once signed in, the user name is stored
 * and the tweet is queued as if the user had been signed in already; a failed login only shows its
 * message.
 */
public final class TwitterLoginCallback extends com.twitter.sdk.android.core.Callback<com.twitter.sdk.android.core.TwitterSession> {

    public final EngagementSocialActivity activity;

    public TwitterLoginCallback(EngagementSocialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void success(com.twitter.sdk.android.core.Result<com.twitter.sdk.android.core.TwitterSession> result) {
        activity.preferences.edit().putString("twitter_user_name", result.data.getUserName()).apply();
        activity.shareAndFinish();
    }

    @Override
    public final void failure(com.twitter.sdk.android.core.TwitterException exception) {
        CoreApplication.showToastMessage(exception.getMessage());
    }
}
