package app.listeners;

import android.util.Log;

import com.soltator.activities.ShareToTwitterActivity;

import mm.Tweet;
import soltator.web.app.R;
import w20.ApiCall;
import w20.ApiCallback;
import w20.ApiResponse;

/**
 * Any response, even an unsuccessful one, is reported as success and closes the screen; only
 * onFailure shows an error.
 */
public final class TweetResultCallback implements ApiCallback<Tweet> {
    public final ShareToTwitterActivity activity;

    public TweetResultCallback(ShareToTwitterActivity activity) {
        this.activity = activity;
    }

    @Override // w20.ApiCallback
    public final void onFailure(ApiCall<Tweet> call, Throwable error) {
        Log.e("ShareToTwitterActivity", "error: ", error);
        activity.showMessage(activity.getString(R.string.tweet_failed));
    }

    @Override // w20.ApiCallback
    public final void onResponse(ApiCall<Tweet> call, ApiResponse<Tweet> response) {
        // The message is shown before finish so it appears as the screen closes.
        activity.showMessage(activity.getString(R.string.tweet_succeeded));
        activity.finish();
    }
}
