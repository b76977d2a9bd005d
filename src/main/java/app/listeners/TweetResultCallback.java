package app.listeners;

import android.util.Log;

import com.soltator.activities.ShareToTwitterActivity;

import com.twitter.sdk.android.core.models.Tweet;
import soltator.web.app.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Any response, even an unsuccessful one, is reported as success and closes the screen; only
 * onFailure shows an error.
 */
public final class TweetResultCallback implements Callback<Tweet> {
    public final ShareToTwitterActivity activity;

    public TweetResultCallback(ShareToTwitterActivity activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<Tweet> call, Throwable error) {
        Log.e("ShareToTwitterActivity", "error: ", error);
        activity.showMessage(activity.getString(R.string.tweet_failed));
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<Tweet> call, Response<Tweet> response) {
        // The message is shown before finish so it appears as the screen closes.
        activity.showMessage(activity.getString(R.string.tweet_succeeded));
        activity.finish();
    }
}
