/*
 * Passes a Google Play services result on to the owning helper's handleSignInResult, cast to a
 * GoogleSignInResult, together with the callback captured at construction.
 */
package app.util2;

public final class GoogleSignInCallbackAdapter implements com.google.android.gms.common.api.ResultCallback {
    public final GoogleSignInHelper owner;
    public final GoogleSignInHelper.SignInCallback callback;

    public GoogleSignInCallbackAdapter(GoogleSignInHelper owner, GoogleSignInHelper.SignInCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override public final void onResult(com.google.android.gms.common.api.Result result) {
        owner.handleSignInResult((com.google.android.gms.auth.api.signin.GoogleSignInResult) result, callback);
    }
}
