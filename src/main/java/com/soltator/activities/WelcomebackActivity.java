/*
 * Sign-in screen for returning users that logs in by email and password, Facebook or Google, and
 * merges accounts when a merge is chosen. Email login starts from the sign-in menu item through
 * attemptEmailLogin, Facebook from onFacebookLoginResult and Google from onGoogleSignedIn, and
 * each hands the login to background work. Outcomes come back on the main thread through the
 * EventBus handlers at the bottom, which show an error through showError, open the registration
 * profile on a 403, or start a merge dialog that leads through mergeUserAccount to
 * MergeUserCallback and UserFetchCallback. Successful logins reach onUserLoaded, which saves the
 * profile, schedules a wine-data download and leaves the screen.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.v0_2;
import androidx.appcompat.widget.z0_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;
import com.soltator.workers.DownloadUserWineDataWorker;

import di.ServiceLocator;

import app.analytics.AnalyticsTracker;
import auth2.AccountHelper;
import auth2.AuthRefresher;
import app.core.DatabaseHelper;
import app.errors.ErrorParser;
import app.events.OptionalText;
import app.events.OptionalTextHolder;
import app.events.FacebookLoginFailedEvent;
import app.events.GoogleLoginFailedEvent;
import app.events.LoginFailedEvent;
import app.events.TextHolder;
import app.listeners.EditorActionListener;
import app.network3.UserSession;
import app.tasks2.BackgroundTask;
import app.util.CompatUtils;
import app.util2.GoogleSignInManager;
import app.util2.UserUtils;

import net.ellazo.AnalyticsComponent;
import net.ellazo.ApiClient;
import net.ellazo.EventTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

public class WelcomebackActivity extends RegisterActivity {

    public static final int defaultErrorCode = 0;
    // Facebook user id and access token of the pending Facebook sign-in.
    public String fbId;
    public String token;
    public ScrollView scrollView;
    public TextInputLayoutWithEditText emailInput;
    public TextInputLayoutWithEditText passwordInput;
    public LinearLayout loginLayout;
    public RelativeLayout signingInLayout;
    public TextView forgotPasswordText;
    public TextView incorrectText;
    /**
     * Null until onCreateOptionsMenu runs, so every enable or disable goes through the null check
     * in setMenuItemEnabled.
     */
    public MenuItem signInMenuItem;

    /**
     * Set by UserFetchCallback from the merge choice just before onUserLoaded; when true,
     * onUserLoaded deletes all local database data first.
     */
    public boolean combineExistingAccount;
    public View frameLayoutFb;
    public View frameLayoutGoogle;


    /**
     * Facebook profile callback. Login goes ahead only when success is true, the device is online
     * and a non-empty access token exists; otherwise the failure path re-enables the Facebook
     * button.
     */
    @Override public final void onFacebookLoginResult(JSONObject object, boolean success) {
        // A failed profile result or a missing network goes straight to the failure path, before
        // the access token is read.
        if (!success || !CompatUtils.isNetworkConnected()) {
            onSocialLoginFailed();
            return;
        }

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || TextUtils.isEmpty(accessToken.getToken())) {
            onSocialLoginFailed();
            return;
        }

        // With a profile object the id comes from its "id" field, and optString returns an empty
        // string rather than null when that field is absent; without an object, the id saved under
        // facebook_user_id is used and the token is read again.
        if (object != null) {
            fbId = object.optString("id");
            token = accessToken.getToken();
        } else {
            if (AccessToken.getCurrentAccessToken() != null) {
                token = AccessToken.getCurrentAccessToken().getToken();
            } else {
                token = null;
            }
            fbId = CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", null);
        }

        // Returns without an error message or re-enabling the Facebook button when either value is
        // null, for example when no facebook_user_id was ever saved.
        if (fbId == null || token == null) {
            return;
        }

        showProgressDialog();
        int authState = AuthRefresher.state;
        EventTracker eventTracker = ServiceLocator.resolve(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
        // Login runs on its own thread. The result comes back through the FacebookLoginFailedEvent,
        // OptionalText or OptionalTextHolder event handlers below.
        AuthRefresher.loginWithFacebook(fbId, token);
    }

    /**
     * Re-enables the Facebook button so the user can retry; showError also dismisses the progress
     * dialog and restores the login form.
     */
    @Override public final void onSocialLoginFailed() {
        frameLayoutFb.setEnabled(true);
        showError(getString(R.string.unable_to_login_try_again_when_you_are_online));
        analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_SOCIAL_FAIL);
    }

    /**
     * The Google version of the failure path: on top of the inline text from showError, it shows a
     * Google-specific message through showErrorMessage.
     */
    @Override public final void onGoogleLoginFailed() {
        frameLayoutGoogle.setEnabled(true);
        showError(getString(R.string.unable_to_login_try_again_when_you_are_online));
        analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_SOCIAL_FAIL);
        showErrorMessage(getResources().getString(R.string.google_plus_login_failed));
    }

    /**
     * Final step of a login. A null user, as passed by the non-2xx path of retryFacebookLogin,
     * skips saving, logging and identify, but the rest still runs and the screen closes.
     */
    @Override public final void onUserLoaded(UserBackend user) {
        // Deletion runs before saveUserProfile, so the wipe comes before the merged profile is
        // saved.
        if (combineExistingAccount) {
            DatabaseHelper.deleteAllData();
        }
        analytics.sendSignInMethod(AnalyticsTracker.SignInMethod.FACEBOOK);
        if (user != null) {
            UserSession.saveUserProfile(user);
            UserUtils.logRegistrationDates(user);
            analytics.identify(user.getId());
        }

        // ARG_FROM_PURCHASE_FLOW is read twice: here for the checkout analytics event, and below
        // to choose where the user goes next.
        if (getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            analytics.track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_SIGN_UP_EXISTING_ACCOUNT);
        }

        // Schedule a download of the user's wine data
        DownloadUserWineDataWorker.enqueueUserVintageSync();
        android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "profile_modified", true);
        CoreApplication.instance.getWineListPreferences().edit().putBoolean("fresh_intallation", false).apply();

        // Reports success to any caller that started this screen for a result.
        setResult(RESULT_OK);

        // Outside the purchase flow the user goes to the main screen; inside it, RegisterActivity
        // is started again with arg_close set to true.
        if (!getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false)) {
            UserUtils.goToMainActivity(this, false, false);
        } else {
            Intent registerIntent = new Intent(this, RegisterActivity.class);
            registerIntent.putExtra("arg_close", true);
            startActivity(registerIntent);
        }

        supportFinishAfterTransition();
    }

    /**
     * Exchanges the current Facebook token and the stored fbId for an OAuth token through the
     * "external" grant. It needs a current Facebook access token, because getToken is called on it
     * with no null check before the request is sent.
     */
    @Override public final void retryFacebookLogin() {
        SocialNetwork facebook = SocialNetwork.facebook;
        String fbToken = AccessToken.getCurrentAccessToken().getToken();
        String fbId2 = fbId;
        Gson gson = ApiClient.gson;
        String clientSecret = "YOUR_CLIENT_SECRET";
        String clientId = "YOUR_CLIENT_ID";
        restInterface.requestOAuthTokenExternal("external", facebook, fbToken, fbId2, clientSecret, clientId)
                .enqueue(new Callback<OAuth>() {
                    @Override public void onFailure(Call<OAuth> call, Throwable t) {
                        Log.e("WelcomebackActivity", "onFailure");

                        // A failed network call is reported as a failed social login; a successful
                        // response leads to merge dialog 2 and a non-2xx response completes the
                        // login without a profile.
                        onSocialLoginFailed();
                    }

                    @Override public void onResponse(Call<OAuth> call, Response<OAuth> response) {
                        if (response.isSuccessful()) {
                            showMergeAccountDialog(2);
                        } else {
                            onUserLoaded(null);
                        }
                    }
                });
    }

    /**
     * Starts the Google login on a new thread with the received token and the Google user id saved
     * under googleplus_user_id, or an empty string when none is saved.
     */
    @Override public final void onGoogleSignedIn(String token, String email) {
        String userId = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", "");
        int authState = AuthRefresher.state;
        new Thread(new BackgroundTask(21, userId, token)).start();
    }

    /**
     * Checks connectivity first, so sign-in never starts offline; onActivityResult passes every
     * activity result on to GoogleSignInManager.
     */
    @Override public final void startGoogleSignIn() {
        if (CompatUtils.isNetworkConnected()) {
            GoogleSignInManager.getInstance().signIn(this, this);
        } else {
            showErrorMessage(getString(R.string.internet_not_available));
        }
    }

    /**
     * Sends combine as 1 or 0; MergeUserCallback carries loginMethod and combine forward, so the
     * error reset and the later data wipe match this request.
     */
    @Override public final void mergeUserAccount(LoginMethod loginMethod, String token, boolean combine) {
        MergeUserCallback callback = new MergeUserCallback(WelcomebackActivity.this, combine, loginMethod);
        restInterface.mergeUser(token, combine ? 1 : 0).enqueue(callback);
    }

    /**
     * Shared error display: on top of setting the inline text, it dismisses the progress dialog,
     * swaps the signing-in panel back to the form and re-enables sign-in, so callers need not undo
     * the signing-in state. setSingleLine(false) lets long server messages wrap.
     */
    public final void showError(String message) {
        dismissProgressDialog();
        signingInLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        incorrectText.setVisibility(View.VISIBLE);
        incorrectText.setSingleLine(false);
        incorrectText.setText(message);
        setMenuItemEnabled(signInMenuItem, true);
    }

    public final void setMenuItemEnabled(MenuItem menuItem, boolean enabled) {
        if (menuItem != null) {
            menuItem.setEnabled(enabled);
        }
    }

    /**
     * Does nothing when either field is empty after trimming the email. The email is trimmed, but
     * the password is used exactly as typed.
     */
    public final void attemptEmailLogin() {
        boolean canProceed = true;

        String email = this.emailInput.getText().trim();
        String password = this.passwordInput.getText();

        if (email.length() > 0 && password.length() > 0) {
            UserUtils.toggleSoftInput(this);
            if (CompatUtils.isNetworkConnected()) {
                // Switches to the signing-in panel before validating; the invalid-email branch
                // below switches it back.
                setMenuItemEnabled(signInMenuItem, false);
                loginLayout.setVisibility(View.GONE);
                signingInLayout.setVisibility(View.VISIBLE);
                // The email is already trimmed and non-empty here, so only the
                // Patterns.EMAIL_ADDRESS match can fail; for example "user@" fails and opens the
                // notification dialog.
                if (email.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    canProceed = false;
                    analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_ERROR_NON_INVALID_EMAIL);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
                    // Any existing notificationDialog is removed in the same transaction, so
                    // repeated taps do not stack dialogs.
                    Fragment prev = getSupportFragmentManager().findFragmentByTag("notificationDialog");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);

                    NotificationDialogFragment
                            .newInstance(0, getString(R.string.app_name),
                                    getString(R.string.please_enter_valid_email_id))
                            .show(ft, "notificationDialog");
                }
                if (canProceed) {
                    showProgressDialog();

                    String accountDefault = AccountHelper.TAG;
                    EventTracker eventTracker = ServiceLocator.resolve(CoreApplication.instance, AnalyticsComponent.class).getEventTracker();
                    // Returns at once while the login runs in the background; the progress dialog
                    // stays up until a result handler or showError dismisses it.
                    AccountHelper.loginInBackground(email, password, false, eventTracker);
                } else {
                    loginLayout.setVisibility(View.VISIBLE);
                    signingInLayout.setVisibility(View.GONE);
                }
            } else {
                // Offline: showError shows the message and keeps the form visible, since it was
                // not hidden on this path.
                showError(getString(R.string.unable_to_login_try_again_when_you_are_online));
            }
        }
    }

    /**
     * A generic login failure is handled by onGoogleLoginFailed, so it also re-enables the Google
     * button and shows the Google message.
     */
    @Override public final void onLoginFailed() {
        onGoogleLoginFailed();
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override public final void onBackPressed() {
        analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_BUTTON_BACK);
        super.onBackPressed();
    }

    /**
     * Only the forgot-password text is handled here; the email typed so far is passed on, trimmed,
     * as the "email" extra.
     */
    @Override public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txtForgotYourPassword) {
            analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_BUTTON__FORGOT_YOUR_PASSWORD);
            Intent intent = new Intent(this, NewPasswordActivity.class);
            intent.putExtra("email", emailInput.getText().toString().trim());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
        }
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen("Android - Welcome back");
        setContentView(R.layout.welcome_back);
        init();

        loginLayout = findViewById(R.id.rlForLogin);
        signingInLayout = findViewById(R.id.rlForSigningIn);
        forgotPasswordText = findViewById(R.id.txtForgotYourPassword);
        emailInput = findViewById(R.id.til_email);
        incorrectText = findViewById(R.id.incorrect_TextView);
        passwordInput = findViewById(R.id.til_password);
        scrollView = findViewById(com.facebook.R.id.scrollView);
        forgotPasswordText.setOnClickListener(this);
        // Both watchers enable sign-in only when both fields are non-empty. This one counts the
        // email untrimmed and the password one trims it, so an email of only spaces enables
        // sign-in after editing the email but not after editing the password; attemptEmailLogin
        // then does nothing.
        emailInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                // Each email edit posts a runnable on the scroll view to run 500 ms later.
                scrollView.postDelayed(new v0_2(WelcomebackActivity.this, 12), 500);
                if (emailInput.getText().length() > 0) {
                    if (passwordInput.getText().length() > 0) {
                        setMenuItemEnabled(signInMenuItem, true);
                    } else {
                        setMenuItemEnabled(signInMenuItem, false);
                    }
                } else {
                    setMenuItemEnabled(signInMenuItem, false);
                }
            }
        });

        passwordInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                if (passwordInput.getText().length() > 0) {
                    if (emailInput.getText().trim().length() > 0) {
                        setMenuItemEnabled(signInMenuItem, true);
                    } else {
                        setMenuItemEnabled(signInMenuItem, false);
                    }
                } else {
                    setMenuItemEnabled(signInMenuItem, false);
                }
            }
        });
        passwordInput.getEditText().setOnEditorActionListener(new EditorActionListener(this, 1));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
        // Extras can prefill the form. Setting the text fires the watchers above while
        // signInMenuItem may still be null, which setMenuItemEnabled allows. A supplied password
        // also posts a second runnable to run 500 ms later.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("email")) {
                emailInput.setText(b.getString("email"));
            }
            if (b.containsKey("password")) {
                passwordInput.setText(b.getString("password"));
                passwordInput.postDelayed(new z0_2(this, 19), 500);
            }
        }

        analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_SCREEN_SCREEN_SHOW);

        frameLayoutFb = findViewById(R.id.fbRegistration_Layout);
        frameLayoutGoogle = findViewById(R.id.googleRegistration_Layout);

        // Click handlers for the social buttons; the failure paths turn these layouts back on with
        // setEnabled(true).
        frameLayoutFb.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 15));
        frameLayoutGoogle.setOnClickListener(new com.stripe.android.paymentsheet.g_2(this, 19));
    }

    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.welcome_back, menu);
        // Keeps the sign-in item so the watchers and error paths can toggle it; returning true
        // shows the menu.
        signInMenuItem = menu.findItem(R.id.action_signin);
        return true;
    }

    /**
     * Turns an email-login failure into a message: the parsed server error if there is one,
     * otherwise the generic oops text. A message containing "credentials were incorrect" is
     * replaced with the local wrong-credentials string. A missing response or an empty message
     * goes through showErrorMessage instead of showError, so this handler does not itself restore
     * the login form.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LoginFailedEvent holder) {
        dismissProgressDialog();
        if (holder.response != null) {

            ErrorResponse errorResponse = ErrorParser.parseError(holder.response);
            String errorMsg;
            if (errorResponse != null && errorResponse.getError() != null) {
                errorMsg = errorResponse.getError().getMessage();
            } else {
                errorMsg = getString(R.string.oops_error);
            }

            if (!TextUtils.isEmpty(errorMsg)) {
                if (errorMsg.contains("credentials were incorrect")) {
                    analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_ERROR_NON_EXIST_EMAIL);
                    showError(getString(R.string.credential_wrong));
                } else {
                    showError(errorMsg);
                }
            } else {
                showErrorMessage(getString(R.string.networkconnectivity_title));
            }
        } else {
            showErrorMessage(getString(R.string.networkconnectivity_title));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true on every path, even after passing unknown items to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_BUTTON_BACK);
                supportFinishAfterTransition();
                break;
            case R.id.action_signin:
                analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_BUTTON_SIGN_IN);
                attemptEmailLogin();
                break;
            default:
                super.onOptionsItemSelected(item);
                break;
        }
        return true;
    }

    /**
     * onSuccess and onFailure both lead to the same Facebook OAuth retry, so the outcome of the
     * credential step does not change what happens next.
     */
    @Override public final void onSuccess() {
        retryFacebookLogin();
    }

    @Override public final void onFailure() {
        retryFacebookLogin();
    }

    /**
     * The event text is assigned to email before showMergeAccountDialog(3) runs.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(OptionalTextHolder holder) {
        dismissProgressDialog();
        email = holder.text;
        showMergeAccountDialog(3);
    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(GoogleLoginFailedEvent holder) {
        // A 403 opens the registration profile for the Google provider instead of an error; any
        // other code, or no response, is handled as a normal Google failure.
        if (holder.response != null && holder.response.raw().code() == 403) {
            frameLayoutGoogle.setEnabled(true);
            UserUtils.openProfileFromRegistration(this, SocialMediaDialogFragmentCompat.SocialProvider.GOOGLE, false);
        } else {
            onGoogleLoginFailed();
        }
    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(TextHolder holder) {
        // Re-enables the Google button and keeps the reported email before the email-merge dialog
        // opens.
        frameLayoutGoogle.setEnabled(true);
        email = holder.text;
        showEmailMergeDialog();
    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(FacebookLoginFailedEvent holder) {
        // Same 403 rule as the Google handler, using the Facebook provider and the Facebook
        // failure path.
        if (holder.response != null && holder.response.raw().code() == 403) {
            frameLayoutFb.setEnabled(true);
            UserUtils.openProfileFromRegistration(this, SocialMediaDialogFragmentCompat.SocialProvider.FB, false);
        } else {
            onSocialLoginFailed();
        }
    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(OptionalText optionalText) {
        // When a saved facebook_email and a current user with a non-empty alias both exist, the
        // credential is saved first and the retry comes through onSuccess or onFailure; otherwise
        // the OAuth exchange is retried directly.
        frameLayoutFb.setEnabled(true);
        email = optionalText.text;

        User user = app.social.UserUtils.getCurrentUser();
        String id = CoreApplication.instance.getWineListPreferences().getString("facebook_email", "");

        if (!id.isEmpty() && user != null && !user.getAlias().isEmpty()) {
            GoogleSignInManager.getInstance().saveFacebookCredential(this, user.getAlias(), id, this);
        } else {
            retryFacebookLogin();
        }
    }
}
