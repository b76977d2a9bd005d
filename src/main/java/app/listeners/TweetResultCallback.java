/*
 * Retrofit callback for posting a tweet from the share activity; each outcome is reported through
 * showMessage with a string resource.
 */
package app.listeners;

import android.util.Log;

import com.soltator.activities.ShareToTwitterActivity;

import com.twitter.sdk.android.core.models.Tweet;
import soltator.web.app.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A successful response is reported as success and closes the screen; an unsuccessful response
 * or onFailure shows an error.
 */
public final class TweetResultCallback implements Callback<Tweet> {
    public final ShareToTwitterActivity activity;

    public TweetResultCallback(ShareToTwitterActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Tweet> call, Throwable error) {
        // Network or conversion failures are logged with the throwable and reported with the same
        // tweet_failed text as an HTTP error.
        Log.e("ShareToTwitterActivity", "error: ", error);
        activity.showMessage(activity.getString(R.string.tweet_failed));
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Tweet> call, Response<Tweet> response) {
        if (!response.isSuccessful()) {
            // Only the status code is logged; the error body is not read.
            Log.e("ShareToTwitterActivity", "error: HTTP " + response.code());
            activity.showMessage(activity.getString(R.string.tweet_failed));
            return;
        }
        activity.showMessage(activity.getString(R.string.tweet_succeeded));
        // finish comes after showMessage, so the success text is issued before the screen closes.
        activity.finish();
    }
}
