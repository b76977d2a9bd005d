package app.util2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.soltator.CoreApplication;

import java.io.IOException;

/**
 * Runs a Google sign-in result off the UI thread, storing account data and dispatching callbacks
 * on the UI thread.
 */
public final class GoogleSignInSyncThread extends Thread {
    public final GoogleSignInHelper owner;
    public final t7.b_2 account;
    public final x7.e_2 client;
    public final GoogleSignInHelper.SignInCallback callback;

    public GoogleSignInSyncThread(GoogleSignInHelper owner, t7.b_2 result, x7.e_2 apiClient, GoogleSignInHelper.SignInCallback callback) {
        super();

        this.owner = owner;
        account = result;
        client = apiClient;
        this.callback = callback;
    }

    @Override public final void run() {
        SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
        // No account means a cancelled sign-in; the client is disconnected before the callback
        // runs.
        if (account.b == null) {
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    client.c();
                    callback.onSignInCanceled();
                }
            });
        } else {
            String token = null;
            GoogleSignInAccount googleSignInAccount = account.b;
            String email = googleSignInAccount.d;
            int requestId = GoogleSignInHelper.REQUEST_ID;
            String foundToken = null;
            Uri uri = googleSignInAccount.f;
            if(uri != null) {
                editor.putString("googleplus_user_picture", uri.toString());
            }

            editor.putString("googleplus_user_id", googleSignInAccount.b);
            editor.putString("googleplus_user_username", googleSignInAccount.e);
            editor.putString("googleplus_email", googleSignInAccount.d);
            // The Google email becomes the user name only when none is stored.
            if(TextUtils.isEmpty(CoreApplication.instance.getWineListPreferences().getString("user_name", ""))) {
                editor.putString("user_name", email);
            }

            // apply writes in the background, so the reads below see the in-memory values.
            editor.apply();
            GoogleSignInAccount signedInAccount = account.b;
            // The id token is used only while the client is connected.
            if(client != null && client.l() && signedInAccount != null) {
                String idToken = signedInAccount.c;
                if(idToken != null)
                    foundToken = idToken;
            }

            token = foundToken;
            if(!TextUtils.isEmpty(token)) {
                // The literal "IOException" marks a failed token fetch and is treated as a cancel.
                if(!token.equalsIgnoreCase("IOException")) {
                    String googlePlusUserId = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", "");
                    String googlePlusUserUsername = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_username", "");
                    // Without an email nothing is reported and no credential is saved.
                    if(!TextUtils.isEmpty(email)) {
                        final String finalToken = token;
                        owner.activity.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                callback.onEmailProvided(finalToken);
                            }
                        });
                        String accountEmail = googleSignInAccount.d;
                        String accountUsername = googleSignInAccount.e;
                        Uri accountPhotoUri = googleSignInAccount.f;
                        Credential credential = new Credential(
                                accountEmail, accountUsername,
                                accountPhotoUri, null, null, "https://accounts.google.com", null, null);
                        // The credential is saved only while the owner's client is connected.
                        if(owner.apiClient.l())
                            n7.a_2.c.save(owner.apiClient, credential).setResultCallback(new CredentialSaveCallback(owner.activity));
                    }
                } else if(callback != null && !TextUtils.isEmpty(email)) {
                    owner.activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            client.c();
                            callback.onSignInCanceled();
                        }
                    });
                }

                try {
                    // The token is cleared after every non-empty result; failures are only logged.
                    l7.b_2.h(owner.context, token);
                } catch(l7.a_2 | IOException ex) {
                    int loggedRequestId = GoogleSignInHelper.REQUEST_ID;
                    Log.e("l2", "error clearing token", ex);
                }
            } else if(callback != null && !TextUtils.isEmpty(email)) {
                owner.activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if(client != null)
                            client.c();
                        callback.onSignInCanceled();
                    }
                });
            }
        }
    }
}
