package app.util2;

import android.Manifest;
import android.accounts.Account;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Google signin helper class to attempt silent login if a user has chosen to use Google Signin
 * or fallback to request google smartlock credentials.
 */

public final class GoogleSignInHelper {

    /**
     * The requested id token is for this client id; connectWithAccount requires that any existing
     * server client id equals it.
     */
    public static final String GOOGLE_OAUTH_CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com";

    public static final int REQUEST_ID = 0;

    public final Context context;
    public x7.e_2 apiClient;
    public FragmentActivity activity = null;
    /**
     * Set once the credential picker is shown, so later failures needing resolution do not show it
     * again; reset if the intent cannot be sent.
     */
    public boolean resolutionShown = false;
    public Credential savedCredential;
    public Credential credential;

    public GoogleSignInHelper(Context context) {
        this.context = context;
    }

    public GoogleSignInHelper(FragmentActivity activity) {
        this(activity.getBaseContext());
        this.activity = activity;
    }

    public final void connectWithAccount(String email) {
        // Sign-in options based on the default options, requesting an id token for the client id.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.s;
        new HashSet<>();
        new HashMap<>();
        a8.k_2.j(defaultOptions);
        ArrayList scopes = defaultOptions.b;
        HashSet scopeSet = new HashSet<>(scopes);
        boolean serverAuthCodeRequested = defaultOptions.e;
        boolean forceCodeForRefreshToken = defaultOptions.f;
        String serverClientId = defaultOptions.g;
        Account account = defaultOptions.c;
        String hostedDomain = defaultOptions.h;
        HashMap extensions = GoogleSignInOptions.U0(defaultOptions.p);
        String logSessionId = defaultOptions.q;
        a8.k_2.g(GOOGLE_OAUTH_CLIENT_ID);
        // Fails when the default options already name a different server client id.
        a8.k_2.a("two different server client ids provided",
                serverClientId == null || serverClientId.equals(GOOGLE_OAUTH_CLIENT_ID));
        // With an email the sign-in targets that Google account; without one, no account is
        // preselected.
        if (email != null) {
            a8.k_2.g(email);
            account = new Account(email, "com.google");
        }

        x7.e_2.a_2 builder = new x7.e_2.a_2(context);

        builder.n.add(new x7.e_2.b_2() {
            @Override
            public final void h(Bundle bundle) {
                // Saves the pending credential once connected; saveCredential ignores null.
                saveCredential(credential);
            }

            @Override
            public final void j(int i10) {
            }
        });

        builder.o.add(new QuietConnectionFailedListener());
        builder.a(n7.a_2.a);

        x7.a_2 signInApi = n7.a_2.b;
        if (scopeSet.contains(GoogleSignInOptions.Z)) {
            Scope scope = GoogleSignInOptions.Y;
            if (scopeSet.contains(scope)) {
                scopeSet.remove(scope);
            }
        }
        // The X scope is added when no account is set or when other scopes are present.
        if (account == null || !scopeSet.isEmpty()) {
            scopeSet.add(GoogleSignInOptions.X);
        }
        ArrayList scopeList = new ArrayList<>(scopeSet);
        // The fourth argument requests an id token, which the client id above is used for.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, scopeList, account, true, serverAuthCodeRequested,
                forceCodeForRefreshToken, GOOGLE_OAUTH_CLIENT_ID, hostedDomain, extensions, logSessionId);

        a8.k_2.k(signInApi, "Api must not be null");
        builder.g.put(signInApi, gso);
        x7.a_2.e_2 clientBuilder = signInApi.a;
        a8.k_2.k(clientBuilder, "Base client builder must not be null");
        List impliedScopes = clientBuilder.getImpliedScopes(gso);
        builder.b.addAll(impliedScopes);
        builder.a.addAll(impliedScopes);

        // With an activity the client is tied to its lifecycle and failures are logged; without
        // one only the quiet listener applies.
        if (activity != null) {
            LoggingConnectionFailedListener failedListener = new LoggingConnectionFailedListener();
            y7.g_2 lifecycleActivity = new y7.g_2(activity);
            builder.i = 0;
            builder.j = failedListener;
            builder.h = lifecycleActivity;
        }

