/*
 * Wraps Google sign-in and stored-credential flows. signIn stores the login callbacks and launches
 * the sign-in screen with request code 9001. The host activity must pass its result into
 * handleActivityResult, which copies the account profile into preferences and then notifies the
 * callbacks on a new thread, or reports a failure. Static helpers build email or Facebook
 * credentials and save them through the Credentials client. One lazily created instance keeps the
 * callbacks between the launch and the result.
 */
package app.util2;

import android.accounts.Account;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.soltator.CoreApplication;

import analytics.Analytics;
import listeners.CredentialSaveListener;
import app.contracts.LoginCallbacks;
import app.contracts.GoogleCallbacks;
import app.dispatch2.TaskRunnable2;

public final class GoogleSignInManager {

    public GoogleSignInClient signInClient;
    public static GoogleSignInManager instance;
    public LoginCallbacks callback;
    public GoogleCallbacks pendingListener;
    public Credential credential;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a hint request limited to the Google account type, with email identifiers enabled and
     * a cancel button. It returns the pending intent for the caller to launch and stores nothing
     * on the manager.
     */
    public PendingIntent createHintPickerIntent(Context context) {
        CredentialsClient mGoogleApiClientHint = Credentials.getClient(context, CredentialsOptions.DEFAULT);
        CredentialPickerConfig credentialPickerConfig = new CredentialPickerConfig.Builder().setShowCancelButton(true).build();
        String[] accountTypes = {"https://accounts.google.com"};
        HintRequest hintRequest = new HintRequest.Builder().setHintPickerConfig(credentialPickerConfig)
                .setEmailAddressIdentifierSupported(true).setAccountTypes(accountTypes).build();
        return mGoogleApiClientHint.getHintPickerIntent(hintRequest);
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static GoogleSignInManager getInstance() {
        if (instance == null) {
            instance = new GoogleSignInManager();
        }
        return instance;
    }

    public static void saveEmailCredential(Activity activity, String email, String password,
                                           String firstName, Uri userImageUri,
                                           CredentialSaveListener with) {
        // Records an analytics event before passing the credential and the listener on to
        // saveCredential.
        Analytics.getInstance().trackEvent("google smart lock", "email");

        Credential emailCredential = new Credential.Builder(password).setName(email).setProfilePictureUri(userImageUri)
                .setPassword(firstName).build();

        saveCredential(activity, emailCredential, with);
    }

    public static void saveFacebookCredential(Activity activity, String email, String password,
                                              CredentialSaveListener with) {
        // Same flow as the email variant, but tagged with the Facebook account type and with no
        // name or picture beyond the email.
        Analytics.getInstance().trackEvent("google smart lock", "facebook");

        Credential emailCredential = new Credential.Builder(password).setName(email)
                .setAccountType("https://www.facebook.com").build();

        saveCredential(activity, emailCredential, with);
    }

    /**
     * The save runs asynchronously, and its outcome reaches the listener only through the
     * completion listener attached here.
     */
    public static void saveCredential(Activity activity, Credential emailCredential,
                                      CredentialSaveListener with) {
        CredentialsClient mGoogleApiClient = Credentials.getClient(activity, CredentialsOptions.DEFAULT);
        mGoogleApiClient.save(emailCredential)
                .addOnCompleteListener(new com.stripe.android.googlepaylauncher.CredentialSaveCompleteListener(1, with, activity));
    }

    /**
     * Dispatches on the request code. Code 9002 reads the account and continues on a new thread.
     * Codes 9001 and 779 both fall through to the shared handling below, and 779 first logs a
     * cancel when resultCode is not -1 (Activity.RESULT_OK). Any other code is ignored. For
     * example, code 779 with resultCode 0 logs the cancel and then still parses data.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 779) {
            if (requestCode != 9001) {
                if (requestCode != 9002) {
                    return;
                }
                Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);
                // Passes the manager and the pending task to a runnable on a background thread.
                // This path writes no preferences here.
                new Thread(new androidx.lifecycle.l_2(19, this, result)).start();
                return;
            }
        } else if (resultCode != -1) {
            Log.e("w0", "SAVE: Canceled by user");
        }
        Task<GoogleSignInAccount> result = GoogleSignIn.getSignedInAccountFromIntent(data);
        // Only a task that completed successfully is read. An unsuccessful task goes to
        // onLoginFailed.
        if (result.isSuccessful()) {
            GoogleSignInAccount account = result.getResult();
            if (account != null) {
                // All profile fields are written through one editor and applied asynchronously.
                // The picture key is written only when a photo URL exists, so otherwise a
                // previously stored picture remains.
                SharedPreferences.Editor editor = CoreApplication.instance.getWineListPreferences().edit();
                editor.putString("user_name", account.getDisplayName());
                Uri photoUri = account.getPhotoUrl();
                if (photoUri != null) {
                    editor.putString("googleplus_user_picture", photoUri.toString());
                }
                editor.putString("googleplus_user_id", account.getId());
                editor.putString("googleplus_user_username", account.getEmail());
                editor.putString("google_user_firstname", account.getGivenName());
                editor.putString("google_user_lastname", account.getFamilyName());
                editor.apply();
                if (this.callback != null) {
                    // The callbacks are notified off the main thread, and only when signIn
                    // registered them; the preferences above are saved either way.
                    new Thread(new TaskRunnable2(9, this, result, account)).start();
                }
            }
            // A successful task whose account is null returns here without calling either
            // callback.
            return;
        }
        LoginCallbacks loginCallbacks = this.callback;
        if (loginCallbacks != null) {
            loginCallbacks.onLoginFailed();
        }
    }

    /**
     * Must run before the result arrives, because handleActivityResult reads the callbacks stored
     * here.
     */
    public final void signIn(Activity activity, LoginCallbacks callback) {
        this.callback = callback;
        // Sign-in options derived from the defaults, with the email, the id and an id token for
        // the server client id requested
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestId()
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .build();
        signInClient = GoogleSignIn.getClient(activity, options);
        // Clears any earlier Google session on this client before the sign-in screen is launched.
        signInClient.signOut();
        // The result returns to the activity with request code 9001 and must be passed to
        // handleActivityResult.
        activity.startActivityForResult(signInClient.getSignInIntent(), 9001);
    }
}
