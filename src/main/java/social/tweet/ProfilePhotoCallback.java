package social.tweet;

import com.twitter.sdk.android.tweetcomposer.ComposerView;

import com.twitter.sdk.android.core.Callback;

import com.twitter.sdk.android.core.models.User;

/**
 * Fills the composer's profile photo from the User result in success; failure clears it to null.
 */
public final class ProfilePhotoCallback extends Callback<User>
{
	public final com.twitter.sdk.android.tweetcomposer.ComposerController composer;

	public ProfilePhotoCallback(com.twitter.sdk.android.tweetcomposer.ComposerController composer)
	{
		super();
		this.composer = composer;
	}

	@Override
	public final void failure(com.twitter.sdk.android.core.TwitterException af)
	{
		ComposerView cv = this.composer.composerView;
		cv.setProfilePhotoView(null);
	}
	
	@Override
	public final void success(com.twitter.sdk.android.core.Result authSuccess)
	{
		ComposerView cv = this.composer.composerView;
		// Throws ClassCastException if the carried result is not a User.
		User user = (User) authSuccess.data;
		cv.setProfilePhotoView(user);
	}
}
