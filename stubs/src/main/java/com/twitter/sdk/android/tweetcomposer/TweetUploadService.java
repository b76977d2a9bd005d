// Stand-in for the Twitter Kit SDK's TweetUploadService (tweet-composer), which no registry serves.
// Twitter can't be reached here: each upload request ends by broadcasting the failure action with the
// tweet's text, so the caller can offer it again.
package com.twitter.sdk.android.tweetcomposer;

import android.app.IntentService;
import android.content.Intent;

public class TweetUploadService extends IntentService {
    public static final String UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";
    public static final String UPLOAD_FAILURE = "com.twitter.sdk.android.tweetcomposer.UPLOAD_FAILURE";
    public static final String EXTRA_TWEET_ID = "EXTRA_TWEET_ID";
    public static final String EXTRA_RETRY_INTENT = "EXTRA_RETRY_INTENT";
    static final String EXTRA_TWEET_TEXT = "EXTRA_TWEET_TEXT";

    public TweetUploadService() {
        super("TweetUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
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
