/*
 * Continues a tweet upload once its media upload finishes. On success, it passes the session, the
 * tweet text and the returned media id to the TweetUploadService. On failure, it hands the
 * exception to the service's fail method.
 */
package social.tweet;

import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterSession;

import com.twitter.sdk.android.core.models.Media;

public final class TweetUploadCallback extends Callback<Media>
{
	public final TweetUploadService service;
	public final TwitterSession session;
	public final String text;

	public TweetUploadCallback(TweetUploadService tweetUploadService, TwitterSession twitterUserSession, String str)
	{
		super();
		this.service = tweetUploadService;
		this.session = twitterUserSession;
		this.text = str;
	}

	@Override
	public final void failure(com.twitter.sdk.android.core.TwitterException af)
	{
		TweetUploadService tweetUploadService = this.service;
		tweetUploadService.fail(af);
	}

	@Override
	public final void success(com.twitter.sdk.android.core.Result authSuccess)
	{
		TweetUploadService tweetUploadService = this.service;
		TwitterSession twitterUserSession = this.session;
		String str = text;
		// The cast throws ClassCastException if the result carries something other than Media.
		Media tweet = (Media)authSuccess.data;
		// The media_id_string field of the Media result is passed on as the media id.
		String mediaId = tweet.mediaId;
		tweetUploadService.uploadTweetWithMedia(twitterUserSession, str, mediaId);
	}
}
