package com.torrator.android.dyscan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the SDK's shared preferences and the cipher for stored models
 */
public final class ConfigStore {
    public SharedPreferences prefs;
    public KeyStoreCipher secure;

    public Context context;

    public ConfigStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("com.torrator.android.dyscan.config", Context.MODE_PRIVATE);
        // Also sets the shared CipherHelper instance, so the latest store's cipher replaces any
        // earlier one.
        secure = CipherHelper.instance = new KeyStoreCipher();
    }
}
