package com.soltator.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.WorkManager;

import com.facebook.AccessToken;
import com.soltator.fragments.sisu.UserLandingFragment;
import com.soltator.viewModels.SiSuMethod;
import com.soltator.viewModels.SiSuViewModel;

import app.analytics.AnalyticsTracker;
import app.contracts.FacebookLoginListener;
import app.listeners.SiSuActivityObserver;
import app.listeners.SiSuFailureObserver;
import app.listeners.SiSuObserver;
import app.listeners.SiSuObserver2;
import app.listeners.SiSuStateObserver;
import app.util2.FacebookLoginHelper;
import app.util2.GoogleSignInManager;
import app.util2.SiSuStep;
import app.util2.UserUtils;
import soltator.web.app.R;

/**
 * The sign-in / sign-up flow: starts at the landing step and moves through the steps that
 * SiSuViewModel's login state names (email, password, sign-up details, sign in, guest warning,
 * magic link), each a fragment on the back stack. When the account is ready the app restarts at
 * the splash screen with the launch deep link.
 */
public class SiSuActivityImpl extends BaseActivity implements listeners.CredentialSaveListener, FacebookLoginListener {

    // Read by callers only so that this class is initialised first.
    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_ID = 0;

    public SiSuViewModel siSuViewModel;
    public Dialog errorDialog;
    public FacebookLoginHelper facebookLoginHelper = new FacebookLoginHelper();
    public WorkManager workManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sisu);
        workManager = WorkManager.getInstance(getApplicationContext());
        facebookLoginHelper.registerCallback(this);
        facebookLoginHelper.callbackListener = this;

        siSuViewModel = new ViewModelProvider(this).get(SiSuViewModel.class);
        siSuViewModel.getLoginState().observe(this, new SiSuObserver(this, 0));
        siSuViewModel.getCreateUserWorkInfo().observe(this, new SiSuObserver2(this, 0));
        siSuViewModel.getMessages().observe(this, new SiSuObserver2(this, 1));
        siSuViewModel.getShowForgotPassword().observe(this, new SiSuFailureObserver(this, 0));
        siSuViewModel.getShowAge().observe(this, new SiSuFailureObserver(this, 1));
        siSuViewModel.getSignInSuccess().observe(this, new SiSuStateObserver(this, 0));
        siSuViewModel.getShowSocialLogin().observe(this, new SiSuActivityObserver(this, 0));
        siSuViewModel.getNonExistingUser().observe(this, new SiSuActivityObserver(this, 1));
        siSuViewModel.loginSuccess.observe(this, new SiSuObserver(this, 1));
        siSuViewModel.getProgressVisibility().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                if (Boolean.TRUE.equals(visible)) {
                    showProgress();
                } else if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new UserLandingFragment(), "UserLandingFragment")
                    .commit();
            // Opened to sign in (the "start_sign_in" extra), the flow goes straight on to the
            // sign-in step, above the landing screen.
            if (getIntent().getBooleanExtra("start_sign_in", false)) {
                siSuViewModel.setLoginState(SiSuStep.SIGN_IN);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GoogleSignInManager.getInstance().handleActivityResult(requestCode, resultCode, data);
        // Facebook's login screen answers through the helper's callback manager.
        if (facebookLoginHelper.callbackManager != null) {
            facebookLoginHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows a spinner that the user cannot dismiss.
     */
    public void showProgress() {
        if (progressDialog == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage(getString(R.string.loading));
            dialog.setCancelable(false);
            progressDialog = dialog;
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * The signed-in account is ready: the app restarts at the splash screen.
     */
    public void completeSignIn() {
        showProgress();
        UserUtils.restartToSplash(this, getIntent().getData(), false);
    }

    /**
     * An existing account signed in through the create-user work.
     */
    public void onSignInCompleted() {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SIGN_IN_SUCCESS);
    }

    /**
     * A new account was created through the create-user work.
     */
    public void onSignUpCompleted() {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SIGN_UP_SUCCESS);
    }

    /**
     * The flow is done: the app restarts at the splash screen with the launch deep link.
     */
    public void onSiSuFinished() {
        showProgress();
        UserUtils.restartToSplash(this, getIntent().getData(), false);
    }

    /**
     * The Facebook part of the flow is over: its login is no longer needed here.
     */
    public void finishFacebookSisu() {
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * Smart Lock reports on the credential saved for a Facebook sign-up; the flow restarts the app
     * in onSiSuFinished whatever the outcome, so neither result changes anything here.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
    }

    /**
     * Facebook handed over its token: the account is signed in (or up) with it.
     */
    @Override
    public void onFacebookLoginSuccess(AccessToken accessToken) {
        siSuViewModel.startSocialSignIn(accessToken.getUserId(), accessToken.getToken(), null, SiSuMethod.FACEBOOK);
    }

    /**
     * The Facebook login was cancelled or failed: the flow stays on its current step.
     */
    @Override
    public void onFacebookLoginFailed() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * No further step: the flow closes.
     */
    public void finishFlow() {
        supportFinishAfterTransition();
    }
}
