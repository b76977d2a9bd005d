/*
 * Shows a screen that offers email, Facebook or Google registration and a skip action, and routes
 * the outcome of each attempt. Social sign-in results arrive through the LoginCallbacks methods,
 * which pass the stored provider id and a token to AuthRefresher; outcomes come back as EventBus
 * events handled on the main thread. A 409 response to a social login opens the profile flow for
 * that provider, and other failures show an error. Success events are turned into integer codes
 * for handleLoginResult, which opens the splash screen or MainActivity. The handlers share the
 * views found in onCreate and the skip item found in onCreateOptionsMenu, and they rely on those
 * having been set.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;


import com.facebook.AccessToken;
import com.soltator.settings.SocialMediaDialogFragmentCompat;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.analytics.AnalyticsTracker;
import app.contracts.LoginCallbacks;
import app.listeners.WhyNotRegisterRunnable;
import app.util.CompatUtils;
import app.util2.GoogleSignInManager;
import app.util2.UserUtils;

import auth2.AccountHelper;
import auth2.AuthRefresher;

import app.events.OptionalText;
import app.events.OptionalTextHolder;
import app.events.FacebookLoginFailedEvent;
import app.events.GoogleLoginFailedEvent;
import app.events.LoginFailedEvent;
import app.events.TextHolder;

import retrofit2.Response;

import soltator.web.app.R;

public class WhyNotRegisterActivity extends BaseFragmentActivity implements LoginCallbacks {

    // <editor-fold desc="Fields">

    public static final int DEFAULT_VALUE = 0;

    /**
     * View references are filled in onCreate, except skipMenuItem, which exists only once the
     * options menu has been inflated.
     */
    public TextView alreadyAccountView;
    public View emailRegistrationLayout;
    public View fbRegistrationLayout;
    public View googleRegistrationLayout;
    public ProgressBar progressBar;
    public ScrollView scrollView;
    public MenuItem skipMenuItem;

    // </editor-fold>

    // <editor-fold desc="Lifecycle and event handlers">

    @Override
    public final void onLoginCancelled() {

    }

    /**
     * Shows the Google failure text and leaves the progress bar unchanged.
     */
    @Override
    public final void onLoginFailed() {
        showErrorMessage(getString(R.string.google_plus_login_failed));
    }

    @Override
    public final void onFacebookLoginResult(JSONObject facebookMe, boolean isEmailIdScopePermissionAllowed) {
        // The progress bar is shown first. It is hidden again only on the error branch, so on the
        // request branch it stays visible until an outcome event arrives.
        progressBar.setVisibility(View.VISIBLE);

        // A missing email permission and a missing network get the same message, which points the
        // user to email sign-in in both cases.
        if (!isEmailIdScopePermissionAllowed || !CompatUtils.isNetworkConnected()) {
            progressBar.setVisibility(View.GONE);
            showErrorMessage(getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail));
        } else {
            // The id falls back to an empty string if it was never stored. The token is null when
            // the SDK holds no current access token, and both values are passed on unchanged.
            String fbId = preferences.getString("facebook_user_id", "");
            String accessToken = AccessToken.getCurrentAccessToken() != null ? AccessToken.getCurrentAccessToken().getToken() : null;

            AuthRefresher.loginWithFacebook(fbId, accessToken);
        }
    }

    @Override
    public final void onGoogleSignedIn(String token, String email) {
        // The email parameter is not used; only the stored Google id and the token are sent.
        String googleId = preferences.getString("googleplus_user_id", "");

        // The TextHolder subscriber below maps Google success to code 3, and
        // GoogleLoginFailedEvent covers failure.
        AuthRefresher.loginWithGoogle(googleId, token);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the Google sign-in manager first, whatever the request code, so its
        // own requests are handled before the check below.
        GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);

        // Request code 1 with RESULT_OK also closes this screen and reports RESULT_OK to the
        // caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through goBack, so it is tracked and animated the same way as the Up button.
        goBack();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsTracker.trackScreen("Android - Why Not Register");
        setContentView(R.layout.why_not_register_screen);

        alreadyAccountView = (TextView) findViewById(R.id.already_account);
        // alreadyAccountView starts hidden. It becomes the message area when a skip fails or is
        // tapped offline.
        alreadyAccountView.setVisibility(View.GONE);
        emailRegistrationLayout = findViewById(R.id.emailRegistration_Layout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        scrollView = (ScrollView) findViewById(com.facebook.R.id.scrollView);

        emailRegistrationLayout.setOnClickListener(new com.facebook.ClickDispatcher(this, 16));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        fbRegistrationLayout = findViewById(R.id.fbRegistration_Layout);
        googleRegistrationLayout = findViewById(R.id.googleRegistration_Layout);

        fbRegistrationLayout.setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 16));
        googleRegistrationLayout.setOnClickListener(new com.stripe.android.paymentsheet.g_2(this, 20));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.why_not_register, menu);
        // Kept so the skip handler and the LoginFailedEvent handler can turn the item off and on.
        skipMenuItem = menu.findItem(R.id.action_skip);
        return true;
    }

    /**
     * Failure after the skip request; the skip item is turned back on.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LoginFailedEvent evt) {
        progressBar.setVisibility(View.GONE);
        skipMenuItem.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        // The message colour and visibility are set here. The text chosen below depends on
        // connectivity at the moment the event arrives.
        alreadyAccountView.setTextColor(getResources().getColor(R.color.ruby_bold));
        alreadyAccountView.setVisibility(View.VISIBLE);
        if (CompatUtils.isNetworkConnected()) {
            alreadyAccountView.setText(getString(R.string.networkconnectivity_title));
        } else {
            alreadyAccountView.setText(getString(R.string.try_again_when_you_are_online));
        }
        // The scroll is posted so it runs after the new text has been laid out, which brings the
        // message into view at the bottom.
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            case R.id.action_skip:

                try {
                    // Tracking errors are logged and swallowed, so they never stop the skip.
                    analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.WHY_NOT_REGISTER_BUTTON_SKIP);
                } catch (Exception e) {
                    Log.e("WhyNotRegisterActivity", "Exception : ", e);
                }

                // Online, the item stays disabled until a failure event turns it back on, so a
                // second tap cannot send a duplicate request; offline it is turned back on at once.
                skipMenuItem.setEnabled(false);
                if (CompatUtils.isNetworkConnected()) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Success arrives later as an OptionalTextHolder event. Failure arrives as a
                    // LoginFailedEvent.
                    AccountHelper.startBackgroundSync(this);
                } else {
                    skipMenuItem.setEnabled(true);
                    showOfflineMessage();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OptionalTextHolder evt) {
        final int SKIP_REGISTRATION = 7;
        // Skip success uses code 7, which opens MainActivity and finishes this screen.
        handleLoginResult(SKIP_REGISTRATION);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FacebookLoginFailedEvent evt) {
        final Response response = evt.response;

        // A 409 response opens the profile flow for Facebook. Any other outcome, including a null
        // response, hides progress and shows the Facebook error.
        if (response != null && response.code() == 409) {
            UserUtils.openProfileFromRegistration(WhyNotRegisterActivity.this, SocialMediaDialogFragmentCompat.SocialProvider.FB, false);
        } else {
            progressBar.setVisibility(View.GONE);
            showErrorMessage(getString(R.string.no_account_is_connected_to_your_facebook_profile_try_signing_in_with_your_mail));
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final OptionalText evt) {
        final int FACEBOOK_REGISTRATION = 2;

        // Facebook success uses code 2, which opens the splash screen.
        handleLoginResult(FACEBOOK_REGISTRATION);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final GoogleLoginFailedEvent evt) {
        final Response response = evt.response;

        // Mirrors the Facebook handler for Google. On the non-409 branch it also runs a
        // WhyNotRegisterRunnable with argument 0 on the UI thread.
        if (response != null && response.code() == 409) {
            UserUtils.openProfileFromRegistration(WhyNotRegisterActivity.this, SocialMediaDialogFragmentCompat.SocialProvider.GOOGLE, false);
        } else {
            showErrorMessage(getString(R.string.google_plus_login_failed));
            runOnUiThread(new WhyNotRegisterRunnable(this, 0));
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final TextHolder evt) {
        final int GOOGLE_REGISTRATION = 3;
        // Google success uses code 3, which opens the splash screen like code 2.
        handleLoginResult(GOOGLE_REGISTRATION);
    }

    // </editor-fold>

    // <editor-fold desc="Helper methods">
    public final void goBack() {
        try {
            // A tracking failure is logged, so the screen still closes.
            analyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.WHY_NOT_REGISTER_BUTTON_BACK);
        } catch (Exception e) {
            Log.e("WhyNotRegisterActivity", "Exception : ", e);
        }

        finish();
        SimpleDateFormat dateFormat = UserUtils.dateFormat;
        // Called right after finish so that closing this screen uses the left and right slide
        // animations instead of the default ones.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    /**
     * Codes 2 and 3 open the splash screen without finishing this activity, and code 7 opens
     * MainActivity, sets RESULT_OK and finishes. Any other value does nothing.
     */
    public final void handleLoginResult(final int result) {
        if (result == 2) {
            UserUtils.openSplash(this);
        } else if (result == 3) {
            UserUtils.openSplash(this);
        } else if (result == 7) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // setFlags replaces the whole flag set, so the intent is started with
            // FLAG_ACTIVITY_CLEAR_TOP alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Used when a skip is tapped offline.
     */
    public final void showOfflineMessage() {
        progressBar.setVisibility(View.GONE);
        alreadyAccountView.setTextColor(getResources().getColor(R.color.ruby_bold));
        alreadyAccountView.setVisibility(View.VISIBLE);
        alreadyAccountView.setText(getString(R.string.try_again_when_you_are_online));
        // Styled like the failure message, but always with the offline text. The runnable is
        // posted to the scroll view so it runs after the text has been laid out.
        scrollView.post(new WhyNotRegisterRunnable(this, 1));
    }
    // </editor-fold>
}
