/*
 * Signs a user in with email and password, optionally merging an account begun through Facebook or
 * Google. The next menu action runs attemptSignIn, which checks the input and the network before
 * calling AccountHelper.loginInBackground. Main-thread EventBus events drive the outcome.
 * LoginFailedEvent reshows the form in its error state. OptionalTextHolder opens the merge dialog,
 * calls the merge API, or links social accounts and restarts SplashActivity. The flags
 * mergeRequired, signInPending and mergeOnSignIn carry state between these steps, and the dialog's
 * callbacks re-run sign-in through signInWithCredentials.
 */
package com.soltator.activities;

import auth2.AccountHelper;
import account.SignInThread;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.AccessToken;
import com.soltator.CoreApplication;
import com.soltator.dialogfragments.MergeAccountDialogFragment;
import com.soltator.views.ViewUtils;

import components.AccountComponent;
import components.AccountRepository;

import di.ServiceLocator;

import app.events.OptionalTextHolder;
import app.events.LoginFailedEvent;

import app.util2.FacebookLinker;
import app.util2.SocialConnector;
import app.util2.UserUtils;

import app.listeners.DismissDialogListener2;
import app.listeners.VerifyAccountEditorActionListener;
import listeners.VerifyAccountEmailTextWatcher;
import app.listeners.VerifyAccountTextWatcher;
import app.listeners.VerifyAccountTouchListener;
import app.listeners.VerifyAccountEmailTouchListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.util4.FeatureFlags;

import app.util.CompatUtils;

import soltator.web.app.R;

/**
 * Acts as the click listener for the clear buttons and the forgot-password text, and receives the
 * merge dialog's choices.
 */
public class VerifyAccountActivity extends BaseFragmentActivity implements View.OnClickListener, MergeAccountDialogFragment.MergeAccountCallbacks {
    public static final int DEFAULT_MODE = 0;

    /**
     * Null until onCreateOptionsMenu runs; showLoginForm, showInvalidCredentials and attemptSignIn
     * dereference it without a check.
     */
    public MenuItem nextMenuItem;
    /**
     * Taken from signInWithCredentials' argument and sent to mergeUser as 1 or 0. onDiscardAccount
     * gives true and so 1, and onCombineAccount gives false and so 0.
     */
    public boolean mergeOnSignIn;
    /**
     * Set once a SignInThread starts. When it is true and no merge is required, the next
     * OptionalTextHolder event calls mergeUser instead of finishing sign-in.
     */
    public boolean signInPending;
    /**
     * Set by attemptSignIn when the intent asks to merge from Facebook or Google.
     * signInWithCredentials clears it, so after a dialog choice the next event goes to mergeUser
     * instead of reopening the dialog.
     */
    public boolean mergeRequired;

    /**
     * The wine_list preferences, read for stored Facebook and Google ids and written with the
     * profile and installation flags.
     */
    public SharedPreferences winePrefs;
    public TextView forgotPasswordText;
    public Button clearEmailButton;
    public Button clearPasswordButton;
    public EditText emailEdit;
    public EditText passwordEdit;
    public RelativeLayout loginLayout;
    public RelativeLayout signingInLayout;
    public TextView forgotPasswordMessageText;

    /**
     * Must run before an OptionalTextHolder event reaches the final branch, which reads and writes
     * winePrefs; onCreate calls it right after setting the layout.
     */
    public final void init() {
        winePrefs = getSharedPreferences("wine_list", MODE_PRIVATE);
        long userId = CoreApplication.getUserId();
    }

    @Override
    public final void onCombineAccount(int mode) {
        // Identifies the current user to analytics before signing in again with the entered
        // credentials and mergeOnSignIn false.
        analytics.identify(CoreApplication.getUserId());
        signInWithCredentials(false);
    }

    @Override
    public final void onDiscardAccount(int mode) {
        signInWithCredentials(true);
    }

    @Override
    public final void onFacebookLoginResult(JSONObject response, boolean merge) {
    }

    /**
     * Returns from the signing-in view to the editable form and re-enables the next action after
     * an attempt that did not go ahead.
     */
    public static void showLoginForm(VerifyAccountActivity activity) {
        activity.loginLayout.setVisibility(View.VISIBLE);
        activity.signingInLayout.setVisibility(View.INVISIBLE);
        activity.forgotPasswordText.setVisibility(View.VISIBLE);
        activity.nextMenuItem.setEnabled(true);
    }

