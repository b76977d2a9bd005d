package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltator.views.databinding.InputEmailPasswordBinding;

import app.analytics.AnalyticsTracker.AnalyticsEvent;
import app.listeners.AccountFormWatcher;
import app.listeners.CreateNewAccountEditorActionListener;
import app.listeners.EmailValidationTask;

import soltator.web.app.R;

/**
 * First sign-up step: takes an e-mail and a password, has the server check the e-mail
 * (EmailValidationTask), then hands both to NewProfileActivity, which creates the account.
 */
public class CreateNewAccountActivity extends BaseFragmentActivity {
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_INT = 0;
    public static final int DEFAULT_FLAGS = 0;

    public EditText emailInput;
    public EditText passwordInput;
    public TextView errorText;
    public View emailProgress;
    public View signUpButton;
    public MenuItem nextMenuItem;

    public String email;
    public String lastValidatedEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The e-mail and password fields with their error text, then the check's progress and the
        // sign-up button.
        InputEmailPasswordBinding form = InputEmailPasswordBinding.inflate(getLayoutInflater());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(form.getRoot());
        emailProgress = new ProgressBar(this);
        emailProgress.setVisibility(View.GONE);
        root.addView(emailProgress);
        Button button = new Button(this);
        button.setText(R.string.create_account);
        signUpButton = button;
        root.addView(signUpButton);
        setContentView(root);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        emailInput = form.tilEmail.getEditText();
        passwordInput = form.tilPassword.getEditText();
        errorText = form.tvError;
        errorText.setVisibility(View.GONE);

        AccountFormWatcher watcher = new AccountFormWatcher(this);
        emailInput.addTextChangedListener(watcher);
        passwordInput.addTextChangedListener(watcher);
        passwordInput.setOnEditorActionListener(new CreateNewAccountEditorActionListener(this));
        signUpButton.setOnClickListener(view -> submitSignUp());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        nextMenuItem = menu.add(Menu.NONE, R.id.action_next, Menu.NONE, R.string.next);
        nextMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        nextMenuItem.setEnabled(emailInput.getText().length() > 0 && passwordInput.getText().length() > 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            tracker.trackEvent(AnalyticsEvent.SIGN_UP_WITH_EMAIL_BUTTON_BACK);
            finish();
            return true;
        }
        if (item.getItemId() == R.id.action_next) {
            submitSignUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the e-mail off the UI thread; the check ends in proceedWithSignUp or in an error
     * message.
     */
    public void submitSignUp() {
        email = emailInput.getText().toString().trim();
        if (TextUtils.isEmpty(email) || passwordInput.getText().length() == 0) {
            return;
        }
        tracker.trackEvent(AnalyticsEvent.SIGN_UP_WITH_EMAIL_BUTTON_NEXT);
        errorText.setVisibility(View.GONE);
        signUpButton.setEnabled(false);
        if (nextMenuItem != null) {
            nextMenuItem.setEnabled(false);
        }
        emailProgress.setVisibility(View.VISIBLE);
        new Thread(new EmailValidationTask(this, 0)).start();
    }

    /**
     * Opens the profile step with the e-mail and password; the deep-link data and the caller's
     * extras travel on.
     */
    public void proceedWithSignUp() {
        runOnUiThread(() -> {
            emailProgress.setVisibility(View.GONE);
            signUpButton.setEnabled(true);
            Intent intent = new Intent(this, NewProfileActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("password", passwordInput.getText().toString());
            intent.putExtra("from", getClass().getSimpleName());
            intent.putExtra("ARG_FROM_PURCHASE_FLOW", getIntent().getBooleanExtra("ARG_FROM_PURCHASE_FLOW", false));
            intent.setData(getIntent().getData());
            startActivityForResult(intent, 1);
        });
    }

    /** A refused address: the message shows, and the button takes the corrected one. */
    public void showErrorMessage(String message) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        emailProgress.setVisibility(View.GONE);
        signUpButton.setEnabled(true);
        if (nextMenuItem != null) {
            nextMenuItem.setEnabled(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished registration closes this step too, and the caller sees RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
