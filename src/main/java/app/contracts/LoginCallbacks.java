package app.contracts;

/**
 * Told how a social (Google) sign-in ends: signed in with its token and email, failed, or
 * cancelled by the user.
 */
public interface LoginCallbacks {
    void onLoginFailed();

    void onGoogleSignedIn(String token, String email);

    void onLoginCancelled();
}
