/*
 * Connects or disconnects the signed-in user's Twitter account, deciding by whether the
 * twitter_user_name preference is set. With no user name, it runs the Twitter login through
 * TwitterAuthClient, which reports back via onActivityResult. It then stores the name and sends
 * the user id and token pair to the server before finishing. With a stored name, it shows the
 * shared disconnect dialog: confirming sends a disconnect request and cancelling finishes. Without
 * a signed-in user or network, it finishes at once.
 */
package com.soltator.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.twitter.sdk.android.core.TwitterAuthToken;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.dialogfragments.SignOutFromDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;

import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import app.prefs.TwitterDisconnectCallback;
import app.util.CompatUtils;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import app.errors.ErrorParser;

import org.json.JSONObject;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConnectToTwitterActivity extends BaseFragmentActivity implements SignOutFromDialogFragment.SignOutFromListener {

	public static final int DEFAULT_RESULT = RESULT_CANCELED;

	/**
	 * Set only when a login is started; it stays null on the disconnect path.
	 */
	public TwitterAuthClient twitterLogin;

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// TwitterAuthClient delivers its login result through this activity's onActivityResult, so
		// without this forward its callback would never run.
		if(twitterLogin != null) {
			twitterLogin.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(CoreApplication.getUserId() > 0 && CompatUtils.isNetworkConnected()) {
			final String twitterUserId = preferences.getString("twitter_user_name", "");

			if(TextUtils.isEmpty(twitterUserId)) {
				twitterLogin = new TwitterAuthClient();
				twitterLogin.authorize(this, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
					@Override
					public void failure(TwitterException error) {
						ConnectToTwitterActivity.this.finish();
					}

					@Override
					public void success(Result<TwitterSession> success) {

						// The name is stored before the server call, so it is kept even if that
						// call later fails.
						preferences.edit().putString("twitter_user_name", success.data.getUserName()).apply();

						final TwitterSession twitterUserSession = success.data;
						final TwitterAuthToken token = twitterUserSession.getAuthToken();
						// The token and secret travel as one pipe-joined string; for example,
						// token abc and secret xyz give abc|xyz.
						String fullName = String.format("%s|%s", token.token, token.secret);
						String userId = String.valueOf(twitterUserSession.getUserId());
						apiService.connectToSocialNetwork(SocialNetwork.twitter, userId, fullName).enqueue(new Callback<Void>() {
							@Override
							public void onFailure(Call<Void> call, Throwable t) {
								Log.e("ConnectToTwitterActivity", "connectToSocialNetwork failure");
								finish();
							}

							@Override
							public void onResponse(Call<Void> call, Response<Void> response) {
								response.isSuccessful();

								if (!response.isSuccessful()) {
									Log.w("ConnectToTwitterActivity", "message: " + response.message());

									final ErrorResponse errorResponse = ErrorParser.parseError(response);
									// Falls back to the generic oops text when the body has no
									// parsable error or no error message.
									final String errorMessage = errorResponse != null && errorResponse.getError() != null ? errorResponse.getError().getMessage() : getString(R.string.oops_error);
									showErrorMessage(errorMessage);
								}

								// The activity finishes after both successful and unsuccessful
								// responses.
								finish();
							}
						});
					}
				});

			} else {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("signOutFromDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                final SignOutFromDialogFragment signOutFromDialogFragment = new SignOutFromDialogFragment();
                final Bundle arguments = new Bundle();
                // Type 1 is passed here; the Facebook screen passes 0.
                arguments.putInt("arg_type", 1);
                signOutFromDialogFragment.setArguments(arguments);
                signOutFromDialogFragment.show(ft, "signOutFromDialog");
			}

		} else {
			finish();
		}
	}


	/**
	 * Does nothing here; this screen ends from its Twitter and server callbacks instead.
	 */
	@Override
	public final void onJsonResult(JSONObject json, boolean error) {

	}

	@Override
	public final void onDisconnectConfirmed() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.show();

		// The progress dialog shown above is passed to the callback along with this activity.
		apiService.disconnectFromSocialNetwork(SocialNetwork.twitter).enqueue(new TwitterDisconnectCallback(this, progressDialog));
	}

	@Override
	public final void onDisconnectCancelled() {
		finish();
	}
}
