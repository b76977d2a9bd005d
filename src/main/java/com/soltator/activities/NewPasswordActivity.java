/*
 * Lets a user request a new password by email. The field can be prefilled from the "email" extra.
 * Tapping the send menu item queues NewPasswordWorker with the trimmed address and disables the
 * button. The outcome comes back as a NewPasswordResultEvent on the main thread: success shows the
 * message and closes the screen, and failure re-enables send and shows an error. The text watcher
 * and editor-action listener get this activity so they can act on the same fields.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.work.ExistingWorkPolicy;

import app.analytics.AnalyticsTracker;

import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.NewPasswordWorker;

import app.util4.FeatureFlags;

import app.events.NewPasswordResultEvent;

import java.util.HashMap;
import java.util.Map;

import app.listeners.NewPasswordEditorActionListener;
import app.listeners.NewPasswordTextWatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.util.CompatUtils;

import soltator.web.app.R;

public class NewPasswordActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Assigned only in onCreateOptionsMenu; both the send handler and the result handler use it
     * afterwards.
     */
    public MenuItem sendMenuItem;
    public EditText emailField;
    public RelativeLayout emailContainer;
    public View clearEmailButton;
    public TextView errorText;
    public ViewFlipper viewFlipper;

    /**
     * Returns false for null, blank or whitespace-only input, and for text that does not match
     * Android's EMAIL_ADDRESS pattern; the activity argument plays no part in the result.
     */
    public static boolean isValidEmail(NewPasswordActivity activity, String email) {
        if (email == null || email.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics.trackScreen("Android - New Password");
        analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PASSWORD_SCREEN_SHOW);
        setContentView(R.layout.new_password);
        clearEmailButton = findViewById(R.id.btnClearEmail);
        emailContainer = findViewById(R.id.rlForEmail);
        emailField = findViewById(R.id.edtEmail);

        Intent intent = getIntent();
        String emailExtra = intent.getStringExtra("email");
        // The cursor is moved to the end so typing continues after the prefilled address.
        if (!TextUtils.isEmpty(emailExtra)) {
            emailField.setText(emailExtra);
            emailField.setSelection(emailExtra.length());
        }
        viewFlipper = findViewById(R.id.vf);
        errorText = findViewById(R.id.txtUserNotExists);

        clearEmailButton.setOnClickListener(this);
        emailContainer.setOnClickListener(this);
        emailField.setOnClickListener(this);
        emailField.addTextChangedListener(new NewPasswordTextWatcher(this));
        emailField.setOnEditorActionListener(new NewPasswordEditorActionListener(this));

        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, whether from Up, a successful result or the back button, so each
        // exit slides out to the right.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewPasswordResultEvent result) {
        if (result != null) {
            // A non-null second field marks success; first carries the message in both cases.
            if (result.second != null) {
                //Success
                showMessage(result.first);
                finish();
            } else {
                sendMenuItem.setEnabled(true);
                // Goes back to child 0 of the flipper and marks the field in the ruby colour so
                // the error is visible.
                viewFlipper.setDisplayedChild(0);
                emailField.setTextColor(ContextCompat.getColor(this, R.color.ruby_bold));
                errorText.setVisibility(View.VISIBLE);
                // A non-empty server message wins in every case because of the override below. The
                // offline text only shows when first is empty, and online with an empty message
                // the text is set from first as it is.
                if (CompatUtils.isNetworkConnected()) {
                    errorText.setText(result.first);
                } else {
                    errorText.setText(getString(R.string.try_again_when_you_are_online));
                }
                if (!TextUtils.isEmpty(result.first)) {
                    errorText.setText(result.first);
                }
            }
        }
    }

    /**
     * Left empty: this screen takes no action on that callback.
     */
    @Override
    public void onFacebookLoginResult(JSONObject result, boolean success) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_password, menu);
        sendMenuItem = menu.findItem(R.id.action_send);
        String stringExtra = getIntent().getStringExtra("email");
        if (!TextUtils.isEmpty(stringExtra)) {
            emailField.setText(stringExtra);
            emailField.setSelection(stringExtra.length());
            // Send is enabled here only when an email extra was passed; otherwise the item keeps
            // the state set by the menu resource.
            sendMenuItem.setEnabled(true);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel in analytics, the same event that Up records.
        analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PASSWORD_BUTTON_CANCEL);
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PASSWORD_BUTTON_CANCEL);
                finish();
                return true;
            case R.id.action_send:
                analytics.trackEvent(AnalyticsTracker.AnalyticsEvent.NEW_PASSWORD_BUTTON_SEND);

                errorText.setVisibility(View.INVISIBLE);
                // The address is trimmed before sending, so surrounding spaces never reach the
                // worker.
                String email = emailField.getText().toString().trim();
                HashMap<String, Object> params = new HashMap<>();
                params.put("email", email);
                // With REPLACE, a second send while a request with this work name is pending
                // replaces the earlier one instead of queueing both.
                ConnectedWorker.enqueueWorker("NewPasswordWorker", FeatureFlags.buildWorkData(params),
                        NewPasswordWorker.class, ExistingWorkPolicy.REPLACE);
                // The screen stays open while the request runs; the result event closes it on
                // success or shows the error on failure.
                sendMenuItem.setEnabled(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clearing the field also hides the clear button; a tap on the field itself matches
        // neither branch and does nothing here.
        if (id == R.id.btnClearEmail) {
            emailField.setText("");
            clearEmailButton.setVisibility(View.INVISIBLE);
        } else if (id == R.id.rlForEmail) {
            emailField.requestFocus();
            // Taps on the surrounding container are forwarded to the field so the whole row
            // behaves like the input.
            emailField.performClick();
        }
    }
}
