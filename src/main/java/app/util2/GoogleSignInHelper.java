/*
 * Handles Google sign-in and saved-credential retrieval through a GoogleApiClient that
 * connectWithAccount builds; most other methods return early while that client is null.
 * requestCredentials asks for saved credentials, and resolveCredential routes the one it gets by
 * account type. For a Google account, resolveCredential rebuilds the client for that account and
 * runs a silent sign-in whose result reaches handleSignInResult. A successful sign-in starts a
 * sync thread and saves a credential back, and saveCredential holds that credential in a field
 * until the client is connected. getLastKnownLocation uses its own short-lived location client
 * instead of the shared one.
 */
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

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResolvingResultCallbacks;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import analytics.Analytics;

/**
 * Google signin helper class to attempt silent login if a user has chosen to use Google Signin
 * or fallback to request google smartlock credentials.
 */

public final class GoogleSignInHelper {

    /**
     * Passed to requestIdToken so that a successful sign-in result carries an ID token issued for
     * this client id.
     */
    public static final String GOOGLE_OAUTH_CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com";

    /**
     * Request code under which ResolvingResultCallbacks starts a save resolution; the credential
     * picker in requestCredentials uses 2 instead.
     */
    public static final int REQUEST_ID = 0;

    public final Context context;
    /**
     * Null until connectWithAccount builds a client successfully; each call replaces the previous
     * instance.
     */
    public GoogleApiClient apiClient;
    /**
     * Stays null when built from a plain Context, and in that case connectWithAccount skips
     * auto-management.
     */
    public FragmentActivity activity = null;
    /**
     * Set once the credential picker has been started, so repeated requestCredentials results do
     * not open it again; reset only when starting it fails.
     */
    public boolean resolutionShown = false;
    public Credential savedCredential;
    /**
     * Credential waiting to be saved: saveCredential sets it, onConnected retries it, and both
     * save outcomes clear it.
     */
    public Credential credential;

    public GoogleSignInHelper(Context context) {
        this.context = context;
    }

    public GoogleSignInHelper(FragmentActivity activity) {
        // The activity's base context is what the client builder receives.
        this(activity.getBaseContext());
        this.activity = activity;
    }

