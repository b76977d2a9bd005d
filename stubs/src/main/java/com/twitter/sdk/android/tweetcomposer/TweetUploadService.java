// Stand-in for the Twitter Kit SDK's TweetUploadService (tweet-composer), which no registry serves.
// Twitter can't be reached here: each upload request ends by broadcasting the failure action with the
// tweet's text, so the caller can offer it again.
// A tweet with uploaded media is posted through the REST client, whose unsigned request the server refuses.
package com.twitter.sdk.android.tweetcomposer;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

public class TweetUploadService extends IntentService {
    public static final String UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
    public static final String UPLOAD_FAILURE = "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE";
    public static final String EXTRA_TWEET_ID = "EXTRA_TWEET_ID";
    public static final String EXTRA_RETRY_INTENT = "EXTRA_RETRY_INTENT";
    static final String EXTRA_TWEET_TEXT = "EXTRA_TWEET_TEXT";
    static final String TAG = "TweetUploadService";

    /** The upload request being handled, offered back when the upload fails. */
    Intent intent;

    public TweetUploadService() {
        super("TweetUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        this.intent = intent;
        fail(intent);
    }

    /** Posts the tweet's text with the uploaded media's id as the given user. */
    public void uploadTweetWithMedia(TwitterSession session, String text, String mediaId) {
        new TwitterApiClient(session).getStatusesService()
                .update(text, null, null, null, null, null, null, null, mediaId)
                .enqueue(new Callback<Tweet>() {
                    @Override
                    public void success(Result<Tweet> result) {
                        succeed(result.data.id);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        fail(exception);
                    }
                });
    }

    /** Reports a failed upload step and ends the service, offering the request back. */
    public void fail(TwitterException e) {
        Log.e(TAG, "Post Tweet failed", e);
        fail(intent);
    }

    void fail(Intent original) {
        Intent failure = new Intent(UPLOAD_FAILURE);
        failure.putExtra(EXTRA_RETRY_INTENT, original);
        failure.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(failure);
        stopSelf();
    }

    void succeed(long tweetId) {
        Intent success = new Intent(UPLOAD_SUCCESS);
        success.putExtra(EXTRA_TWEET_ID, tweetId);
        success.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(success);
        stopSelf();
    }
}
