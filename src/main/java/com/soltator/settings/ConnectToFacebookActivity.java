/*
 * Decides at once whether to connect or disconnect Facebook, then finishes. onCreate finishes
 * straight away when there is no signed-in user or no network. With no stored Facebook id, it
 * finishes if an SDK access token already exists and otherwise starts the inherited Facebook
 * login. With a stored id, it shows the disconnect dialog. That dialog reports back through
 * onDisconnectConfirmed, which starts the disconnect request, or through onDisconnectCancelled,
 * which finishes. onJsonResult ends the activity with RESULT_OK.
 */
package com.soltator.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.dialogfragments.SignOutFromDialogFragment;
import com.soltator.jsonModels.SocialNetwork;

import app.network3.UserSession;
import app.prefs.FacebookDisconnectCallback;
import app.util.CompatUtils;

import org.json.JSONObject;

import soltator.web.app.R;

public class ConnectToFacebookActivity extends BaseFragmentActivity implements SignOutFromDialogFragment.SignOutFromListener {

	public static final int DEFAULT_RESULT = RESULT_CANCELED;

	@Override
	public final void onJsonResult(JSONObject json, boolean error) {
		// The activity returns RESULT_OK whatever the error flag says.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public final void onDisconnectConfirmed() {

		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.please_wait));
		progressDialog.show();

		UserSession.getServiceClient();
		// The progress dialog shown above is handed to the callback together with this activity.
		UserSession.getRestInterface().disconnectFromSocialNetwork(SocialNetwork.facebook).enqueue(new FacebookDisconnectCallback(this, progressDialog));
	}

	@Override
	public final void onDisconnectCancelled() {
		finish();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(CoreApplication.getUserId() > 0 && CompatUtils.isNetworkConnected()) {
			final String facebookUserId = preferences.getString("facebook_user_id", "");
			if(TextUtils.isEmpty(facebookUserId)) {
                if(AccessToken.getCurrentAccessToken() != null && !TextUtils.isEmpty(AccessToken.getCurrentAccessToken().getToken())){
                    finish();
                } else {
                    loginWithFacebook(true, true);
                }

			} else {
				// Don't handle any logic with fake email.
				String email = preferences.getString("user_name", "");
				if(!TextUtils.isEmpty(email) && email.endsWith("@mailhost.example")) {
					finish();
				} else {

					FragmentManager fm = getSupportFragmentManager();
					FragmentTransaction ft = fm.beginTransaction();
					// Any dialog left under the same tag is removed in this same transaction, so
					// only one disconnect dialog is showing.
					Fragment prev = getSupportFragmentManager().findFragmentByTag("signOutFromDialog");
					if (prev != null) {
						ft.remove(prev);
					}
					ft.addToBackStack(null);


					final SignOutFromDialogFragment signOutFromDialogFragment = new SignOutFromDialogFragment();
					final Bundle arguments = new Bundle();
					// Type 0 is passed here, while the Twitter screen passes 1.
					arguments.putInt("arg_type", 0);
					signOutFromDialogFragment.setArguments(arguments);
					signOutFromDialogFragment.show(ft, "signOutFromDialog");
				}
			}

		} else {
			finish();
		}
	}
}
