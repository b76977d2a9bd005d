/*
 * Lets the user set a new password by typing it twice and tapping done. submitPassword compares
 * the two entries, queues a ChangePasswordWorker with the trimmed password and shows the progress
 * page. The result arrives as a sticky StringPair event. On success the email credential is saved
 * through GoogleSignInManager, and both of its callbacks go to the splash screen. On failure the
 * form comes back with an error message. Every way out opens the splash screen and then calls the
 * overridden finish.
 */
package com.soltator.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;

import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.views.AnimationUtils;
import com.soltator.workers.ChangePasswordWorker;
import com.soltator.workers.ConnectedWorker;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import listeners.CredentialSaveListener;
import app.util.CompatUtils;
import app.events.StringPair;
import app.util4.FeatureFlags;
import app.listeners.ChangePasswordConfirmWatcher;
import app.listeners.ChangePasswordWatcher;
import app.listeners.EditorActionHandler;
import app.listeners.EditorActionListener;
import app.network3.UserSession;
import app.analytics.AnalyticsTracker;
import app.util2.GoogleSignInManager;
import app.util2.UserUtils;

import soltator.web.app.R;

/**
 * Activity for changing the user's password.
 */
public class ChangePasswordActivity extends BaseFragmentActivity implements CredentialSaveListener {
    public static final int DEFAULT_VALUE = 0;
    public EditText passwordField;
    public EditText repeatPasswordField;
    public ViewFlipper viewFlipper;
    public TextView failureText;
    public MenuItem doneMenuItem;
    public boolean submitted;
    public View clearPasswordButton;
    public View clearRepeatPasswordButton;
    public View passwordLayout;
    public boolean passwordChanged;
    public String email;

    /**
     * Opens the splash screen after the default back handling. Calling finish again goes through
     * the override below, so the slide-out animation is applied.
     */
    @Override
    public void onBackPressed() {
        analytics.track(AnalyticsTracker.AnalyticsEvent.SET_PASSWORD_BUTTON_CANCEL);
        super.onBackPressed();
        UserUtils.openSplash(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.track(AnalyticsTracker.AnalyticsEvent.SET_PASSWORD_SCREEN_SHOW);
        setContentView(R.layout.activity_change_password);
        // Both inputs use the same layout with the same child ids, so each field and clear button
        // is found inside its own container. This local passwordLayout hides the field of the same
        // name, which is set from a different view.
        View passwordLayout = findViewById(R.id.password_container);
        View repeatPasswordLayout = findViewById(R.id.repeat_password_container);
        ((TextView) repeatPasswordLayout.findViewById(R.id.change_password_description)).setText(R.string.repeat_password);
        clearPasswordButton = passwordLayout.findViewById(R.id.btnClearPassword);
        clearRepeatPasswordButton = repeatPasswordLayout.findViewById(R.id.btnClearPassword);
        this.passwordLayout = findViewById(R.id.constraintLayoutForPassword);
        passwordField = (EditText) passwordLayout.findViewById(R.id.edtPassword);
        repeatPasswordField = (EditText) repeatPasswordLayout.findViewById(R.id.edtPassword);
        viewFlipper = (ViewFlipper) findViewById(R.id.vf);
        failureText = (TextView) findViewById(R.id.txtPasswordFailure);

        clearPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordField.setText("");
            }
        });
        clearRepeatPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatPasswordField.setText("");
            }
        });
        // Tapping the wider layout focuses the first field and asks for the soft keyboard.
        this.passwordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordField.requestFocus();
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        passwordField.addTextChangedListener(new ChangePasswordWatcher(this));
        passwordField.setOnEditorActionListener(new EditorActionHandler(this, 0));
        repeatPasswordField.addTextChangedListener(new ChangePasswordConfirmWatcher(this));
        repeatPasswordField.setOnEditorActionListener(new EditorActionListener(this, 0));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        // A null or empty email later skips saving the credential.
        email = getIntent().getStringExtra("user email");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.done, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        // Done starts disabled. In this class it is re-enabled only after a failed change.
        doneMenuItem.setEnabled(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.action_done:
                analytics.track(AnalyticsTracker.AnalyticsEvent.SET_PASSWORD_BUTTON_DONE);
                submitPassword();
                return true;
            // The up button cancels like back, but without the default back handling.
            case android.R.id.home:
                analytics.track(AnalyticsTracker.AnalyticsEvent.SET_PASSWORD_BUTTON_CANCEL);
                UserUtils.openSplash(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void submitPassword() {
        // Change password here
        if (!passwordField.getText().toString().equals(repeatPasswordField.getText().toString()))
            AnimationUtils.changeText(failureText, R.string.change_password_not_matching);
        else {
            AnimationUtils.hideView(failureText);
            String password = passwordField.getText().toString().trim();
            HashMap map = new HashMap<>();
            map.put("password", password);
            // Queued as unique work with REPLACE, so a new submission replaces an earlier one
            // still pending under the same name.
            ConnectedWorker.enqueueWorker("ChangePasswordWorker", FeatureFlags.buildWorkData(map), ChangePasswordWorker.class, ExistingWorkPolicy.REPLACE);
            // Child 1 is the progress page; the failure branch of the result handler returns to
            // child 0.
            viewFlipper.setDisplayedChild(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringPair changePasswordResponse) {
        // The sticky event is removed so the same result is not delivered again the next time the
        // activity subscribes.
        EventBus.getDefault().removeStickyEvent(changePasswordResponse);
        // A non-null second value means success and carries the password; first holds the message
        // to show.
        if (changePasswordResponse.second != null) { // Password changed!
            showMessage(changePasswordResponse.first);
            String password = changePasswordResponse.second;
            final User user = UserSession.getCurrentUser();
            // Without an email, password or current user, no credential can be saved, so the
            // screen goes straight to the splash screen.
            if (email == null || email.isEmpty() || password == null || password.isEmpty() || user == null) {
                UserUtils.openSplash(this);
                finish();
                return;
            }
            // A photo URL is passed only when the user has an image with a small square variation.
            Uri photoUrl = null;
            if (user.getWineImage() != null && user.getWineImage().getVariation_small_square() != null)
                photoUrl = user.getWineImage().getVariation_small_square();
            // Passing this as the listener routes the result to onSuccess or onFailure.
            GoogleSignInManager.getInstance().saveEmailCredential(this, user.getAlias(), email, password, photoUrl, this);
        } else {
            // On failure, done is re-enabled, the form returns and the password text turns ruby.
            doneMenuItem.setEnabled(true);
            viewFlipper.setDisplayedChild(0);
            passwordField.setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
            // Offline, or with an empty message, the generic "try again when online" text is
            // shown; otherwise the server message is shown.
            if (!CompatUtils.isNetworkConnected() || TextUtils.isEmpty(changePasswordResponse.first))
                AnimationUtils.changeText(failureText, R.string.try_again_when_you_are_online);
            else
                AnimationUtils.changeText(failureText, changePasswordResponse.first);
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Because every exit calls finish, the left-to-right transition applies to all of them.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public void onSuccess() {
        // A saved or unsaved credential both lead to the same place: the splash screen.
        UserUtils.openSplash(this);
        finish();
    }

    @Override
    public void onFailure() {
        UserUtils.openSplash(this);
        finish();
    }

    @Override
    public void onFacebookLoginResult(JSONObject jsonObj, boolean success) {

    }
}
