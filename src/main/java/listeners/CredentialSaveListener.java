package listeners;

/**
 * Told whether Google Smart Lock saved the sign-in credential that GoogleSignInManager was asked
 * to store.
 */
public interface CredentialSaveListener {
    void onSuccess();

    void onFailure();
}