    /**
     * Does nothing unless both fields are non-empty. The email is trimmed but the password is not,
     * so a password of spaces counts here. On start it clears mergeRequired, marks signInPending
     * and records the dialog choice.
     */
    public final void signInWithCredentials(boolean discardAccount) {
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();

        if (email.length() > 0 && password.length() > 0) {
            mergeRequired = false;
            signInPending = true;
            mergeOnSignIn = discardAccount;
            AccountRepository accountRepository = ServiceLocator.getEntryPoint(CoreApplication.instance, AccountComponent.class).getAccountRepository();
            // Sign-in runs on its own thread, so this method returns at once and the outcome comes
            // back through events.
            SignInThread t = new SignInThread(email, password, accountRepository);
            t.start();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        analytics.trackScreen("Android - Verify Account");
        analytics.track(AnalyticsEvent.VERIFY_ACCOUNT_SCREEN_SHOW);
        setContentView(R.layout.verify_account);

        init();

        loginLayout = findViewById(R.id.Login_RelativeLayout);
        signingInLayout = findViewById(R.id.SigningIn_RelativeLayout);
        clearEmailButton = findViewById(R.id.ClearEmail_Button);
        clearPasswordButton = findViewById(R.id.ClearPassword_Button);
        forgotPasswordText = findViewById(R.id.ForgotPassword_TextView);
        emailEdit = findViewById(R.id.Email_EditText);
        passwordEdit = findViewById(R.id.Password_EditText);
        forgotPasswordMessageText = findViewById(R.id.ForgotPassword_Message_TextView);

        RelativeLayout parentLayout = findViewById(R.id.parentLayout);

        clearEmailButton.setOnClickListener(this);
        clearPasswordButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        emailEdit.setOnTouchListener(new VerifyAccountEmailTouchListener(this));
        passwordEdit.setOnTouchListener(new VerifyAccountTouchListener(this));

        passwordEdit.addTextChangedListener(new VerifyAccountTextWatcher(this));
        emailEdit.addTextChangedListener(new VerifyAccountEmailTextWatcher(this));
        passwordEdit.setOnEditorActionListener(new VerifyAccountEditorActionListener(this));

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(2, InputMethodManager.SHOW_IMPLICIT);
        // A missing email extra leaves the field empty; the selection then puts the cursor after
        // any prefilled text.
        emailEdit.setText(getIntent().getStringExtra("email"));

        emailEdit.setSelection(emailEdit.getText().toString().length());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.verify_account, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
        return true;
    }

    @Override
    public final void onBackPressed() {
        analytics.track(AnalyticsEvent.VERIFY_ACCOUNT_BUTTON_BACK);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Passes the trimmed email on as the email extra and slides the new screen in from the
        // right.
        if (id == R.id.ForgotPassword_TextView) {
            analytics.track(AnalyticsEvent.VERIFY_ACCOUNT_BUTTON_FORGOT_PWD);
            Intent intent = new Intent(this, NewPasswordActivity.class);
            intent.putExtra("email", emailEdit.getText().toString().trim());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
        } else if (id == R.id.ClearEmail_Button) {
            emailEdit.setText("");
        } else if (id == R.id.ClearPassword_Button) {
            passwordEdit.setText("");
        }
    }

    /**
     * Shows the form again with both fields in ruby_bold and the message line visible. Callers set
     * the message text first, as the LoginFailedEvent handler does.
     */
    public final void showInvalidCredentials() {
        loginLayout.setVisibility(View.VISIBLE);
        signingInLayout.setVisibility(View.INVISIBLE);

        emailEdit.setTextColor(getResources().getColor(R.color.ruby_bold));
        passwordEdit.setTextColor(getResources().getColor(R.color.ruby_bold));

        forgotPasswordMessageText.setVisibility(View.VISIBLE);
        forgotPasswordText.setSingleLine(false);

        nextMenuItem.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginFailedEvent event) {
        forgotPasswordMessageText.setText(R.string.the_password_is_not_correct);
        showInvalidCredentials();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalTextHolder event) {
        // Checks three cases in order: the merge dialog if a merge is still required, the merge
        // API call if a credentials sign-in is pending, and otherwise the end of sign-in with a
        // restart from SplashActivity.
        if (this.mergeRequired) {
            FragmentManager fm = getSupportFragmentManager();

            FragmentTransaction ft = fm.beginTransaction();
            // A dialog already shown under this tag is removed in the same transaction, so
            // repeated events leave a single merge dialog.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("MergeAccountDialog");

            if (prev != null) {
                ft.remove(prev);
            }

            ft.addToBackStack(null);
            MergeAccountDialogFragment.newInstance(0).show(ft, "MergeAccountDialog");
        } else {
            if (signInPending) {
                // VerifyAccountCallback handles the response of the merge call.
                apiService.mergeUser(null, mergeOnSignIn ? 1 : 0).enqueue(new VerifyAccountCallback(this));
            } else {
                // Marks the profile as modified and clears fresh_intallation before linking any
                // social accounts.
                FeatureFlags.putBooleanPref(winePrefs, "profile_modified", true);
                winePrefs.edit().putBoolean("fresh_intallation", false).apply();
                String facebookAccessToken = null;
                if (AccessToken.getCurrentAccessToken() != null) {
                    facebookAccessToken = AccessToken.getCurrentAccessToken().getToken();
                }
                String facebookId = winePrefs.getString("facebook_user_id", "");
                long userId = CoreApplication.getUserId();

                // Facebook is linked only with a positive user id, a current access token and a
                // stored Facebook id; if any of these is missing, linking is skipped.
                if (userId > 0L && !TextUtils.isEmpty(facebookAccessToken) && !TextUtils.isEmpty(facebookId)) {
                    new FacebookLinker();
                    FacebookLinker.linkAccount(getResources(), apiService, facebookId, facebookAccessToken);
                }

                String googleId = winePrefs.getString("googleplus_user_id", "");
                String user_email = winePrefs.getString("googleplus_user_username", "");

                // Google is connected only with a stored Google id, a positive user id, a
                // Googleplustoken extra and google_connect_done still false.
                if (!TextUtils.isEmpty(googleId) && userId > 0L) {
                    if (getIntent().hasExtra("Googleplustoken")) {
                        winePrefs.getBoolean("google_connect_done", false);
                        if (!winePrefs.getBoolean("google_connect_done", false)) {
                            new SocialConnector();
                            SocialConnector.connectGoogle(googleId, getIntent().getStringExtra("Googleplustoken"), null);
                        }
                    }
                }

                // The local finish broadcast goes to receivers registered in this process for that
                // action before SplashActivity starts with SPLASH_UPGRADING.
                Intent localIntent = new Intent("finish");
                LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);

                Intent intent = new Intent(this, SplashActivity.class);
                intent.putExtra("SPLASH_UPGRADING", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes and action_next attempts sign-in, each of them tracked; any other
        // item goes to the superclass.
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            if (itemId == R.id.action_next) {
                analytics.track(AnalyticsEvent.VERIFY_ACCOUNT_BUTTON_SIGN_IN);
                attemptSignIn();
                return true;
            }
        } else {
            finish();
            analytics.track(AnalyticsEvent.VERIFY_ACCOUNT_BUTTON_BACK);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void attemptSignIn() {
        boolean mergeFromFacebook = getIntent().getBooleanExtra("mergeFromFacebook", false);
        boolean mergeFromGoogle = getIntent().getBooleanExtra("mergeFromGoogle", false);
        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        boolean isValid = true;

        // Returns silently unless the trimmed email and the trimmed password are both non-empty,
        // so an email with surrounding spaces passes after trimming, while a password of spaces is
        // ignored.
        if (email.length() > 0 && password.trim().length() > 0) {
            UserUtils.hideKeyboardForEditText(this, passwordEdit);
            // The next action is disabled and the signing-in view shown before any check, so each
            // failure path below calls showLoginForm to undo it.
            nextMenuItem.setEnabled(false);
            loginLayout.setVisibility(View.INVISIBLE);
            signingInLayout.setVisibility(View.VISIBLE);

            if (mergeFromFacebook || mergeFromGoogle) {
                // Set before the network and email checks, so it stays set even when the attempt
                // stops there.
                mergeRequired = true;
            }

            if (CompatUtils.isNetworkConnected()) {
                // An invalid email shows a dialog and brings the form back with the next button
                // enabled.
                if (email.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    String title = getString(R.string.app_name);
                    String message = getString(R.string.please_enter_valid_email_id);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(title);
                    builder.setMessage(message);
                    builder.setPositiveButton(getString(android.R.string.ok), new DismissDialogListener2());
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    isValid = false;
                    showLoginForm(this);
                }

                if (isValid) {
                    AccountHelper.loginInBackground(email, password, false, analytics);
                }
            } else {
                // Offline, the message line explains the failure and the form comes back without a
                // login attempt.
                forgotPasswordMessageText.setText(R.string.try_again_when_you_are_online);
                forgotPasswordMessageText.setVisibility(View.VISIBLE);
                showLoginForm(this);
            }
        }
    }
}
