/*
 * Turns bytes and strings into authenticated cipher text and back. Encrypt and decrypt share one
 * key that is looked up lazily. The string pair wraps them in UTF-8 and single-line Base64, and
 * the stream form reads everything before it decrypts. Each encryption stores the IV the cipher
 * picked in front of the body, so decrypting needs only the bytes and the same key.
 */
package com.torrator.android.dyscan;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM with a key kept in the Android key store; where the device has no key store, with a key
 * made for this process. Encrypted data is the 12-byte IV followed by the cipher text.
 */
public final class KeyStoreCipher extends CipherHelper {
    private static final String KEY_ALIAS = "com.torrator.android.dyscan.key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * decrypt takes exactly this many leading bytes as the IV, so it has to equal the length of
     * the IV that encrypt writes.
     */
    private static final int IV_LENGTH = 12;
    /**
     * A 128-bit tag adds 16 bytes to every body, and a changed or cut-short body fails in doFinal.
     */
    private static final int TAG_BITS = 128;

    /**
     * Set by the first key() call and then used by every operation of this object; it is only
     * written under key()'s lock.
     */
    private SecretKey key;

    /**
     * The key store entry is created once for the alias and found again on later runs. Any failure
     * along the way, including a device without the key store, gives a new in-memory 256-bit key
     * that stays cached, so text encrypted under it is readable only through this object.
     */
    private synchronized SecretKey key() throws GeneralSecurityException {
        if (key != null) {
            return key;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store has to be loaded before it can be queried; it takes no stream
            // or password.
            keyStore.load(null);
            if (!keyStore.containsAlias(KEY_ALIAS)) {
                KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .build());
                generator.generateKey();
            }
            // Key store entries here have no password, so null is passed; a failing cast is a
            // RuntimeException and also lands in the fallback.
            key = (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            key = generator.generateKey();
        }
        return key;
    }

    public byte[] encrypt(byte[] plain) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key());
        // Initialised without parameters, the cipher chooses a random IV, which is read back so it
        // can be stored with the text.
        byte[] iv = cipher.getIV();
        byte[] body = cipher.doFinal(plain);
        // The layout is IV then cipher text with tag: 5 plain bytes give 12 + 5 + 16 = 33 bytes.
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return out;
    }

    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        // Shorter data cannot even hold the IV; exactly 12 bytes gets past this check but then
        // fails in doFinal because it has no tag.
        if (data.length < IV_LENGTH) {
            throw new GeneralSecurityException("Encrypted data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read straight from the first 12 bytes of data, matching encrypt's layout.
        cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    /** Reads the whole stream and decrypts it; a failed decryption is reported as an IOException. */
    public byte[] decrypt(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // The caller's stream is closed even when reading fails part way.
            in.close();
        }
        try {
            return decrypt(out.toByteArray());
        } catch (GeneralSecurityException e) {
            // Wrong key or altered bytes are turned into an IOException so stream callers have a
            // single exception type.
            throw new IOException(e);
        }
    }

    @Override
    public String getEncrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            // NO_WRAP keeps the result on one line, and getDecrypt decodes with the same flag.
            return Base64.encodeToString(encrypt(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getDecrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            // Text that is not valid Base64 makes decode throw IllegalArgumentException; a wrong
            // key or altered text ends in IllegalStateException.
            return new String(decrypt(Base64.decode(encrypted, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
