/*
 * Sign-in screen for email/password, Google and Facebook accounts. onCreate binds the form and the
 * social buttons, and adds text watchers that enable the sign-in menu item only while both fields
 * hold text. attemptSignIn checks the input and starts a background login. Results come back as
 * EventBus events handled on the main thread, plus callbacks from the Google and Facebook login
 * helpers. After a successful email or Facebook login, the handler first offers the credentials to
 * GoogleSignInManager for saving, with this activity as the listener. Its onSuccess and onFailure
 * both end in finishWithSuccess, which queues a wine-data sync, sets RESULT_OK and finishes. A
 * locale preference listener is registered in onCreate and onResume and dropped in onStop.
 */
package com.soltator.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import retrofit2.Response;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.SingleClickListener;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.settings.SocialMediaDialogFragmentCompat;
import com.soltator.views.AnimationUtils;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;
import com.soltator.workers.DownloadUserWineDataWorker;

import app.errors.ErrorParser;

import app.events.OptionalText;
import app.events.OptionalTextHolder;
import app.events.FacebookLoginFailedEvent;
import app.events.GoogleLoginFailedEvent;
import app.events.LoginFailedEvent;
import app.events.NewPasswordResultEvent;
import app.events.TextHolder;
import events.UpdateMessageEvent;

import app.util2.GoogleSignInManager;
import app.util2.UserUtils;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.listeners.ConfirmDialogClickListener;
import app.listeners.DialogCloseListener;
import app.listeners.EditorActionHandler;
import app.listeners.SignInClickListener;

import app.util.CompatUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.prefs.LocaleChangeListener;


import soltator.web.app.R;

public class SignInActivity extends BaseFragmentActivity implements app.contracts.LoginCallbacks, listeners.CredentialSaveListener {
    /**
     * Set when the activity is opened through a sign-in link. After a successful email login it
     * causes a restart to the splash screen with the link's data.
     */
    public boolean fromSignInLink = false;
    public boolean requiresSignIn;
    /**
     * Read from the ARG_HANDLE_FLOW_FOR_ACCOUNT_ALREADY_EXISTS extra. On email-login success it
     * also restarts to splash, and then finishes this screen with its exit transition.
     */
    public boolean accountAlreadyExistsFlow = false;
    /**
     * The typed email and password, kept from attemptSignIn until the login-success event so they
     * can be offered for credential saving. Saving only happens when both are non-empty.
     */
    public String pendingEmail;
    public String pendingPassword;
    public TextInputLayoutWithEditText emailLayout;
    public TextInputLayoutWithEditText passwordLayout;
    public TextView errorText;
    public TextView needHelpText;
    public View progressView;
    public View facebookRegistrationLayout, googleRegistrationLayout;
    /**
     * Assigned in onCreateOptionsMenu, which can run after the text watchers have already fired.
     * setSignInEnabled ignores a null item, so early calls change nothing.
     */
    public MenuItem signInMenuItem;
    /**
     * Built once in onCreate and reused for every UpdateMessageEvent. Only its message changes
     * between events.
     */
    public AlertDialog alertDialog;

    public LocaleChangeListener prefsListener = new LocaleChangeListener(this);

