package app.listeners;

import android.util.Log;

import com.soltator.activities.TwitterFriendsActivity;

import twitter.Tweet;

/**
 * Callback for posting a tweet. Failures are only logged; any response, including an error
 * response, shows the success message.
 */
public final class TwitterFriendsCallback implements w20.d_2<Tweet> {
    public final TwitterFriendsActivity activity;

    public TwitterFriendsCallback(TwitterFriendsActivity twitterFriendsActivity) {
        this.activity = twitterFriendsActivity;
    }

    @Override
    public final void l(w20.b_2<Tweet> apiCall, Throwable throwable) {
        int i = TwitterFriendsActivity.DEFAULT_VALUE;
        Log.e("TwitterFriendsActivity", "error: ", throwable);
    }

    @Override
    public final void w(w20.b_2<Tweet> apiCall, w20.y_2<Tweet> apiResponse) {
        this.activity.showMessage("tweet succeeded");
    }
}
