package keystore;

import android.content.Context;

/**
 * Gives access to the keys the database password is derived from.
 */
public class KeyStoreManager {
    public final SecretKeyProvider keyProvider;

    public KeyStoreManager(Context context) {
        this.keyProvider = new SecretKeyProvider(new KeyWrapper(context));
    }
}