    @Override
    public final void onResume() {
        super.onResume();
        // onStop sets the listener to null, so it is rebuilt here when the activity returns to the
        // foreground.
        if (prefsListener == null) {
            prefsListener = new LocaleChangeListener(this);
        }
        preferences.registerOnSharedPreferenceChangeListener(prefsListener);
        // A positive user id counts as already signed in, so the screen closes at once with a
        // success result.
        if (CoreApplication.getUserId() > 0) {
            finishWithSuccess();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (prefsListener != null) {
            preferences.unregisterOnSharedPreferenceChangeListener(prefsListener);
            prefsListener = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requiresSignIn = false;

        Uri data = getIntent().getData();
        if (data != null) {

            // Sign-in link of the form /sign_in/<email>/<password>: only its email is taken, to fill
            // in the form, and the user signs in with the password they type.
            Pattern pattern = Pattern.compile("\\/sign_in\\/(.*)\\/(.*)");
            // matches() needs the whole path to fit the pattern, and the greedy groups split at
            // the last slash. For example, /sign_in/a/b/c gives "a/b" as the email and "c" as the
            // second group.
            Matcher matcher = pattern.matcher(data.getPath());
            if (matcher.matches()) {
                String email = matcher.group(1);
                fromSignInLink = true;
                // The email is written back into the intent as ARG_EMAIL so the prefill below can
                // use it. A saved prefs_email still takes precedence over it.
                getIntent().putExtra("ARG_EMAIL", email);
            }
        }

        accountAlreadyExistsFlow = getIntent().getBooleanExtra("ARG_HANDLE_FLOW_FOR_ACCOUNT_ALREADY_EXISTS", false);
        setContentView(R.layout.sign_in);
        TextView txtForgotYourPssword = (TextView) findViewById(R.id.txtForgotYourPassword);
        TextView txtNewAccount = (TextView) findViewById(R.id.txtNeedANewAccount);
        errorText = (TextView) findViewById(R.id.txtEmailOrPasswordWasIncorrect);
        emailLayout = (TextInputLayoutWithEditText) findViewById(R.id.til_email);
        passwordLayout = (TextInputLayoutWithEditText) findViewById(R.id.til_password);
        progressView = findViewById(R.id.signin_progress);
        needHelpText = (TextView) findViewById(R.id.txtNeedMoreHelp);
        txtNewAccount.setOnClickListener(new SignInClickListener(this, 0) );
        needHelpText.setOnClickListener(new SingleClickListener(2000L) {
            @Override
            public void onSingleClick(View v) {
                tracker.trackEvent(AnalyticsEvent.SIGN_IN_BUTTON_NEED_HELP);
                listeners.SalesforceHelper.startCaseForm(null, SignInActivity.this, null);
            }
        });
        txtForgotYourPssword.setOnClickListener(new  com.stripe.android.paymentsheet.ui.ClickDispatcher(this, 11));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewUtils.setActionBarTypeface(this, toolbar);

        tracker.trackEvent(AnalyticsEvent.SIGN_IN_SCREEN_SCREEN_SHOW);
        tracker.trackScreen("Android - Sign in");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setNeutralButton(android.R.string.ok, null);
        // The positive button is labelled with the update_now string. The neutral OK button has no
        // listener, so it only dismisses the dialog.
        builder.setPositiveButton(R.string.update_now, new ConfirmDialogClickListener(this, 0) );
        alertDialog = builder.create();

        // Prefill order: the email saved in preferences first, otherwise the email from the intent
        // or sign-in link, otherwise an empty field.
        String email = preferences.getString("prefs_email", null);
        if (email != null) {
            emailLayout.setText(email);
        } else if (getIntent().hasExtra("ARG_EMAIL")) {
            emailLayout.setText(getIntent().getStringExtra("ARG_EMAIL"));
        }

        TextWatcher watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Check if SignInButton needs to be enabled/disabled.
                if (passwordLayout.getText().length() > 0) {
                    boolean enable = emailLayout.getText().trim().length() > 0;
                    setSignInEnabled(signInMenuItem, enable);
                } else
                    setSignInEnabled(signInMenuItem, false);
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
            }
        };
        passwordLayout.getEditText().addTextChangedListener(watcher);

        TextWatcher signInWatcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Check if SignInButton needs to be enabled/disabled.
                if (emailLayout.getText().length() > 0) {
                    boolean enable = passwordLayout.getText().length() > 0;
                    setSignInEnabled(signInMenuItem, enable);
                } else
                    setSignInEnabled(signInMenuItem, false);
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                    int before, int count) {
            }
        };
        emailLayout.getEditText().addTextChangedListener(signInWatcher);

        passwordLayout.getEditText().setOnEditorActionListener(new EditorActionHandler(this, 2));

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            String intentFrom = getIntent().getStringExtra("from");
            // The Up arrow appears only when the extra says the user came from
            // ProductShowcaseActivity or SplashActivity. Any other caller gets a title with the
            // icon removed.
            if (!TextUtils.isEmpty(intentFrom) && (intentFrom.equals("ProductShowcaseActivity") || intentFrom.equals("SplashActivity"))) {
                ab.setDisplayHomeAsUpEnabled(true);
                ab.setHomeButtonEnabled(true);
            } else {
                ab.setDisplayShowTitleEnabled(true);
                ab.setIcon(0);
            }
            ab.setTitle(R.string.welcome_back);
            ViewUtils.setActionBarTypeface(this);
        }

        CoreApplication.instance.enabled = false;
        facebookRegistrationLayout = findViewById(R.id.fbRegistration_Layout);
        // Both social buttons start enabled. The failure, cancel and result handlers below enable
        // them again after a login attempt.
        facebookRegistrationLayout.setEnabled(true);
        googleRegistrationLayout = findViewById(R.id.googleRegistration_Layout);
        googleRegistrationLayout.setEnabled(true);
        facebookRegistrationLayout.setOnClickListener(new  com.stripe.android.paymentsheet.ClickDispatcher(this, 14));
        preferences.registerOnSharedPreferenceChangeListener(prefsListener);

        googleRegistrationLayout.setOnClickListener(new SignInClickListener(this, 1) );
    }

    /*
     * Called on successful login; schedules a download of the user's wine data, as every sign-in does.
     */
    @SuppressWarnings("deprecation")
    public final void finishWithSuccess() {
        DownloadUserWineDataWorker.enqueueUserVintageSync();
        // RESULT_OK lets the caller tell a finished sign-in apart from exitSignIn, which calls
        // finish without setting a result and so leaves RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * "Update now" in the update dialog: opens this app's store page, or its web page when no
     * activity handles the market link.
     */
    public final void confirm() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (android.content.ActivityNotFoundException unused) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * The menu item can be null until the options menu has been created, so a null item is
     * skipped.
     */
    public final void setSignInEnabled(MenuItem signInMenuItem2, boolean enable) {
        if (signInMenuItem2 != null)
            signInMenuItem2.setEnabled(enable);
    }

    /**
     * Shows the offline message in the error text on several lines. It does nothing if the error
     * view has not been bound yet.
     */
    public final void showLoginErrorMessage() {
        if(errorText != null){
            errorText.setVisibility(View.VISIBLE);
            errorText.setSingleLine(false);
            errorText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
        }
    }

    @Override
    public final void onGoogleSignedIn(String token, String email) {
        auth2.AuthRefresher.loginWithGoogle(email, token);
    }

        /*
         * Called when the user selected wrong email / password combination
         */

        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEventMainThread(LoginFailedEvent result) {
            tracker.trackEvent(AnalyticsEvent.SIGN_IN_ERROR_NON_EXIST_EMAIL);

            errorText.setVisibility(View.VISIBLE);
            needHelpText.setVisibility(View.VISIBLE);
            int errorTextRef = R.string.email_or_password_was_incorrect;
            // Without a response, the error text keeps whatever text it already had and is only
            // made visible. With a response, the parsed server error is mapped to a string
            // resource. If parsing throws, the generic incorrect email/password text is shown
            // instead.
            Response response = result.response;
            String message ="";
            if(response != null) {
                try {
                    errorTextRef = auth2.AccountHelper.getLoginErrorMessage(ErrorParser.parseError(result.response));
                    errorText.setText(null);
                    AnimationUtils.changeText(errorText, errorTextRef);

                } catch (Exception e) {
                    message = e.getMessage();
                    errorText.setText(null);
                    AnimationUtils.changeText(errorText, R.string.email_or_password_was_incorrect);
                }
            }
            // Both fields are turned the error color, the sign-in item is enabled again for a
            // retry, and the progress spinner that attemptSignIn showed is hidden.
            emailLayout.getEditText().setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            passwordLayout.getEditText().setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            setSignInEnabled(signInMenuItem, true);
            progressView.setVisibility(View.GONE);
        }
        /*
         *  Called when the user logged in successfully, and save email id and password in Google Smart Lock for Passwords
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEventMainThread(OptionalTextHolder Holder) {
            app.social.UserUtils.getCurrentUser();
            User currentUser = app.social.UserUtils.getCurrentUser();

            // Credentials are saved only when attemptSignIn has stored both values and a current
            // user exists. Otherwise nothing is saved and the screen finishes straight away.
            if (pendingEmail != null && !pendingEmail.isEmpty() &&
                    pendingPassword != null && !pendingPassword.isEmpty() &&
                    currentUser != null) {
                Uri profileImageUrl = null;
                // The small square image variation becomes the profile picture sent with the
                // credential. When there is no image or variation, null is passed.
                if (currentUser.getWineImage() != null && currentUser.getWineImage().getVariation_small_square() != null) {
                    profileImageUrl = currentUser.getWineImage().getVariation_small_square();
                }
                GoogleSignInManager.getInstance().saveEmailCredential(this, currentUser.getAlias(), pendingEmail, pendingPassword, profileImageUrl, this);
            } else {
                finishWithSuccess();
            }

            // Link and account-already-exists sign-ins mark the profile as modified and restart
            // the app at the splash screen, passing on the intent's data.
            if(fromSignInLink || accountAlreadyExistsFlow){
                preferences.edit().putBoolean("profile_modified", true).apply();
                UserUtils.restartToSplash(this, getIntent().getData(), false);
            }
            if(accountAlreadyExistsFlow) {
                supportFinishAfterTransition();

            }
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEventMainThread(NewPasswordResultEvent pair) {
            // The pair carries a message to show in first and, optionally, an email in second,
            // which is written into the email field.
            if (pair != null) {
                showMessage(pair.first);
                if (pair.second != null) {
                    emailLayout.setText(pair.second);
                }
            }
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEventMainThread(GoogleLoginFailedEvent result) {
            // A 403 from the Google login opens profile completion for a Google registration
            // instead of showing an error. It also re-enables the controls and hides the spinner.
            // Any other failure, including one with no response, goes to showGoogleLoginError.
            if ((result.response != null) && (result.response.code() == HttpURLConnection.HTTP_FORBIDDEN)) {
                setSignInEnabled(signInMenuItem, true);
                googleRegistrationLayout.setEnabled(true);
                UserUtils.openProfileFromRegistration(this, SocialMediaDialogFragmentCompat.SocialProvider.GOOGLE, false);
                progressView.setVisibility(View.GONE);
            } else
                showGoogleLoginError();
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEventMainThread(TextHolder text) {
            // Re-enables the sign-in item and the Google button before finishing with success.
            setSignInEnabled(signInMenuItem, true);
            googleRegistrationLayout.setEnabled(true);
            finishWithSuccess();
            progressView.setVisibility(View.GONE);
        }
        /*
         * Result of the Facebook login; a 403 response redirects to complete profile.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEventMainThread(FacebookLoginFailedEvent result) {
            // Facebook follows the same 403 rule as Google, but this branch leaves the progress
            // view as it is.
            if ((result.response != null) && (result.response.code() == HttpURLConnection.HTTP_FORBIDDEN)) {
                setSignInEnabled(signInMenuItem, true);
                facebookRegistrationLayout.setEnabled(true);
                UserUtils.openProfileFromRegistration(this, SocialMediaDialogFragmentCompat.SocialProvider.FB, false);
            } else
                showFacebookLoginError();
        }
        @Subscribe(threadMode = ThreadMode.MAIN)
        @SuppressWarnings("unused")
        public void onEventMainThread(OptionalText result) {
            // The Facebook email saved in preferences and the user's alias are both needed to save
            // a credential. If either is empty, or there is no current user, the screen finishes
            // at once.
            setSignInEnabled(signInMenuItem, true);
            facebookRegistrationLayout.setEnabled(true);

            User user = app.social.UserUtils.getCurrentUser();
            String fbEmail = preferences.getString("facebook_email", "");

            if (fbEmail.isEmpty() || user == null || user.getAlias().isEmpty()) {
                finishWithSuccess();
            } else {
                GoogleSignInManager.getInstance().saveFacebookCredential(this, user.getAlias(), fbEmail, this);
            }
        }
        public final void showGoogleLoginError() {
            setSignInEnabled(signInMenuItem, true);
            tracker.trackEvent(AnalyticsEvent.SIGN_IN_SOCIAL_FAIL);
            googleRegistrationLayout.setEnabled(true);
            // The offline explanation appears only when there is no network and the error view
            // exists. The generic Google failure message is shown in every case, and the spinner
            // is hidden.
            if (!CompatUtils.isNetworkConnected() && (errorText!=null)) {

                errorText.setVisibility(View.VISIBLE);
                errorText.setSingleLine(false);
                needHelpText.setVisibility(View.VISIBLE);
                errorText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));

        }
        showMessage(getResources().getString(R.string.google_plus_login_failed));
        progressView.setVisibility(View.GONE);
    }

    /*
     * Google login failed.
     */
    @Override
    public final void onLoginFailed() {
        // Login-callback failures are handled the same way as a failed Google login event.
        showGoogleLoginError();
    }

    @Override
    public final void onLoginCancelled() {
    }

        /*
         * Log error in logEvent and show weak connection message if it is not working fine.
         */
        public final void showFacebookLoginError() {
            facebookRegistrationLayout.setEnabled(true);
            tracker.trackEvent(AnalyticsEvent.SIGN_IN_SOCIAL_FAIL);

            // The offline text is added only when there is no connection. The Facebook failure
            // message and a re-enabled sign-in item follow in every case.
            if (!CompatUtils.isNetworkConnected()) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setSingleLine(false);
                needHelpText.setVisibility(View.VISIBLE);
                errorText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
            }
            showMessage(getResources().getString(R.string.sharetofb_fb_login_failed));
            setSignInEnabled(signInMenuItem, true);
        }

    /*
     * Getting the state from the Facebook profile location and saving it in prefs.
     */
    @Override
    public final void onFacebookLoginResult(JSONObject profileObject, boolean facebookLoginSuccess) {
        if(profileObject !=null) {
            Log.e("SignInActivity", "user object" + profileObject);
            JSONObject locationObject = profileObject.optJSONObject("location");
            if (locationObject != null) {
                locationObject.optString("name");
                String fbLocationName =  locationObject.optString("name");
                String fbState = null;
                try {
                    if (!TextUtils.isEmpty(fbLocationName)) {
                        // The second comma-separated part is stored as the state without trimming.
                        // For example, "Austin, Texas" stores " Texas" with its leading space, and
                        // a name without a comma stores nothing.
                        String parts[] = fbLocationName.split(",");  // splitting based on the comma
                        if(parts.length>1) {
                            fbState = parts[1];
                            if(fbState!=null) {
                                Log.e("SignInActivity", "the state is" + fbState);
                                preferences.edit().putString("facebook_state", fbState).apply();
                            }
                        }
                    }
                }catch(Exception e){
                    Log.e("SignInActivity", "Exception: ",e);
                }

            }
        }
        if (facebookLoginSuccess) {
            // The backend login starts only when both a stored Facebook user id and a current
            // access token exist. Otherwise this call does nothing further.
            String fbUserId = preferences.getString("facebook_user_id", "");
            String accessToken = (AccessToken.getCurrentAccessToken() != null) ? AccessToken.getCurrentAccessToken().getToken() : null;
            if (!TextUtils.isEmpty(fbUserId) && !TextUtils.isEmpty(accessToken)) {
                auth2.AuthRefresher.loginWithFacebook(fbUserId, accessToken);
            }

        } else {
            showFacebookLoginError();
        }
    }

    @Override
    public final void onFailure() {
        // Saving the credential is optional, so a failed save still completes the sign-in.
        finishWithSuccess();
    }

    @Override
    public final void onSuccess() {
        finishWithSuccess();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
        // Up from the action bar behaves exactly like Back.
        case android.R.id.home: {
            exitSignIn();
            return true;
        }
        case R.id.action_signin:
            attemptSignIn();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onBackPressed() {
        // Back is routed through exitSignIn so the back event is tracked and the optional slide
        // animation runs.
        exitSignIn();
    }

    /*
     * Exit from SignIn Activity.
     */
    @SuppressWarnings("deprecation")
    public final void exitSignIn() {
        tracker.trackEvent(AnalyticsEvent.SIGN_IN_BUTTON_BACK);
        finish();
        // Animation only if user comes from product showcase screen, no animation if user comes from any other screen
        String intentFrom = getIntent().getStringExtra("from");
        if (!TextUtils.isEmpty(intentFrom) && intentFrom.equals("ProductShowcaseActivity")) {
            // overridePendingTransition applies to the finish call above, which is why it can run
            // after finish.
            overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
        }
    }


    /*
     * Called by onOptionsItemSelected when Sign in button is selected.
     */
    @SuppressWarnings("deprecation")
    public final void attemptSignIn() {
        // Only the email is trimmed. Spaces in the password are kept and sent as typed.
        String email = emailLayout.getText().trim();
        String password = passwordLayout.getText();

        if (email.length() > 0 && password.length() > 0) {
            tracker.trackEvent(AnalyticsEvent.SIGN_IN_BUTTON_SIGN_IN);

            // Hide the keyboard.
            UserUtils.hideKeyboardForEditText(this, emailLayout.getEditText());

            boolean finalResult = true;
            // When the device is offline, no check or request is made. The offline message is
            // shown and the sign-in item stays enabled.
            if (CompatUtils.isNetworkConnected()) {
                // To check that the email entered by user is valid.
                if (email.length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {


                    tracker.trackEvent(AnalyticsEvent.SIGN_IN_ERROR_NON_INVALID_EMAIL);
					 /*
					  * Show alert dialog when the email-id is invalid.
					  */

                    String textTitleOfDialog = getResources().getString(R.string.app_name);
                    String textMessageInDialog = getResources().getString(R.string.please_enter_valid_email_id);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(textTitleOfDialog)
                            .setMessage(textMessageInDialog);

                    builder.setPositiveButton(getResources().getString(R.string.dialog_ok), new DialogCloseListener(3));
                    AlertDialog m = builder.create();
                    m.show();

                    // Updating finalResult to false as the email-id entered by
                    // user is invalid.
                    finalResult = false;
                }

                // The sign-in item stays disabled and the spinner stays visible until a login
                // result event enables it again and hides the spinner.
                if (finalResult) {
                    setSignInEnabled(signInMenuItem, false);
                    progressView.setVisibility(View.VISIBLE);
                    pendingEmail = email;
                    pendingPassword = password;
                    // The outcome comes back asynchronously as one of the events handled by the
                    // onEventMainThread methods above.
                    auth2.AccountHelper.loginInBackground(email, password, false, tracker);
                }

            } else {
                errorText.setVisibility(View.VISIBLE);
                needHelpText.setVisibility(View.VISIBLE);
                errorText.setSingleLine(false);
                errorText.setText(getResources().getString(R.string.unable_to_login_try_again_when_you_are_online));
                setSignInEnabled(signInMenuItem, true);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to GoogleSignInManager first, whatever its request code. The checks
        // below still run after it.
        GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);

        // A cancelled result re-enables both social buttons, the sign-in item and the spinner, so
        // the user can try again.
        if (resultCode == RESULT_CANCELED) {
            facebookRegistrationLayout.setEnabled(true);
            googleRegistrationLayout.setEnabled(true);
        }

        if (resultCode == RESULT_OK) {
            // For request codes 0, 2 and 11, RESULT_OK closes the screen with a plain finish. That
            // skips the sync and the RESULT_OK set by finishWithSuccess.
            if ((requestCode == 0) || (requestCode == 2) || (requestCode == 11)) {
                finish();
                return;
            }
        } else if (resultCode == RESULT_CANCELED) {
            setSignInEnabled(signInMenuItem, true);
            progressView.setVisibility(View.GONE);
        }

        // Request code 3 completes the sign-in whatever its result code, provided the early return
        // above did not run.
        if (requestCode == 3) {
            finishWithSuccess();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.signin, menu);
        // Kept so the text watchers and result handlers can enable or disable it. Its first state
        // comes from the menu resource.
        signInMenuItem = menu.findItem(R.id.action_signin);
        return super.onCreateOptionsMenu(menu);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateMessageEvent holder) {
        // The dialog's message is replaced each time. If the dialog is already open, it updates in
        // place instead of being shown a second time.
        alertDialog.setMessage(holder.message);
        if (!alertDialog.isShowing())
            alertDialog.show();
    }
}
