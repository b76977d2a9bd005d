package app.contracts;

/**
 * Told when a social sign-in fails.
 */
public interface LoginCallbacks {
    void onLoginFailed();
}
