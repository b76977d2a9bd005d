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
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.auth_api.zbn;
import com.soltator.CoreApplication;

import analytics.Analytics;
import api.GoogleApiWrapper;
import auth.AuthApis;
import common.Checks;
import common.TaskUtils;
import credentials.CredentialsApiClient;
import credentials.CredentialsDefaults;
import listeners.CredentialSaveListener;
import app.contracts.LoginCallbacks;
import listeners.SignInListener;
import app.dispatch2.TaskRunnable2;
import signin.SignInClient;
import tasks.ResultTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the state of one Google sign-in flow: the callbacks set by signIn are read later by
 * handleActivityResult, so both must run on the same instance.
 */
public final class GoogleSignInManager {

    public SignInClient signInClient;
    public static GoogleSignInManager instance;
    public LoginCallbacks callback;
    public SignInListener pendingListener;
    public Credential credential;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a picker that offers Google accounts as hints. The intent comes from a fresh client
     * each call; nothing is cached.
     */
    public static PendingIntent createHintPickerIntent(Context context) {
        GoogleApiWrapper<AuthApis.CredentialsOptions> mGoogleApiClientHint =
                new CredentialsApiClient(context, CredentialsDefaults.DEFAULT_OPTIONS);
        new CredentialPickerConfig(2, 1, false, true, false);
        CredentialPickerConfig credentialPickerConfig = new CredentialPickerConfig(2, 1, false, true, false);
        String[] accountTypes = {"https://accounts.google.com"};
        HintRequest hintRequest = new HintRequest(2, credentialPickerConfig, true, false, accountTypes, false, null, null);
        return zbn.zba(mGoogleApiClientHint.getApplicationContext(), mGoogleApiClientHint.getApiOptions(),
                hintRequest, mGoogleApiClientHint.getApiOptions().logSessionId);
    }

    /**
     * Lazily created without synchronization, so it relies on being called from one thread, such
     * as the main thread.
     */
    public static GoogleSignInManager getInstance() {
        if (instance == null) {
            instance = new GoogleSignInManager();
        }
        return instance;
    }

    /**
     * Saves email and password so Smart Lock can offer them later. The event is tracked before the
     * save, so it is counted even if the save fails.
     */
    public static void saveEmailCredential(Activity activity, String email, String password,
                                           String firstName, Uri userImageUri,
                                           CredentialSaveListener with) {
        Analytics.getInstance().trackEvent("google smart lock", "email");

        Credential emailCredential = new Credential(password, email, userImageUri, null, firstName, null, null, null);

        saveCredential(activity, emailCredential, with);
    }

    /**
     * The account type is set to the Facebook origin, so the stored entry is tied to that provider
     * and not to the plain email login.
     */
    public static void saveFacebookCredential(Activity activity, String email, String password,
                                              CredentialSaveListener with) {
        Analytics.getInstance().trackEvent("google smart lock", "facebook");

        Credential emailCredential = new Credential(password, email, null, null, null,
                "https://www.facebook.com", null, null);

        saveCredential(activity, emailCredential, with);
    }

    /**
     * A new client is built per save. The listener and activity are handed to the completion
     * handler, which reports the outcome.
     */
    public static void saveCredential(Activity activity, Credential emailCredential,
                                      CredentialSaveListener with) {
        GoogleApiWrapper<AuthApis.CredentialsOptions> mGoogleApiClient =
                new CredentialsApiClient(activity, CredentialsDefaults.DEFAULT_OPTIONS);
        TaskUtils.toTask(AuthApis.credentialsApi.save(mGoogleApiClient.asGoogleApiClient(), emailCredential))
                .addCompleteListener(new com.stripe.android.googlepaylauncher.a_2(1, with, activity));
    }

    /**
     * Request code 9002 is handled on a background thread and then returns. Code 779 falls through
     * to the same account handling as 9001, after logging when the user cancelled.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 779) {
            if (requestCode != 9001) {
                if (requestCode != 9002) {
                    return;
                }
                ResultTask result = com.google.android.gms.auth.api.signin.a_2.a(data);
                new Thread(new androidx.lifecycle.l_2(19, this, result)).start();
                return;
            }
        } else if (resultCode != -1) {
            Log.e("w0", "SAVE: Canceled by user");
        }
        ResultTask result = com.google.android.gms.auth.api.signin.a_2.a(data);
        if (result.isSuccessful()) {
            GoogleSignInAccount account = (GoogleSignInAccount) result.getResult();
            if (account != null) {
                // Profile fields are stored before the callback is notified, so readers of the
                // preferences see the new user by the time login continues. The photo is stored
                // only when present.
                SharedPreferences.Editor editor = CoreApplication.instance.getUserPreferences().edit();
                editor.putString("user_name", account.d);
                Uri photoUri = account.f;
                if (photoUri != null) {
                    editor.putString("googleplus_user_picture", photoUri.toString());
                }
                editor.putString("googleplus_user_id", account.b);
                editor.putString("googleplus_user_username", account.e);
                editor.putString("google_user_firstname", account.r);
                editor.putString("google_user_lastname", account.s);
                editor.apply();
                // The account is persisted even with no callback registered; only the follow-up
                // work is skipped.
                if (this.callback != null) {
                    new Thread(new TaskRunnable2(9, this, result, account)).start();
                }
            }
            return;
        }
        // Reached when the result task failed, for both 779 and 9001.
        LoginCallbacks loginCallbacks = this.callback;
        if (loginCallbacks != null) {
            loginCallbacks.onLoginFailed();
        }
    }

    /**
     * The callback is stored here and is used only when the result arrives in
     * handleActivityResult.
     */
    public final void signIn(Activity activity, LoginCallbacks callback) {
        this.callback = callback;
        // Sign-in options derived from the defaults, with the server client id set
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.s;
        new HashSet<>();
        new HashMap<>();
        Checks.checkNotNull(defaultOptions);
        HashSet scopes = new HashSet<>(defaultOptions.b);
        boolean serverAuthCodeRequested = defaultOptions.e;
        boolean forceCodeForRefreshToken = defaultOptions.f;
        String serverClientId = defaultOptions.g;
        Account account = defaultOptions.c;
        String hostedDomain = defaultOptions.h;
        HashMap extensions = GoogleSignInOptions.U0(defaultOptions.p);
        String logSessionId = defaultOptions.q;
        scopes.add(GoogleSignInOptions.y);
        scopes.add(GoogleSignInOptions.X);
        Checks.checkNotEmpty("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com");
        // The defaults must not already carry a different server client id; the options built
        // below always use this one.
        Checks.checkArgument("two different server client ids provided",
                serverClientId == null || serverClientId.equals("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com"));
        scopes.add(GoogleSignInOptions.x);
        // When scope Z is present, scope Y is dropped so the two are never requested together.
        if (scopes.contains(GoogleSignInOptions.Z)) {
            Scope scope = GoogleSignInOptions.Y;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.X);
        }
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true,
                serverAuthCodeRequested, forceCodeForRefreshToken,
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId);
        signInClient = new SignInClient(activity, options);
        // Signing out first makes the chooser appear, rather than silently reusing the last
        // account.
        signInClient.signOut();
        activity.startActivityForResult(signInClient.getSignInIntent(), 9001);
    }
}
