package social.tweet;

import com.twitter.sdk.android.tweetcomposer.TweetUploadService;

import auth.b_2;
import auth.o_2;

import mm.j_2;

/**
 * Hands the upload result to TweetUploadService together with the session and text captured at
 * construction.
 */
public final class TweetUploadCallback extends b_2<j_2>
{
	public final TweetUploadService service;
	public final o_2 session;
	public final String text;

	public TweetUploadCallback(TweetUploadService tweetUploadService, o_2 twitterUserSession, String str)
	{
		super();
		this.service = tweetUploadService;
		this.session = twitterUserSession;
		this.text = str;
	}

	@Override
	public final void a(z8.c_2 af)
	{
		TweetUploadService tweetUploadService = this.service;
		tweetUploadService.a(af);
	}

	@Override
	public final void b(r5.a_2 authSuccess)
	{
		TweetUploadService tweetUploadService = this.service;
		o_2 twitterUserSession = this.session;
		String str = text;
		j_2 tweet = (j_2)authSuccess.a;
		// The b field of the j_2 result is passed on as the media id.
		String mediaId = tweet.b;
		tweetUploadService.b(twitterUserSession, str, mediaId);
	}
}
