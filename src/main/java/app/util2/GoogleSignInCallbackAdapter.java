package app.util2;

/**
 * Forwards a sign-in result to the owner together with the stored callback.
 */
public final class GoogleSignInCallbackAdapter implements x7.n_2 {
    public final GoogleSignInHelper owner;
    public final GoogleSignInHelper.SignInCallback callback;

    public GoogleSignInCallbackAdapter(GoogleSignInHelper owner, GoogleSignInHelper.SignInCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The result is cast without checking; any other result type throws ClassCastException.
     */
    @Override public final void a(x7.m_2 result) {
        owner.handleSignInResult((t7.b_2) result, callback);
    }
}
