/*
 * Opens the app's SQLCipher database with a password derived from a keystore-held HMAC key. It
 * also registers itself as the helper's create listener. The Builder fills in defaults, derives
 * the alias and hashed file name, and builds the helper. getDatabase then calls computePassword on
 * every open, so each open re-derives the same password from the keystore. If the alias or salt
 * changes between runs, the existing file can no longer be opened.
 */
package app.database;

import static java.util.Objects.requireNonNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

import app.util3.UtilityHelper;

import device.AppSettings;

import app.crypto.Sha1Hex;

import keystore.KeyStoreLoader;
import keystore.KeyStoreManager;
import keystore.KeyWrapper;
import keystore.SecretKeyProvider;

import logging.Logger;
import logging.LoggerFactory;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public final class DatabaseFactory implements DatabaseHelper.Listener {
    public static final Logger LOG = LoggerFactory.getLogger(DatabaseFactory.class, null);

    public final SQLiteDatabaseHook hook;
    public final DatabaseHelper dbHelper;
    public final DatabaseHelper.Builder helperConfig;
    public final SharedPreferences prefs;
    public final KeyStoreManager keyStoreManager;
    public final String keyAlias;
    public final String salt;

    public DatabaseFactory(Builder builder) {
        dbHelper = builder.dbHelper;
        helperConfig = builder.helperConfig;
        keyStoreManager = builder.keyStoreManager;
        prefs = builder.prefs;
        // The values cross over here. salt takes the builder's keyAlias (prefix plus db name), and
        // keyAlias takes the builder's passphrase (the SHA-1 hex digest). That digest then names
        // the keystore entry and the preference keys.
        salt = builder.keyAlias;
        keyAlias = builder.passphrase;
        hook = builder.dispatcher;
        // Registering as listener makes onCreate run when this helper creates tables for a new
        // file.
        dbHelper.listener = this;
    }

    public SQLiteDatabase getDatabase() {
        try {
            return dbHelper.getWritableDatabase(computePassword());
        } catch (SQLException e) {
            // The retry builds a fresh helper from the shared helper builder with the hook
            // attached, and opens it with the same password. That helper has no listener, so a
            // create on this path leaves the preference untouched.
            LOG.log(3, "Encountered an exception when getting database. Attempting db migration");
            return helperConfig
                    .dispatcher(hook)
                    .build()
                    .getWritableDatabase(computePassword());
        }
    }

    @Override public void onCreate() {
        // A newly created database sets the integer preference under keyAlias to 0.
        prefs.edit().putInt(keyAlias, 0).apply();
    }

    /**
     * Returns Base64 of HMAC-SHA256 over salt's bytes, keyed by one of three key sources below.
     * The same alias must give the same key on every call, or an existing database cannot be
     * opened. Any exception is logged and thrown on as an IllegalStateException, so no database is
     * opened with a password other than the derived one.
     */
    public String computePassword() {
        try {
            SecretKeyProvider keyProvider = keyStoreManager.keyProvider;
            KeyStore store = KeyStoreLoader.load();
            SecretKey key;
            // With no entry under the alias, an HMAC-SHA256 signing key is generated inside
            // AndroidKeyStore and then read back through the provider.
            if (!store.containsAlias(keyAlias)) {
                KeyGenerator generator = KeyGenerator.getInstance("HmacSHA256", "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_SIGN).build());
                generator.generateKey();
                key = keyProvider.getSecretKey(keyAlias, store);
            } else if (keyProvider.hasKeyPair(keyAlias, store)) {
                // The HMAC key is wrapped with an RSA key pair and kept in preferences
                KeyWrapper wrapper = keyProvider.keyWrapper;
                Context context = wrapper.context;
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                KeyStore rsaStore = KeyStoreLoader.load();
                // The store is reloaded and checked again. If the alias is absent, a self-signed
                // RSA pair is generated under it, with subject CN=alias, serial 1, and validity of
                // 100 years from now.
                if (!rsaStore.containsAlias(keyAlias)) {
                    Calendar start = new GregorianCalendar();
                    Calendar end = new GregorianCalendar();
                    end.add(Calendar.YEAR, 100);
                    KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context).setAlias(keyAlias)
                            .setSubject(new X500Principal("CN=" + keyAlias)).setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime()).setEndDate(end.getTime()).build();
                    KeyPairGenerator pairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                    pairGenerator.initialize(spec);
                    pairGenerator.generateKeyPair();
                }
                byte[] wrappedKey = null;
                // The entry must be a private-key entry. Otherwise the cast throws and the catch
                // below throws on.
                KeyStore.PrivateKeyEntry entry = (KeyStore.PrivateKeyEntry) rsaStore.getEntry(keyAlias, null);
                KeyPair pair = new KeyPair(entry.getCertificate().getPublicKey(), entry.getPrivateKey());
                // The wrapped key lives in the KeyWrapper's preferences under the alias, Base64
                // encoded.
                String stored = wrapper.prefs.getString(keyAlias, null);
                if (stored != null) {
                    wrappedKey = Base64.decode(stored, Base64.DEFAULT);
                }
                // A stored blob is unwrapped with the private key. Without one, a random
                // HMAC-SHA256 key is made, wrapped with the public key and saved, so later calls
                // unwrap this same key. If that preference entry is lost, a new key and a
                // different password result.
                if (wrappedKey != null) {
                    cipher.init(Cipher.UNWRAP_MODE, pair.getPrivate());
                    key = (SecretKey) cipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY);
                } else {
                    KeyGenerator generator = KeyGenerator.getInstance("HmacSHA256");
                    generator.init(new SecureRandom());
                    key = generator.generateKey();
                    cipher.init(Cipher.WRAP_MODE, pair.getPublic());
                    String encoded = Base64.encodeToString(cipher.wrap(key), Base64.DEFAULT);
                    wrapper.prefs.edit().putString(keyAlias, encoded).apply();
                }
            } else {
                // The entry exists but the provider reports no key pair, so the secret key is read
                // from the keystore as is.
                key = keyProvider.getSecretKey(keyAlias, store);
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(key);
            // The 32 MAC bytes become 44 Base64 characters. Base64.DEFAULT adds a trailing
            // newline, and that newline is part of the password. Changing the flags or the charset
            // changes the password, and existing files will not open.
            return Base64.encodeToString(mac.doFinal(salt.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            LOG.logFormatted(5, "Encountered an exception when obtaining database password from keystore\n{}", new Object[]{e});
            throw new IllegalStateException("Could not obtain database password from keystore", e);
        }
    }

    /**
     * Only context and provider are required. build fills every unset dependency and always
     * overwrites passphrase and keyAlias, so values set in those two fields beforehand are lost.
     */
    public static final class Builder {
        public String passphrase;
        public String keyAlias;
        public String dbName;
        public String prefix;

        public Context context;
        public DatabaseSchema provider;
        public DatabaseHelper dbHelper;
        public KeyStoreManager keyStoreManager;
        public SharedPreferences prefs;

        public DatabaseHelper.Builder helperConfig;
        public UtilityHelper dispatcher;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder provider(DatabaseSchema provider) {
            this.provider = provider;
            return this;
        }

        public Builder helper(DatabaseHelper helper) {
            this.dbHelper = helper;
            return this;
        }

        public Builder keyStoreManager(KeyStoreManager keyStoreManager) {
            this.keyStoreManager = keyStoreManager;
            return this;
        }

        public Builder prefs(SharedPreferences prefs) {
            this.prefs = prefs;
            return this;
        }

        public Builder dbName(String dbName) {
            this.dbName = dbName;
            return this;
        }


        public Builder prefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public DatabaseFactory build() {
            requireNonNull(context);
            requireNonNull(provider);

            if (dispatcher == null) {
                dispatcher = new UtilityHelper(9);
            }

            // Without an explicit name, the name comes from AppSettings built for the context.
            if (dbName == null) {
                AppSettings.Builder settings = new AppSettings.Builder();
                settings.context = context;
                dbName = settings.build().name;
            }

            // Example: prefix "user1_" and dbName "cases" give keyAlias "user1_cases". The
            // passphrase is then the SHA-1 hex of the schema name followed by "user1_cases".
            if (prefix == null) {
                keyAlias = dbName;
            } else {
                keyAlias = prefix + dbName;
            }

            passphrase = Sha1Hex.sha1Hex(provider.getName() + keyAlias);

            if (helperConfig == null) {
                helperConfig = new DatabaseHelper.Builder()
                        .context(context)
                        .schema(provider);
            }
            // A helper built here uses the digest as its file name. The shared helperConfig keeps
            // that name, so the fallback open in getDatabase targets the same file.
            if (dbHelper == null) {
                dbHelper = helperConfig
                        .dbName(passphrase)
                        .build();
            }

            if (keyStoreManager == null) {
                keyStoreManager = new KeyStoreManager(context);
            }

            if (prefs == null) {
                prefs = context.getSharedPreferences("com.salesforce.android.database", Context.MODE_PRIVATE);
            }

            return new DatabaseFactory(this);
        }
    }
}
