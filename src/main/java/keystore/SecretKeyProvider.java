package keystore;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.SecretKey;

/**
 * Reads keys held in a key store under an alias.
 */
public class SecretKeyProvider {
    public final KeyWrapper keyWrapper;

    public SecretKeyProvider(KeyWrapper keyWrapper) {
        this.keyWrapper = keyWrapper;
    }

    public SecretKey getSecretKey(String alias, KeyStore store) throws GeneralSecurityException {
        return (SecretKey) store.getKey(alias, null);
    }

    /** True when the alias holds a key pair rather than a secret key. */
    public boolean hasKeyPair(String alias, KeyStore store) throws GeneralSecurityException {
        return store.entryInstanceOf(alias, KeyStore.PrivateKeyEntry.class);
    }
}
