/*
 * Runs the sign-up screen: the email button opens CreateNewAccountActivity, the "already have an
 * account" text opens SignInActivity, and the Facebook and Google buttons start social logins.
 * Login results come back through overridden callbacks and through EventBus events delivered on
 * the main thread. A resolved email leads either to a Facebook OAuth exchange or to a merge
 * dialog. The dialog's combine or discard choice calls mergeUserAccount, whose reply passes
 * through CombineAccountCallback and UserFetchCallback back into onUserLoaded, which stores the
 * profile, starts refreshes and leaves the screen. The fields email, socialLoginComplete,
 * isMergeFlow and progressDialog carry state between these asynchronous steps, so each handler
 * relies on what earlier ones stored.
 */
package com.soltator.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.MergeAccountDialogFragment;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.ViewUtils;
import com.soltator.workers.DownloadUserWineDataWorker;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.analytics.AnalyticsTracker.SignInMethod;
import net.ellazo.ApiClient;
import api.ApiComponent;
import auth2.AuthRefresher;
import app.contracts.LoginCallbacks;
import listeners.CredentialSaveListener;
import app.core.DatabaseHelper;
import di.ServiceLocator;
import org.greenrobot.eventbus.Subscribe;
import app.events.OptionalText;
import app.events.FacebookLoginFailedEvent;
import app.events.GoogleLoginFailedEvent;
import app.events.TextHolder;
import app.feedback.MarketSettingsLoader;
import app.feedback.ShopOnboarding;
import app.util2.GoogleSignInManager;
import app.util2.UserLoadedCallback;
import app.util2.UserUtils;
import retrofit2.Call;
import retrofit2.Response;
import app.util4.FeatureFlags;
import app.profile.ProfileFragment2;
import app.network3.UserSession;
import app.events.UserUpdatedEvent;
import app.util.CompatUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import soltator.web.app.R;

public class RegisterActivity extends BaseFragmentActivity implements UserLoadedCallback, MergeAccountDialogFragment.MergeAccountCallbacks, View.OnClickListener, LoginCallbacks, CredentialSaveListener {

	public static final int DEFAULT_STATUS = 0;
	public String email;
	public Button emailRegistrationButton;
	public TextView alreadyAccountText;

	public ProgressBar progressBar;
	/**
	 * Set in init from CoreApplication.getUserId() and later passed to trackUserRegistrationTime
	 * in onUserLoaded.
	 */
	public long appStartTime;
	/**
	 * Copied from CombineAccountCallback by UserFetchCallback just before onUserLoaded runs; when
	 * true, onUserLoaded wipes local data first.
	 */
	public boolean isMergeFlow;
	public Button facebookRegistrationButton;
	public Button googleRegistrationButton;
	/**
	 * Set once an OptionalText event arrives; while true, onLoginCancelled and onGoogleLoginFailed
	 * do nothing, so a late Google failure cannot recreate the screen.
	 */
	public boolean socialLoginComplete;
	
	/**
	 * Null when no dialog exists: showProgressDialog reuses a live one, and dismissProgressDialog
	 * nulls it so the next show builds a new one.
	 */
	public ProgressDialog progressDialog;
    public String facebookUserId;
    public String accessToken;

    public final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public final void init() {
		// Called once from onCreate, after the email and sign-in listeners are attached.
		appStartTime = CoreApplication.getUserId();
	}

	/**
	 * Disabled when a Facebook login starts; re-enabled by onResume and onSocialLoginFailed.
	 */
	public final void setButtonsEnabled(boolean enabled) {
		emailRegistrationButton.setEnabled(enabled);
		alreadyAccountText.setEnabled(enabled);
		facebookRegistrationButton.setEnabled(enabled);
		googleRegistrationButton.setEnabled(enabled);
	}

	/**
	 * "I have an account": opens sign-in for request 1, whose answer closes this screen too.
	 */
	public final void showAppHomePage() {
		startActivityForResult(new Intent(this, SignInActivity.class), 1);
	}

	/**
	 * Chooses how CombineAccountCallback.onMergeFailure reports a failed merge.
	 */
	public enum LoginMethod {
		FB, EMAIL, GOOGLE
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is offered to GoogleSignInManager first, whatever the request code.
		GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);

