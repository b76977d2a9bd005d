/*
 * Gives callers a key store that is already loaded, since entries cannot be read before a load.
 */
package keystore;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

/**
 * Opens the platform's AndroidKeyStore.
 */
public final class KeyStoreLoader {

    private KeyStoreLoader() {
    }

    public static KeyStore load() throws GeneralSecurityException, IOException {
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store takes no stream or password, so it is loaded with null.
        store.load(null);
        return store;
    }
}