    public final void connectWithAccount(String email) {
        // Sign-in options based on the default options, requesting an id token for the client id.
        GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        // An email, when given, preselects that account, so the silent sign-in in
        // resolveCredential targets the credential's account.
        optionsBuilder.requestIdToken(GOOGLE_OAUTH_CLIENT_ID);
        if (email != null) {
            optionsBuilder.setAccountName(email);
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);

        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public final void onConnected(Bundle bundle) {
                // A credential that saveCredential stored while the client was still disconnected
                // gets saved here once the connection is up.
                saveCredential(credential);
            }

            @Override
            public final void onConnectionSuspended(int i10) {
            }
        });

        builder.addOnConnectionFailedListener(new QuietConnectionFailedListener());
        builder.addApi(Auth.CREDENTIALS_API);

        GoogleSignInOptions gso = optionsBuilder.build();

        builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);

        // With an activity, the client is auto-managed under client id 0, so the activity
        // lifecycle connects and disconnects it; this method itself never calls connect.
        if (activity != null) {
            LoggingConnectionFailedListener failedListener = new LoggingConnectionFailedListener();
            builder.enableAutoManage(activity, 0, failedListener);
        }

        try {
            // Auto-management allows one client per id per activity, so the old client is released
            // before a second build with id 0.
            if (activity != null && apiClient != null) {
                apiClient.stopAutoManage(activity);
            }
            apiClient = builder.build();
        } catch (IllegalStateException e) {
            // If build throws, apiClient keeps its earlier value.
            Log.e("l2", "IllegalStateException: " + e);
        }
    }

    /**
     * Tries to get the last known location synchronously; location updates are awaited
     * for at most 3 seconds.
     */
    public final Location getLastKnownLocation(Context context) {
        // With no sign-in client this returns null at once, even though the lookup below uses a
        // separate client.
        if (apiClient == null) return null;

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        FusedLocationProviderApi provider = LocationServices.FusedLocationApi;
        Location location = null;

        // Temporary client holding only LocationServices; it is connected and disconnected within
        // this call. Its blockingConnect blocks for up to 3 seconds, so this method must run off
        // the main thread.
        GoogleApiClient.Builder locationBuilder = new GoogleApiClient.Builder(context);
        locationBuilder.addApi(LocationServices.API);
        GoogleApiClient apiLocationClient = locationBuilder.build();
        TimeUnit unit = TimeUnit.SECONDS;

        // Blocking connect of the location client.
        apiLocationClient.blockingConnect(3L, unit);

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(100);
        // A single update is enough, because it only refreshes the fix already read.
        locationRequest.setNumUpdates(1);

        if (apiLocationClient.isConnected()) {
            location = provider.getLastLocation(apiLocationClient);
            // Waits at most 3 seconds; after that the last known location is returned as it was.
            // Without one there is nothing for the update to be copied into.
            if (location != null) {
                // Updates come through the main looper to LastLocationSetter, which writes them
                // into this same Location object, so the returned object can hold a newer fix than
                // the one read.
                provider.requestLocationUpdates(apiLocationClient, locationRequest, new LastLocationSetter(location), Looper.getMainLooper()).await(3L, unit);
            }
        }

        // Runs whether or not the connect succeeded, so the temporary client never outlives the
        // call.
        apiLocationClient.disconnect();

        // May be null.
        return location;
    }

    /**
     * Only a successful result is acted on; a null or failed result just gets the analytics log
     * line. Any exception inside the try is recorded to analytics instead of propagating.
     */
    public final void handleSignInResult(GoogleSignInResult result, final SignInCallback callback) {
        Objects.toString(result == null ? "null" : result.getStatus());
        Analytics.getInstance().log("handleGoogleSignIn");

        // Without a client nothing further happens and the callback is never invoked.
        if (apiClient == null)
            return;

        try {
            boolean success = (result != null && result.isSuccess());
            if (success) {
                GoogleSignInAccount acct = result.getSignInAccount();
                GoogleApiClient apiClient = this.apiClient;

                if (result.isSuccess()) {
                    // The callback goes only to the sync thread; this method does not call it
                    // directly.
                    new GoogleSignInSyncThread(this, result, apiClient, callback).start();
                }

                // A missing account yields an empty email and name and Uri.EMPTY, and the
                // credential is still built from them.
                String email = (acct != null ? acct.getEmail() : "");
                String displayName = (acct != null ? acct.getDisplayName() : "");
                Uri photoUrl = acct != null ? acct.getPhotoUrl() : Uri.EMPTY;

                Analytics.getInstance().log("email: " + email);
                Analytics.getInstance().log("displayName: " + displayName);
                Analytics.getInstance().log("photoUrl: " + photoUrl);

                // The Google identity URL as account type makes resolveCredential route this
                // credential to a silent sign-in when it is read back later.
                Credential credential = new Credential.Builder(email).setName(displayName).setProfilePictureUri(photoUrl).setAccountType("https://accounts.google.com").build();
                saveCredential(credential);
            }
        } catch (Exception e){
            Analytics.getInstance().recordException(e);
        }

    }

    /**
     * Dispatches on the credential's account type: Google gets a reconnect plus a silent sign-in,
     * Facebook gets onFacebookSignIn, and anything else is passed on as id and password.
     */
    public final void resolveCredential(Credential credential, final SignInCallback callback) {
        if ("https://accounts.google.com".equals(credential.getAccountType())) {
            // Rebuilds apiClient for this account first, so the silent sign-in below runs on the
            // new client.
            connectWithAccount(credential.getId());

            // Silent sign-in: reuse the saved sign-in result while it is still valid.
            GoogleApiClient client = apiClient;
            OptionalPendingResult<GoogleSignInResult> op = Auth.GoogleSignInApi.silentSignIn(client);

            // A result already available is handled synchronously on this thread; otherwise
            // GoogleSignInCallbackAdapter delivers it later.
            if (op.isDone()) {
                handleSignInResult(op.get(), callback);
            } else {
                op.setResultCallback(new GoogleSignInCallbackAdapter(GoogleSignInHelper.this, callback));
            }

        } else if ("https://www.facebook.com".equals(credential.getAccountType())) {
            callback.onFacebookSignIn();

        } else {
            callback.onCredentialReceived(credential.getId(), credential.getPassword());
        }
    }

    /**
     * Requests existing Credentials w/o showing selector, if (just) one credential exists.
     * Else shows UI for user to choose from multiple available credentials. In case of Google provider
     * tries to silent sign in.
     */
    public final void requestCredentials(final SignInCallback callback) {
        // Without a client the request is never made and the callback receives nothing.
        if (apiClient == null) {
            return;
        }

        String[] accountTypes = {"https://accounts.google.com", "https://www.facebook.com"};
        // Requests password credentials together with the two identity-provider account types
        // listed above.
        CredentialRequest mCredentialRequest = new CredentialRequest.Builder().setPasswordLoginSupported(true).setAccountTypes(accountTypes).build();

        Auth.CredentialsApi.request(apiClient, mCredentialRequest)
                .setResultCallback(
                        new ResultCallback() {
                            @Override
                            public final void onResult(Result result) {
                                CredentialRequestResult credentialRequestResult = (CredentialRequestResult) result;
                                Status status = credentialRequestResult.getStatus();

                                // Success means one credential could be returned without showing
                                // any UI.
                                if (status.isSuccess()) {
                                    // Successfully read the credential without any user interaction.
                                    resolveCredential(credentialRequestResult.getCredential(), callback);

                                } else {
                                    // Only RESOLUTION_REQUIRED is acted on, by showing the picker;
                                    // any other failure ends here without a callback.
                                    if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                        if (!resolutionShown) {
                                            // Lets the user pick a credential when there are multiple credentials
                                            try {
                                                // The flag is set only after the picker starts, and
                                                // the choice arrives in the activity's result
                                                // handling under request code 2.
                                                status.startResolutionForResult(activity, 2);
                                                resolutionShown = true;
                                            } catch (IntentSender.SendIntentException e) {
                                                Log.e("l2", "Failed to send Credentials intent.", e);
                                                // Clearing the flag lets a later request try to open
                                                // the picker again.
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
        // A null credential or a missing client leaves the pending credential field untouched.
        if (credential == null)
            return;

        if (apiClient == null)
            return;

        this.credential = credential;
        // When the client is not yet connected, the credential stays pending and onConnected saves
        // it later.
        if (apiClient.isConnected()) {
            Auth.CredentialsApi
                    .save(apiClient, this.credential)
                    .setResultCallback(new ResolvingResultCallbacks<Status>(activity, REQUEST_ID) {
                        @Override
                        public final void onUnresolvableFailure(Status status) {
                            Log.w("l2", "save:FAILURE:" + status);
                            // Clearing the pending credential stops onConnected from attempting
                            // the same save again.
                            GoogleSignInHelper.this.credential = null;
                        }

                        @Override
                        public final void onSuccess(Status result) {
                            Objects.toString(result);
                            GoogleSignInHelper.this.credential = null;
                        }
                    });
        }
    }

    /**
     * Receives the sign-in outcome from resolveCredential and from the sign-in helpers it hands
     * off to.
     */
    public interface SignInCallback {
        void onFacebookSignIn();

        void onCredentialReceived(String email, String secret);

        void onEmailProvided(String email);

        void onSignInCanceled();
    }
}
