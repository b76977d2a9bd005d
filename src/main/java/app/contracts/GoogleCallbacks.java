package app.contracts;

/**
 * Told how getting access to the user's Google account ended.
 */
public interface GoogleCallbacks {
    void onGmailAuthFailed();

    void onGoogleTokenReceived(String token, String successCallback);
}