		// Request 1 is the sign-in screen from showAppHomePage. Any result, including a cancel,
		// closes this screen with RESULT_OK.
		if (requestCode == 1) {
			setResult(RESULT_OK);
			finish();
		}
	}
    
    /**
     * Facebook email resolved. Without a stored facebook_email, a current user or a non-empty
     * alias, it goes straight to the OAuth exchange. Otherwise it saves the credential first, and
     * both onSuccess and onFailure of that save lead to the same exchange via retryFacebookLogin.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalText event) {
        dismissProgressDialog();
        email = event.text;
        socialLoginComplete = true;
        User user = app.social.UserUtils.getCurrentUser();
        String mail = preferences.getString("facebook_email", "");
        if (mail.isEmpty() || user == null || user.getAlias().isEmpty()) {
            requestFacebookOAuthToken();
        } else {
            GoogleSignInManager.getInstance().saveFacebookCredential(this, user.getAlias(), mail, this);
        }
    }

    /**
     * Exchanges the current Facebook token for an OAuth token; a success opens merge dialog type
     * 2, a non-success response opens the profile instead and a network failure is reported as a
     * failed social login.
     */
    public final void requestFacebookOAuthToken() {
        final String clientSecret = "CLIENT_SECRET_PLACEHOLDER";
        final String clientId = "CLIENT_ID_PLACEHOLDER";

        // Precondition: a current Facebook access token must exist when this runs, as its token is
        // read without a null check.
        Call<OAuth> requestCall = restInterface.requestOAuthTokenExternal("external", SocialNetwork.facebook,
                AccessToken.getCurrentAccessToken().getToken(), facebookUserId,
                clientSecret, clientId);

        requestCall.enqueue(new retrofit2.Callback<OAuth>() {
            @Override
            public void onResponse(Call<OAuth> call, Response<OAuth> response) {
                if (response.isSuccessful()) {
                    // Dialog type 2 maps to merge choice 1, the FB merge, in onCombineAccount and
                    // onDiscardAccount.
                    showMergeAccountDialog(2);
                } else {
                    // Passes false here, while the 403 paths in the failure event handlers pass
                    // true.
                    UserUtils.openProfileFromRegistration(RegisterActivity.this, SocialMediaDialogFragmentCompat.SocialProvider.FB, false);
                }
            }

            @Override
            public void onFailure(Call<OAuth> call, Throwable t) {
                Log.e("RegisterActivity", "onFailure");
                onSocialLoginFailed();
            }
        });
    }

    /**
     * Same result as showMergeAccountDialog(0); type 0 is the Google branch in onCombineAccount
     * and onDiscardAccount.
     */
    public final void showEmailMergeDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Removing any dialog with this tag in the same transaction keeps at most one merge dialog
        // on screen, and addToBackStack lets Back pop it.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("MergeAccountDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment dialog = MergeAccountDialogFragment.newInstance(0);
        dialog.show(ft, "MergeAccountDialog");
    }

    public final void showProgressDialog() {
        // Reuses a dialog that was created and not yet dismissed. The show arguments make a new
        // one indeterminate and not cancelable.
        if (progressDialog != null) {
            progressDialog.show();
        } else {
            progressDialog = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.loading_dot), true, false);
        }
    }

    public final void showMergeAccountDialog(int dialogToShow) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("MergeAccountDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment dialog = MergeAccountDialogFragment.newInstance(dialogToShow);
        dialog.show(ft, "MergeAccountDialog");
    }

    public void mergeUserAccount(final LoginMethod loginMethod, String email, final boolean combineForced) {
        // combineForced is sent as 1 or 0 and also becomes the callback's isMergeFlow. A forced
        // merge from onDiscardAccount therefore wipes local data in onUserLoaded.
        Call<Void> apiCall = restInterface.mergeUser(email, combineForced ? 1 : 0);
        apiCall.enqueue(new CombineAccountCallback(this, combineForced, loginMethod));
	}

    public void startGoogleSignIn() {
        // When offline, only a toast is shown and no sign-in starts.
        if (CompatUtils.isNetworkConnected()) {
            GoogleSignInManager.getInstance().signIn(this, this);
        } else {
            showToastMessage(getString(R.string.internet_not_available));
        }
    }

    /*
     * Callback on email has been resolved
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder event) {
        // Stores the email for the merge call that follows the user's dialog choice, then opens
        // dialog type 0.
        dismissProgressDialog();
        email = event.text;
        showEmailMergeDialog();
    }

    /**
     * CredentialSaveListener outcome: the OAuth exchange runs whether or not the credential was
     * saved.
     */
    @Override
    public void onSuccess() {
        retryFacebookLogin();
    }

    @Override
    public void onFailure() {
        retryFacebookLogin();
    }

	@Override
	public void onGoogleSignedIn(String token, String email) {
		String googlePlusUserId = preferences.getString("googleplus_user_id", "");
        // Shown before the login thread starts; the GoogleLoginFailedEvent handler dismisses it on
        // failure.
        showProgressDialog();
        // Runs the Google login off the main thread; a failure arrives as a
        // GoogleLoginFailedEvent.
        new Thread(() -> AuthRefresher.loginWithGoogle(googlePlusUserId, token)).start();
	}

	@Override
	public void onLoginCancelled() {
		// recreate() builds a new instance of this activity, so every field above starts over.
		if (!socialLoginComplete) {
			showToastMessage(getString(R.string.google_plus_login_failed));
            recreate();
		}
	}

    /**
     * A 403 from the Facebook login opens the profile screen with flag true. Any other failure,
     * including a missing response, goes to onSocialLoginFailed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FacebookLoginFailedEvent event) {
        dismissProgressDialog();
        if (event.response != null && event.response.code() == 403) {
            UserUtils.openProfileFromRegistration(RegisterActivity.this, SocialMediaDialogFragmentCompat.SocialProvider.FB, true);
        } else {
            onSocialLoginFailed();
        }
    }

    public void onSocialLoginFailed() {
        // Only tracks the failure and re-enables the buttons; unlike onGoogleLoginFailed it
        // neither toasts nor recreates.
        analytics.track(AnalyticsEvent.REGISTER_SOCIAL_FAIL);
        setButtonsEnabled(true);
    }

    /**
     * Same 403 split as the Facebook handler, with GOOGLE as the provider and onGoogleLoginFailed
     * for other failures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(GoogleLoginFailedEvent event) {
		dismissProgressDialog();
		if (event.response != null && event.response.code() == 403) {
            UserUtils.openProfileFromRegistration(RegisterActivity.this, SocialMediaDialogFragmentCompat.SocialProvider.GOOGLE, true);
        } else {
            onGoogleLoginFailed();
        }
    }

    @Override
    public void onLoginFailed() {
        onGoogleLoginFailed();
    }

    public void onGoogleLoginFailed() {
		if (!socialLoginComplete) {
			analytics.track(AnalyticsEvent.REGISTER_SOCIAL_FAIL);
			showToastMessage(getString(R.string.google_plus_login_failed));
            recreate();
		}
	}

    public void retryFacebookLogin() {
        requestFacebookOAuthToken();
    }

    @Override
    public void onFacebookLoginResult(JSONObject profileJSON, boolean success) {
        // Needs both success and a network connection. It then prefers the id from the returned
        // profile and otherwise falls back to the stored facebook_user_id, reading the token from
        // the current session either way.
        if (success && CompatUtils.isNetworkConnected()) {
            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
            if (currentAccessToken != null && !TextUtils.isEmpty(currentAccessToken.getToken())) {

                if (profileJSON != null){
                    facebookUserId = profileJSON.optString("id");
                    accessToken = currentAccessToken.getToken();
                } else {
                    // Use cached values
                    accessToken = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;
                    facebookUserId = preferences.getString("facebook_user_id", null);
                }

                // When either value is still null, the method returns without starting a login or
                // reporting a failure.
                if (facebookUserId != null && accessToken != null) {
                    showProgressDialog();
                    ApiClient apiClient = ((ApiComponent) ServiceLocator.get(CoreApplication.instance, ApiComponent.class)).apiClient();
                    // The login runs asynchronously; a failure comes back through the
                    // FacebookLoginFailedEvent handler, which dismisses the dialog shown above.
                    AuthRefresher.loginWithFacebook(facebookUserId, accessToken);
                }

            } else {
                onSocialLoginFailed();
            }
        } else {
            onSocialLoginFailed();
        }
    }

    @Override
    public void onUserLoaded(UserBackend userProfile) {
        // isMergeFlow must be set before this call; when true, all local data is deleted before
        // the new profile is saved.
        if (isMergeFlow) {
            DatabaseHelper.deleteAllData();
        }

        if (userProfile != null) {
            UserSession.saveUserProfile(userProfile);
            UserUtils.logRegistrationDates(userProfile);
        }

        // Registration time is tracked only when a user id greater than zero is set.
        if (CoreApplication.getUserId() > 0) analytics.trackUserRegistrationTime(appStartTime);

        // The sign-in method is reported as FACEBOOK on every path through this method.
        analytics.sendSignInMethod(SignInMethod.FACEBOOK);

        MarketSettingsLoader.refreshMarketSettings();
        DownloadUserWineDataWorker.enqueueUserVintageSync();
        eventBus.post(new UserUpdatedEvent());

        ShopOnboarding.getInstance().loadSignalTypes();
        FeatureFlags.putBooleanPref(preferences, "profile_modified", true);
        preferences.edit().putBoolean("fresh_intallation", false).apply();
        // The result is set before navigating so the caller receives RESULT_OK when this screen
        // finishes.
        setResult(RESULT_OK);

        // From the purchase flow, a fresh RegisterActivity is started with "arg_close" instead of
        // going to the main screen; onNewIntent then closes it.
        if (!getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            UserUtils.goToMainActivity(RegisterActivity.this, false, true);
        } else {
            Intent intent = new Intent(RegisterActivity.this, RegisterActivity.class);
            intent.putExtra("arg_close", true);
            startActivity(intent);
        }

        // Both branches end here, so this instance always finishes.
        supportFinishAfterTransition();
    }

    @Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// getIntent() is the intent this activity was first started with, not the new one. The
		// signup method is chosen by which stored id is non-empty: Facebook first, then Google,
		// otherwise email.
		if (getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
			String facebookUserId = preferences.getString("facebook_user_id", "");

			if (!TextUtils.isEmpty(facebookUserId)) {
                analytics.track(AnalyticsEvent.CHECKOUT_FLOW_SIGN_UP_COMPLETE, "Signup method", SignInMethod.FACEBOOK);
            } else {
                String googleUserId = preferences.getString("googleplus_user_id", "");

				if (!TextUtils.isEmpty(googleUserId)) {
                    analytics.track(AnalyticsEvent.CHECKOUT_FLOW_SIGN_UP_COMPLETE, "Signup method", SignInMethod.GOOGLE);
                } else {
                    analytics.track(AnalyticsEvent.CHECKOUT_FLOW_SIGN_UP_COMPLETE, "Signup method", SignInMethod.EMAIL);
                }
			}
        }

        // arg_close is set by the purchase-flow branch of onUserLoaded.
        if (intent.getBooleanExtra("arg_close", false)) {
            setResult(RESULT_OK);
            supportFinishAfterTransition();
        }
    }

    @Override
	public final void onResume() {
		super.onResume();
		// Re-enables buttons that onClick disabled whenever the user returns to this screen.
		setButtonsEnabled(true);
	}

    @Override
    public final void onCombineAccount(int callbackType) {
        analytics.trackUserRegistrationTime(CoreApplication.getUserId());
        showProgressDialog();
        ProfileFragment2.onboardingEnabled = true;
        
		// Type 0 sends a Google merge only when a googleplus_user_id is stored. Type 2 maps to
		// choice 1 (FB) and type 3 to choice 2 (EMAIL). Any other type passes through unchanged,
		// so 1 gives FB and an unmatched value sends nothing. Every path here uses combineForced
		// false.
		if (callbackType == DEFAULT_STATUS) {
			String googleUserId = preferences.getString("googleplus_user_id", "");

			if (!TextUtils.isEmpty(googleUserId))
                mergeUserAccount(LoginMethod.GOOGLE, email, false);
        } else if (callbackType == 2) {
            mergeAccountForChoice(1, false);
        } else if (callbackType == 3) {
            mergeAccountForChoice(2, false);
        } else {
            mergeAccountForChoice(callbackType, false);
        }
	}

	/**
	 * Choice 1 merges as FB, choices 2 and 3 both merge as EMAIL, and any other value sends no
	 * request.
	 */
	public final void mergeAccountForChoice(int callbackType, boolean forceCombine) {
		switch (callbackType) {
		case 1:
			mergeUserAccount(LoginMethod.FB, email, forceCombine);
			break;

		case 3:
			mergeUserAccount(LoginMethod.EMAIL, email, forceCombine);
			break;

		case 2:
			mergeUserAccount(LoginMethod.EMAIL, email, forceCombine);
			break;
		}
	}

	@Override
	public final void onDiscardAccount(int callbackType) {
		showProgressDialog();
        ProfileFragment2.onboardingEnabled = true;
        
		// Same mapping as onCombineAccount but with combineForced true, which makes onUserLoaded
		// wipe local data. Types other than 0, 2 and 3 send nothing.
		if (callbackType == 0) {
            String googleUserId = preferences.getString("googleplus_user_id", "");

            if (!TextUtils.isEmpty(googleUserId)) {
                mergeUserAccount(LoginMethod.GOOGLE, email, true);
            }
        } else if (callbackType == 2) {
            mergeAccountForChoice(1, true);
		} else if (callbackType == 3) {
            mergeAccountForChoice(2, true);
		}
	}

    @Override
	public void onClick(View view) {
		// While the progress bar is visible, every tap is dropped before any tracking happens.
		if (progressBar.getVisibility() == View.VISIBLE) {
			return;
		}

		int id = view.getId();

		if (id == R.id.fbRegistration_Layout) {
			analytics.track(AnalyticsEvent.REGISTER_BUTTON_FB);
			// The buttons are disabled before the network check, so when offline they stay
			// disabled until the next onResume.
			setButtonsEnabled(false);

			if (CompatUtils.isNetworkConnected()) {
                loginWithFacebook(false, true);
            } else {
				alreadyAccountText.setText(getString(R.string.try_again_when_you_are_online));
				showToastMessage(getString(R.string.internet_not_available));
			}
		} else if (id == R.id.googleRegistration_Layout) {
			analytics.track(AnalyticsEvent.REGISTER_BUTTON_GOOGLE);
			startGoogleSignIn();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		analytics.trackScreen("Android - Register");

		setContentView(R.layout.why_not_register_screen);

		alreadyAccountText = findViewById(R.id.already_account);
        emailRegistrationButton = findViewById(R.id.emailRegistration_Layout);
        progressBar = findViewById(R.id.progressBar);

		emailRegistrationButton.setOnClickListener(view -> {
            analytics.track(AnalyticsEvent.REGISTER_BUTTON_EMAIL);
            Intent emailIntent = new Intent(this, CreateNewAccountActivity.class);
            startActivity(emailIntent);
        });
        alreadyAccountText.setOnClickListener(view -> {
            showAppHomePage();
            analytics.track(AnalyticsEvent.REGISTER_BUTTON_HAVE_ACCOUNT);
		});

		init();

		facebookRegistrationButton = (Button) findViewById(R.id.fbRegistration_Layout);
		googleRegistrationButton = (Button) findViewById(R.id.googleRegistration_Layout);

		facebookRegistrationButton.setOnClickListener(this);
        googleRegistrationButton.setOnClickListener(this);

		analytics.track(AnalyticsEvent.REGISTER_SCREEN_SHOW);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		ViewUtils.setActionBarTypeface(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false shows no options menu; the action-bar home button is still handled in
		// onOptionsItemSelected.
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back uses supportFinishAfterTransition while the action-bar home button uses finish();
		// both track REGISTER_BUTTON_BACK.
		analytics.track(AnalyticsEvent.REGISTER_BUTTON_BACK);
		supportFinishAfterTransition();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			analytics.track(AnalyticsEvent.REGISTER_BUTTON_BACK);

			finish();
			return true;
		}

		// Every item is reported as handled, so the base class never sees it.
		return true;
	}

}
