package com.soltator.marketsection.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.browse.ReferralCallback;
import app.dialog.listeners.ClickDispatcher;
import app.network3.UserSession;
import app.profile.ViewClickHandler;

import com.google.android.material.textfield.TextInputLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.Referral;
import com.soltator.marketsection.R;
import com.soltator.views.TextInputLayoutWithEditText;

/**
 * Refer a friend: shows the user's referral link with the email its coupon goes to, and lets the
 * user send the link for another email address instead.
 */
public class ReferralCodeActivity extends BaseActivity {

    public SharedPreferences preferences;
    public Referral referral;
    /** True while the user is entering another email; the action button then submits it. */
    public boolean changingEmail;
    public TextInputLayout referralLinkLayout;
    public TextInputLayoutWithEditText newEmailLayout;
    public TextView couponEmailView;
    public View progressContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_code);
        preferences = CoreApplication.instance.getWineListPreferences();
        referralLinkLayout = findViewById(R.id.referral_link);
        newEmailLayout = findViewById(R.id.new_email);
        couponEmailView = findViewById(R.id.coupon_email);
        progressContainer = findViewById(R.id.progress_container);
        findViewById(R.id.action_button).setOnClickListener(new ClickDispatcher(this, 19));
        // Tapping the coupon's email offers to send the link for a different one.
        couponEmailView.setOnClickListener(new ViewClickHandler(this, 14));

        // The link is made for the email entered last time, or for the account's email.
        String email = preferences.getString("referral entered email", null);
        progressContainer.setVisibility(View.VISIBLE);
        UserSession.getServiceClient().getRestInterface()
                .createReferral(email != null ? email : UserSession.getEmail())
                .enqueue(new ReferralCallback(this, email));
    }

    /** Shows the link that was received, and leaves email entry. */
    public final void showReferralLink() {
        changingEmail = false;
        progressContainer.setVisibility(View.GONE);
        newEmailLayout.setVisibility(View.GONE);
        referralLinkLayout.setVisibility(View.VISIBLE);
        couponEmailView.setVisibility(View.VISIBLE);
    }

    /** Lets the user enter another email for the coupon. */
    public final void showEmailEntry() {
        changingEmail = true;
        referralLinkLayout.setVisibility(View.GONE);
        couponEmailView.setVisibility(View.GONE);
        newEmailLayout.setVisibility(View.VISIBLE);
        newEmailLayout.requestFocus();
    }

    /** Runs the action button: submits the entered email, or shares the link. */
    public final void submitReferralCode() {
        findViewById(R.id.action_button).performClick();
    }

    public final void applyReferralCode() {
        submitReferralCode();
    }
}