        try {
            // The builder failing leaves apiClient unchanged, and methods that check it for null
            // then return early.
            apiClient = builder.b();
        } catch (IllegalStateException e) {
            Log.e("l2", "IllegalStateException: " + e);
        }
    }

    /**
     * Tries to get the last known location synchronously; location updates are awaited
     * for at most 3 seconds.
     */
    public final Location getLastKnownLocation(Context context) {
        // Without a client, or without fine location permission, the result is null.
        if (apiClient == null) return null;

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        t8.b_2 provider = t8.g_2.b;
        Location location = provider.getLastLocation(apiClient);

        x7.e_2.a_2 locationBuilder = new x7.e_2.a_2(context);
        locationBuilder.a(t8.g_2.a);
        y7.s0_2 apiLocationClient = locationBuilder.b();
        TimeUnit unit = TimeUnit.SECONDS;

        // Blocking connect of the location client.
        a8.k_2.l("blockingConnect must not be called on the UI thread", Looper.myLooper() != Looper.getMainLooper());
        a8.k_2.k(unit, "TimeUnit must not be null");
        apiLocationClient.b.lock();
        try {
            Integer signInMode = apiLocationClient.Q1;
            if (signInMode == null) {
                // The mode is taken from the client's APIs the first time; mode 2 is rejected by
                // blockingConnect.
                apiLocationClient.Q1 = y7.s0_2.t(apiLocationClient.X.values(), false);
            } else if (signInMode.intValue() == 2) {
                throw new IllegalStateException("Cannot call blockingConnect() when sign-in mode is set to SIGN_IN_MODE_OPTIONAL. Call connect(SIGN_IN_MODE_OPTIONAL) instead.");
            }
            Integer mode = apiLocationClient.Q1;
            a8.k_2.j(mode);
            apiLocationClient.v(mode);
            apiLocationClient.c.e = true;
            y7.l1_2 connection = apiLocationClient.d;
            a8.k_2.j(connection);
            connection.c(unit);
        } finally {
            apiLocationClient.b.unlock();
        }

        LocationRequest locationRequest = LocationRequest.S0();
        // One update is asked for; LastLocationSetter copies it into the location returned below.
        locationRequest.W0(100);
        locationRequest.f = 1;

        if (apiLocationClient.l()) {
            // Waits at most 3 seconds; after that the last known location is returned as it was.
            provider.requestLocationUpdates(apiLocationClient, locationRequest, new LastLocationSetter(location), Looper.getMainLooper()).await(3L, unit);
        }

        // May be null, or may be the same object changed later by an update that arrives after the
        // wait.
        return location;
    }

    public final void handleSignInResult(t7.b_2 result, final SignInCallback callback) {
        Objects.toString(result == null ? "null" : result.a);
        vb.e_2.a().b("handleGoogleSignIn");

        // A missing client stops here, before a successful result is used.
        if (apiClient == null)
            return;

        try {
            boolean success = (result != null && result.a.S0());
            if (success) {
                GoogleSignInAccount acct = result.b;
                x7.e_2 apiClient = this.apiClient;

                if (result.a.S0()) {
                    // The sync thread needs a successful result, which was already checked above.
                    new GoogleSignInSyncThread(this, result, apiClient, callback).start();
                }

                // Blank strings and Uri.EMPTY stand in when there is no account.
                String email = (acct != null ? acct.d : "");
                String displayName = (acct != null ? acct.e : "");
                Uri photoUrl = acct != null ? acct.f : Uri.EMPTY;

                vb.e_2.a().b("email: " + email);
                vb.e_2.a().b("displayName: " + displayName);
                vb.e_2.a().b("photoUrl: " + photoUrl);

                // Stored with the Google account type so resolveCredential takes the Google path
                // the next time.
                Credential credential = new Credential(email, displayName, photoUrl, null, null, "https://accounts.google.com", null, null);
                saveCredential(credential);
            }
        } catch (Exception e){
            vb.e_2.a().c(e);
        }

    }

    public final void resolveCredential(Credential credential, final SignInCallback callback) {
        // The provider decides the route: Google tries a silent sign-in, Facebook is handed to the
        // callback, anything else is treated as an email with a secret.
        if ("https://accounts.google.com".equals(credential.f)) {
            connectWithAccount(credential.a);

            // Silent sign-in: reuse the saved sign-in result while it is still valid.
            x7.e_2 client = apiClient;
            // Depends on connectWithAccount setting apiClient; if building the client failed, this
            // fails too.
            Context clientContext = client.j();
            GoogleSignInOptions options = ((u7.g_2) client.i(n7.a_2.f)).a;
            d8.a_2 logger = u7.o_2.a;
            logger.a("silentSignIn()");
            logger.a("getEligibleSavedSignInResult()");
            a8.k_2.j(options);
            u7.p_2 optionsStorage = u7.p_2.a(clientContext);
            GoogleSignInOptions savedOptions;
            synchronized (optionsStorage) {
                savedOptions = optionsStorage.c;
            }
            t7.b_2 savedResult = null;
            if (savedOptions != null) {
                Account savedAccount = savedOptions.c;
                Account requestedAccount = options.c;
                // A saved result is reused only when the account matches, no server auth code is
                // wanted, an id token request matches the saved client id, and the saved scopes
                // cover the requested ones.
                if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !options.e
                        && ((!options.d || savedOptions.d && a8.i_2.a(options.g, savedOptions.g))
                        && new HashSet<>(savedOptions.S0()).containsAll(new HashSet<>(options.S0())))) {
                    u7.p_2 accountStorage = u7.p_2.a(clientContext);
                    GoogleSignInAccount savedSignInAccount;
                    synchronized (accountStorage) {
                        savedSignInAccount = accountStorage.b;
                    }
                    // The saved token must still have more than 300 seconds left; with 200 left it
                    // is not reused and a silent sign-in is tried.
                    if (savedSignInAccount != null && System.currentTimeMillis() / 1000L < savedSignInAccount.h - 300L) {
                        savedResult = new t7.b_2(savedSignInAccount, Status.f);
                    }
                }
            }

            y7.m_2 op;
            if (savedResult != null) {
                logger.a("Eligible saved sign in result found");
                BasePendingResult pendingResult = new x7.u_2<>(client);
                pendingResult.setResult(savedResult);
                op = new y7.m_2<>(pendingResult);
            } else {
                logger.a("trySilentSignIn()");
                com.google.android.gms.common.api.internal.a_2 pending = client.f(new u7.i_2(client, clientContext, options));
                op = new y7.m_2<>(pending);
            }

            // A result that is already available is handled at once; otherwise the adapter
            // receives it later.
            if (op.a.isReady()) {
                if (!op.a.isReady()) {
                    throw new IllegalStateException("Result is not available. Check that isDone() returns true before calling get().");
                }
                handleSignInResult((t7.b_2) op.a.await(0L, TimeUnit.MILLISECONDS), callback);
            } else {
                op.setResultCallback(new GoogleSignInCallbackAdapter(GoogleSignInHelper.this, callback));
            }

        } else if ("https://www.facebook.com".equals(credential.f)) {
            callback.onFacebookSignIn();

        } else {
            callback.onCredentialReceived(credential.a, credential.e);
        }
    }

    /**
     * Requests existing Credentials w/o showing selector, if (just) one credential exists.
     * Else shows UI for user to choose from multiple available credentials. In case of Google provider
     * tries to silent sign in.
     */
    public final void requestCredentials(final SignInCallback callback) {
        if (apiClient == null) {
            return;
        }

        String[] accountTypes = {"https://accounts.google.com", "https://www.facebook.com"};
        // Asks only for Google and Facebook account types.
        CredentialRequest mCredentialRequest = new CredentialRequest(4, true, accountTypes, null, null, false, null, null, false);

        n7.a_2.c.request(apiClient, mCredentialRequest)
                .setResultCallback(
                        new x7.n_2() {
                            @Override
                            public final void a(x7.m_2 result) {
                                p7.a_2 credentialRequestResult = (p7.a_2) result;
                                Status status = credentialRequestResult.getStatus();

                                if (status.S0()) {
                                    // Successfully read the credential without any user interaction.
                                    resolveCredential(credentialRequestResult.getCredential(), callback);

                                } else {
                                    // Only resolution-required failures show a picker; other
                                    // failures are dropped silently.
                                    if (status.b == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                        if (!resolutionShown) {
                                            // Lets the user pick a credential when there are multiple credentials
                                            try {
                                                // Needs a non-null activity; the result comes back
                                                // with request code 2.
                                                status.T0(activity, 2);
                                                resolutionShown = true;
                                            } catch (IntentSender.SendIntentException e) {
                                                Log.e("l2", "Failed to send Credentials intent.", e);
                                                resolutionShown = false;
                                            }
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Saves user credentials to Google Smartlock to enable auto sign in.
     *
     * @param credential that need to be saved to SmartLock
     */
    public final void saveCredential(Credential credential) {
        if (credential == null)
            return;

        if (apiClient == null)
            return;

        this.credential = credential;
        // Saving happens only while connected; otherwise the credential is kept until the
        // connection callback saves it.
        if (apiClient.l()) {
            n7.a_2.c
                    .save(apiClient, this.credential)
                    .setResultCallback(new x7.k_2(activity) {
                        @Override
                        public final void d(Status status) {
                            Log.w("l2", "save:FAILURE:" + status);
                            // The pending credential is cleared on both failure and success, so
                            // the connection callback will not save it again.
                            GoogleSignInHelper.this.credential = null;
                        }

                        @Override
                        public final void c(x7.m_2 result) {
                            Status status = (Status) result;
                            Objects.toString(status);
                            GoogleSignInHelper.this.credential = null;
                        }
                    });
        }
    }

    public interface SignInCallback {
        void onFacebookSignIn();

        void onCredentialReceived(String email, String secret);

        void onEmailProvided(String email);

        void onSignInCanceled();
    }
}
