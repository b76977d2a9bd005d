/*
 * Shared click listener for the sign-in screen whose id, fixed at construction, picks the action.
 * Id 0 opens account creation with a slide animation, passes on the sign-in intent's data and
 * waits for a result. Any other id starts Google sign-in when the network is connected and shows
 * the login error otherwise.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.SignInActivity;

import app.analytics.AnalyticsTracker;
import app.util.CompatUtils;
import app.util2.GoogleSignInManager;
import app.util2.UserUtils;
import soltator.web.app.R;

public final class SignInClickListener implements View.OnClickListener {
    public final int id;
    public final SignInActivity activity;

    /**
     * kind becomes id: 0 selects the new-account path, and every other value selects the Google
     * path.
     */
    public SignInClickListener(SignInActivity args, int kind) {
        this.id = kind;
        this.activity = args;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SignInActivity signInActivity = this.activity;
                signInActivity.analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_BUTTON_NEW_ACCOUNT);
                Intent intent = new Intent(signInActivity, CreateNewAccountActivity.class);
                intent.putExtra("with_animation", true);
                // Forwards the data URI that sign-in was started with, which may be null, so
                // account creation receives it too.
                intent.setData(signInActivity.getIntent().getData());
                signInActivity.startActivityForResult(intent, 0);
                signInActivity.overridePendingTransition(R.anim.in_from_right_animation, R.anim.out_from_left_animation);
                return;
            default:
                SignInActivity signInActivity2 = this.activity;
                if (CompatUtils.isNetworkConnected()) {
                    signInActivity2.analytics.track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_BUTTON_GOOGLE);
                    // Disables the sign-in menu item, shows the progress view and hides the email
                    // field's keyboard before handing off to the Google sign-in manager.
                    signInActivity2.setSignInEnabled(signInActivity2.signInMenuItem, false);
                    signInActivity2.progressView.setVisibility(View.VISIBLE);
                    UserUtils.hideKeyboardForEditText(signInActivity2.getBaseContext(), signInActivity2.emailLayout.getEditText());
                    GoogleSignInManager.getInstance().signIn(signInActivity2, signInActivity2);
                    return;
                }

                // With no network, no analytics event is tracked and the sign-in controls are left
                // as they were.
                signInActivity2.showLoginErrorMessage();
                return;
        }
    }
}
