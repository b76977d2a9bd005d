/*
 * Signs the user out, either after the sign-out dialog or straight away when
 * EXTRA_INITIATE_SIGN_OUT_FLOW is set, and then returns to MainActivity. signOut starts a
 * LogoutTask, which calls back onLogoutStarted and onLogoutFinished. The first turns off Google
 * credential auto sign-in; the second logs the elapsed time and resets friend-sync preferences.
 * Each callback marks its half done through finishLogoutIfComplete, and the return to MainActivity
 * happens only once both halves are marked.
 */
package com.soltator.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.activities.BaseFragmentActivity;
import com.soltator.activities.MainActivity;
import com.soltator.dialogfragments.SignOutDialogFragment;

import org.json.JSONObject;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;

import app.listeners.FriendsSyncActivity;
import app.util2.GoogleSignInManager;
import app.util2.LogoutTask;

import analytics.Analytics;

public class LogoutActivity extends BaseFragmentActivity implements SignOutDialogFragment.SignOutListener, LogoutTask.LogoutListener {

    /**
     * Both flags start false and are only ever set to true, so the order of the two callbacks does
     * not matter.
     */
    public boolean googleSignedOut;
    public boolean serverSignedOut;
    public long logoutStartTime;

    @Override
    public final void onJsonResult(JSONObject json, boolean dismissed) {
        // Intentionally left blank. :)
    }

    @Override
    public final void onSignOutDismissed() {
        finish();
    }

    @Override
    public final void signOut(boolean logoutFromServer) {
        // Records the start time for the duration logged in onLogoutFinished; for example, a start
        // at 1000 ms and an end at 3500 ms logs 2500.
        logoutStartTime = System.currentTimeMillis();
        new LogoutTask(apiService, preferences, LogoutActivity.this, false, logoutFromServer).execute();
    }

    @Override
    public final void onLogoutStarted() {

        GoogleSignInManager smartLockSignIn = GoogleSignInManager.instance;
        CredentialsClient credentialsClient = Credentials.getClient((Context) this, CredentialsOptions.DEFAULT);
        credentialsClient.disableAutoSignIn();
        finishLogoutIfComplete(true, false);
    }

    @Override
    public final void onLogoutFinished() {
        long logoutEndTime = System.currentTimeMillis();
        long timeToLogout = logoutEndTime - logoutStartTime;
        Analytics.getInstance().log("time to logout: " + timeToLogout);
        FriendsSyncActivity.resetPreferences(preferences);
        finishLogoutIfComplete(false, true);
    }

    /**
     * A false argument leaves its flag as it was rather than clearing it.
     */
    public final void finishLogoutIfComplete(boolean googleSignOut, boolean serverSignOut) {
        if(googleSignOut) {
            googleSignedOut = googleSignOut;
        }

        if(serverSignOut) {
            serverSignedOut = serverSignOut;
        }

        if(googleSignedOut && serverSignedOut) {
            final Intent intent = new Intent(this, MainActivity.class);

            // Inform the Main activity that we are coming from logout activity.
            intent.putExtra("logout", true);

            // With CLEAR_TOP, activities above MainActivity in the task are closed, and this one
            // is finished as well.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getIntent() != null && getIntent().getBooleanExtra("EXTRA_INITIATE_SIGN_OUT_FLOW", false)) {
            // The path that skips the dialog always passes true for logoutFromServer.
            signOut(true);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            final SignOutDialogFragment signOutDialogFragment = new SignOutDialogFragment();
            signOutDialogFragment.show(fragmentTransaction, "signOutDialog");
        }
    }
}
