package social.tweet;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

import auth.b_2;

import mm.s_2;

/**
 * Fills the composer's profile photo from the s_2 result in b; a clears it to null.
 */
public final class ProfilePhotoCallback extends b_2<s_2>
{
	public final com.twitter.sdk.android.tweetcomposer.a_2 composer;

	public ProfilePhotoCallback(com.twitter.sdk.android.tweetcomposer.a_2 composer)
	{
		super();
		this.composer = composer;
	}

	@Override
	public final void a(z8.c_2 af)
	{
		ComposerView cv = this.composer.a;
		cv.setProfilePhotoView(null);
	}
	
	@Override
	public final void b(r5.a_2 authSuccess)
	{
		ComposerView cv = this.composer.a;
		// Throws ClassCastException if the carried result is not an s_2.
		s_2 user = (s_2) authSuccess.a;
		cv.setProfilePhotoView(user);
	}
}
