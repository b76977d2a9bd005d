package com.soltator.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import soltator.web.app.R;

/**
 * Recovers a sign-in that the splash screen could not repair: the user signs in again with the
 * e-mail found ("recovered_email") and a password (LoginWithCredentialsTask); on success a dialog
 * offers to merge into the account stored on this device (SignInRecoveryRunnable), which then
 * restarts the app through the splash screen.
 */
public class SignInRecoveryActivity extends BaseActivity {

    public TextView errorText;
    public View errorLayout;
    public TextInputLayoutWithEditText emailLayout;
    public TextInputLayoutWithEditText passwordLayout;
    public View progressView;
    public MenuItem submitItem;
    public AlertDialog dialog;
    public String cancelLabel;

    /** The tokens of the account just signed in, kept for the merge. */
    public String accessToken;
    public String refreshToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in);
        errorText = (TextView) findViewById(R.id.txtEmailOrPasswordWasIncorrect);
        errorLayout = (View) errorText.getParent();
        emailLayout = (TextInputLayoutWithEditText) findViewById(R.id.til_email);
        passwordLayout = (TextInputLayoutWithEditText) findViewById(R.id.til_password);
        progressView = findViewById(R.id.signin_progress);
        progressView.setVisibility(View.GONE);
        // This screen only signs in; the other ways in are not offered here.
        findViewById(R.id.txtNeedANewAccount).setVisibility(View.GONE);
        findViewById(R.id.fbRegistration_Layout).setVisibility(View.GONE);
        findViewById(R.id.googleRegistration_Layout).setVisibility(View.GONE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ViewUtils.setActionBarTypeface(this, toolbar);

        String email = getIntent().getStringExtra("recovered_email");
        if (email != null) {
            emailLayout.setText(email);
        }

        cancelLabel = getString(R.string.cancel);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                progressView.setVisibility(View.VISIBLE);
                new Thread(new SignInRecoveryRunnable(SignInRecoveryActivity.this, accessToken)).start();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                progressView.setVisibility(View.GONE);
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
            }
        });
        dialog = builder.create();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.signin, menu);
        submitItem = menu.findItem(R.id.action_signin);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_signin) {
            String email = emailLayout.getEditText().getText().toString().trim();
            String password = passwordLayout.getEditText().getText().toString();
            if (email.isEmpty() || password.isEmpty()) {
                return true;
            }
            item.setEnabled(false);
            errorText.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            new Thread(new LoginWithCredentialsTask(this, email, password)).start();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
