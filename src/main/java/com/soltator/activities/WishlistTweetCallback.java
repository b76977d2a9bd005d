package com.soltator.activities;

import android.util.Log;

import com.soltator.CoreApplication;
import com.twitter.sdk.android.core.models.Tweet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Ends the wishlist tweet that the share screen posts in the background: a posted tweet needs no
 * action (the screen may already be closed); a failure is logged and shown as a toast.
 */
public final class WishlistTweetCallback implements Callback<Tweet> {

    @Override
    public final void onResponse(Call<Tweet> call, Response<Tweet> response) {
    }

    @Override
    public final void onFailure(Call<Tweet> call, Throwable error) {
        Log.e("ShareWishlistActivity", "error: ", error);
        CoreApplication.showToast(R.string.tweet_failed);
    }
}
