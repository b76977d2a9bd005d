package keystore;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where keys wrapped with a key-store RSA pair are kept: a private preferences file, one entry per
 * key alias.
 */
public class KeyWrapper {
    public final Context context;
    public final SharedPreferences prefs;

    public KeyWrapper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("wrapped_keys", Context.MODE_PRIVATE);
    }
}
