package com.torrator.android.dyscan;

/**
 * Encrypts the card details the scanner keeps in memory; the one in use is the instance the
 * latest ConfigStore set.
 */
public abstract class CipherHelper {
    public static KeyStoreCipher instance;

    public abstract String getEncrypt(String plain);

    public abstract String getDecrypt(String encrypted);
}
