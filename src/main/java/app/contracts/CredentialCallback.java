package app.contracts;

/**
 * Told whether saving the user's credentials worked.
 */
public interface CredentialCallback {
    void onSuccess();

    void onFailure();
}
