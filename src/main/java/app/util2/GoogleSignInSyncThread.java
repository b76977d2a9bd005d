/*
 * Handles a Google sign-in result on a background thread. It stores the account's id, display
 * name, email and photo URL in the app's preferences, then reads the ID token only while the
 * client is connected. A usable token leads to onEmailProvided on the UI thread, a credential save
 * and then clearing the token. Without an account the callback gets onSignInCanceled after the
 * client is disconnected. With no token, or with the literal "IOException" as token, it gets the
 * same only when the callback is non-null and the email is non-empty.
 */
package app.util2;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GoogleAuthException;
import com.soltator.CoreApplication;

import java.io.IOException;

public final class GoogleSignInSyncThread extends Thread {
    public final GoogleSignInHelper owner;
    public final GoogleSignInResult account;
    public final GoogleApiClient client;
    public final GoogleSignInHelper.SignInCallback callback;

    public GoogleSignInSyncThread(GoogleSignInHelper owner, GoogleSignInResult result, GoogleApiClient apiClient, GoogleSignInHelper.SignInCallback callback) {
        super();

        this.owner = owner;
        account = result;
        client = apiClient;
        this.callback = callback;
    }

    @Override public final void run() {
        // The editor is opened up front, but it is only applied in the branch that has an account.
        SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
        // No account means the user cancelled; the disconnect and callback are posted to the UI
        // thread. The callback is not null-checked here.
        if (account.getSignInAccount() == null) {
            owner.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    client.disconnect();
                    callback.onSignInCanceled();
                }
            });
        } else {
            String token = null;
            GoogleSignInAccount googleSignInAccount = account.getSignInAccount();
            String email = googleSignInAccount.getEmail();
            int requestId = GoogleSignInHelper.REQUEST_ID;
            String foundToken = null;
            Uri uri = googleSignInAccount.getPhotoUrl();
            if(uri != null) {
                editor.putString("googleplus_user_picture", uri.toString());
            }

            editor.putString("googleplus_user_id", googleSignInAccount.getId());
            editor.putString("googleplus_user_username", googleSignInAccount.getDisplayName());
            editor.putString("googleplus_email", googleSignInAccount.getEmail());
            // An existing user name is kept; the email only fills it when the stored name is
            // empty.
            if(TextUtils.isEmpty(CoreApplication.instance.getWineListPreferences().getString("user_name", ""))) {
                editor.putString("user_name", email);
            }

            editor.apply();
            GoogleSignInAccount signedInAccount = account.getSignInAccount();
            // When the client is not connected or has no token, foundToken stays null and the
            // empty-token branch below reports a cancel.
            if(client != null && client.isConnected() && signedInAccount != null) {
                String idToken = signedInAccount.getIdToken();
                if(idToken != null)
                    foundToken = idToken;
            }

            token = foundToken;
            if(!TextUtils.isEmpty(token)) {
                // The literal "IOException" is treated as a failure marker, not as a token.
                if(!token.equalsIgnoreCase("IOException")) {
                    String googlePlusUserId = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", "");
                    String googlePlusUserUsername = CoreApplication.instance.getWineListPreferences().getString("googleplus_user_username", "");
                    // An empty email gives no callback at all on this path, though the token is
                    // still cleared below.
                    if(!TextUtils.isEmpty(email)) {
                        final String finalToken = token;
                        owner.activity.runOnUiThread(new Runnable() {
                            @Override public void run() {
                                callback.onEmailProvided(finalToken);
                            }
                        });
                        String accountEmail = googleSignInAccount.getEmail();
                        String accountUsername = googleSignInAccount.getDisplayName();
                        Uri accountPhotoUri = googleSignInAccount.getPhotoUrl();
                        Credential credential = new Credential.Builder(
                                accountEmail).setName(accountUsername)
                                .setProfilePictureUri(accountPhotoUri).setAccountType("https://accounts.google.com").build();
                        // The credential is saved through the owner's own client only if that
                        // client is connected; CredentialSaveCallback receives the save result.
                        if(owner.apiClient.isConnected())
                            Auth.CredentialsApi.save(owner.apiClient, credential).setResultCallback(new CredentialSaveCallback(owner.activity));
                    }
                } else if(callback != null && !TextUtils.isEmpty(email)) {
                    owner.activity.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            client.disconnect();
                            callback.onSignInCanceled();
                        }
                    });
                }

                // Both non-empty token branches reach this, including the "IOException" marker; a
                // failure to clear is only logged.
                try {
                    GoogleAuthUtil.clearToken(owner.context, token);
                } catch(GoogleAuthException | IOException ex) {
                    int loggedRequestId = GoogleSignInHelper.REQUEST_ID;
                    Log.e("l2", "error clearing token", ex);
                }
            } else if(callback != null && !TextUtils.isEmpty(email)) {
                // Unlike the earlier cancel paths, this one checks client for null before
                // disconnecting.
                owner.activity.runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if(client != null)
                            client.disconnect();
                        callback.onSignInCanceled();
                    }
                });
            }
        }
    }
}
